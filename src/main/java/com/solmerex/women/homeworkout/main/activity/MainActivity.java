/*
 * Hosts the app's four bottom-bar screens (home, plan, statistics, profile) as fragments in one
 * container, showing one and hiding the rest. Incoming intents from onCreate and onNewIntent go
 * through handleIntent, which may refresh home, show a Google Fit prompt or open the class detail
 * screen. onActivityResult finishes the Google sign-in and Fit permission flow, EventBus messages
 * trigger refreshes, and onResume checks for app updates and starts a data sync. The fragments
 * list, currentTab and dataManager are shared by these paths, and onCreate fills the list before
 * handleIntent runs.
 */
package com.solmerex.women.homeworkout.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.billing.CountDownTimeBilling;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.billing.model.EventModel;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.dialog.DialogGoogleFitIntroduction;
import com.solmerex.women.homeworkout.home.HomeFragment;
import com.solmerex.women.homeworkout.main.fragment.ProfileFragment;
import com.solmerex.women.homeworkout.other.DialogRate;
import com.solmerex.women.homeworkout.plan.GroupPlanAdapter;
import com.solmerex.women.homeworkout.plan.PlanFragment;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;
import com.solmerex.women.homeworkout.statistics.StatisticFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppContextHolder;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.ActivityCacheRepository;
import unnamed.BaseFragment;
import unnamed.ClassLoadConsumer;
import androidx.core.content.ContextCompat;
import unnamed.GoogleLoginManager;
import unnamed.ContextResolver;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.ExitResetRunnable;
import androidx.fragment.app.FragmentTransaction;
import unnamed.GoogleFitIntroListener;
import unnamed.GoogleFitManager;
import unnamed.InstallListener;
import unnamed.IntentUtils;
import unnamed.RateManager;
import unnamed.RateDialogListener;
import unnamed.SchedulerTransformers;
import unnamed.SnackbarDismissListener;
import unnamed.StringDecoder;
import unnamed.SyncManager;
import unnamed.SyncRetryListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UpdateCheckListener;
import unnamed.UpdateSuccessListener;
import unnamed.WorkoutDataManager;

public class MainActivity extends BaseActivity {

    /**
     * Position of the home fragment in fragments, used as the starting tab and the tab that
     * onBackPressed returns to.
     */
    public static final int DEFAULT_TAB_INDEX = 0;
    @BindView(R.id.layout_menu_bottom)
    public ViewGroup layoutMenuBottom;
    @BindView(R.id.view_root)
    public ViewGroup viewRoot;
    @BindView(R.id.iv_control_home)
    public AppCompatImageView ivControlHome;
    @BindView(R.id.iv_control_plan)
    public AppCompatImageView ivControlPlan;
    @BindView(R.id.iv_control_statstics)
    public AppCompatImageView ivControlStatstics;
    @BindView(R.id.iv_control_profile)
    public AppCompatImageView ivControlProfile;
    @BindView(R.id.view_container)
    public FrameLayout viewContainer;
    /**
     * Holds AppContextHolder.instance as it was in onCreate; onStop clears the static instance
     * only when this is non-null.
     */
    public AppContextHolder appContextHolder;
    public PlanFragment planFragment;
    public StatisticFragment statisticFragment;
    public ProfileFragment profileFragment;
    public ContextResolver contextResolver = new ContextResolver();
    public HomeFragment homeFragment;
    /**
     * List position is the tab index: 0 home, 1 plan, 2 statistics, 3 profile. selectTab, the
     * bottom-bar click handler and the fragment tags set in onCreate all depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible fragment. selectTab updates it, and onBackPressed uses it to decide
     * whether to go back to home first.
     */
    public int currentTab = DEFAULT_TAB_INDEX;
    /**
     * Result data from a request-200 result, kept until the request-13 Fit permission result comes
     * back, then passed to googleLoginManager.handleSignInResult if the user is not logged in.
     */
    public Intent pendingIntent;
    /**
     * When true, the next request-200 result starts the Fit permission request. onActivityResult
     * clears it first, so one flag gives one request.
     */
    public boolean waitingFitResult;

    public GoogleLoginManager googleLoginManager;
    public GoogleFitManager googleFitManager;

    /**
     * fitStartTime, fitEndTime and fitCalories come from the intent in handleIntent and stay in
     * fields so onActivityResult can pass them to saveWorkoutSession after permission is granted.
     */
    public long fitStartTime;
    public long fitEndTime;
    /**
     * Set by the first back press on the home tab when no rate dialog is due. A second press while
     * it is still true exits.
     */
    public boolean backPressedOnce = false;
    public boolean isPaused = false;
    /**
     * Time onCreate started; onDestroy compares it with the current time to log sessions shorter
     * than 1 s and 2 s.
     */
    public long startTimeMillis;
    public boolean fromLaunchIntent;
    /**
     * Set when the intent carries the notification flag; the second back press then calls
     * finishAndRemoveTask instead of the default back handling.
     */
    public boolean closeTaskOnExit;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public GoogleSignInAccount googleAccount;
    public float fitCalories;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    public int pendingTab = DEFAULT_TAB_INDEX;

    /**
     * Reads the class and boolean flags from the intent and acts on them in a fixed order.
     * Preview, start-class and reload each return early, so later flags are ignored. The Fit-setup
     * branch does not return, so the action and notification checks still run after it.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null)
            return;

        ClassOverall classOverall = null;
        // If the extra is missing or of another type, classOverall stays null and every branch
        // below skips the detail screen.
        try {
            classOverall = (ClassOverall) intent.getSerializableExtra(StringDecoder.decode(-259549464738137L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each absent flag reads as false, so an intent with no extras runs only the action check.
        boolean isPreview = intent.getBooleanExtra(StringDecoder.decode(-261675473549657L), false);
        boolean isStartClass = intent.getBooleanExtra(StringDecoder.decode(-261559509432665L), false);
        boolean isReloadPageClass = intent.getBooleanExtra(StringDecoder.decode(-261404890610009L), false);
        boolean isOpenFitSetup = intent.getBooleanExtra(StringDecoder.decode(-261297516427609L), false);
        boolean isOpenFromNotification = intent.getBooleanExtra(StringDecoder.decode(-261142897604953L), false);

        // The preview flag always ends handling here, even with no class to open.
        if (isPreview) {
            FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-261065588193625L), null);
            if (classOverall != null) {
                Intent intent1 = new Intent(this, ClassDetailActivity.class);
                intent1.putExtra(StringDecoder.decode(-260979688847705L), classOverall);
                startActivity(intent1);
            }
            return;
        }

        if (isStartClass) {
            // refreshHome runs 400 ms later, after the detail activity has been started.
            refreshHome();
            if (classOverall != null) {
                Intent intent1 = new Intent(this, ClassDetailActivity.class);
                intent1.putExtra(StringDecoder.decode(-260923854272857L), classOverall);
                startActivity(intent1);
            }
            return;
        }

        if (isOpenFitSetup) {
            // The dialog needs all three values to be non-zero. For example, a start of 0 means no
            // dialog, although the fields are still overwritten.
            fitStartTime = intent.getLongExtra(StringDecoder.decode(-260850839828825L), 0L);
            fitEndTime = intent.getLongExtra(StringDecoder.decode(-260734875711833L), 0L);
            fitCalories = intent.getFloatExtra(StringDecoder.decode(-260610321660249L), 0f);
            if (fitStartTime != 0L && fitEndTime != 0L && fitCalories != 0) {
                DialogGoogleFitIntroduction dialogGoogleFitIntroduction = new DialogGoogleFitIntroduction();
                dialogGoogleFitIntroduction.listener = new GoogleFitIntroListener(this, dialogGoogleFitIntroduction);
                dialogGoogleFitIntroduction.show(getSupportFragmentManager(), "DialogGoogleFit");
                // Records that the introduction was shown, and it is written only when the dialog
                // actually appears.
                AppDataManager.getInstance(this).putBoolean("key_is_show_google_fit_introduction", Boolean.TRUE);
            }
        }

        if (isReloadPageClass) {
            refreshHome();
            return;
        }
        String action = intent.getAction();
        // Switching to the home tab first means the home tab is what lies under the detail screen
        // when the user comes back.
        if (TextUtils.equals(StringDecoder.decode(-262701970733401L), action) && classOverall != null) {
            selectTab(0);
            Intent myIntent = new Intent(this, ClassDetailActivity.class);
            myIntent.putExtra(StringDecoder.decode(-262586006616409L), classOverall);
            startActivity(myIntent);
        }

        if (isOpenFromNotification) {
            FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-262530172041561L), null);
            // Set before the class id check, so an empty id still changes how the back button
            // exits.
            closeTaskOnExit = true;
            String class_id = intent.getStringExtra(StringDecoder.decode(-262435682761049L));
            if (TextUtils.isEmpty(class_id)) return;
            WorkoutDataManager workoutDataManager = new WorkoutDataManager(this);
            // Both lookups use the same id. Nothing opens if either is missing or if the class is
            // already complete.
            MyClass myClass = workoutDataManager.workoutDao.getClassByKey(class_id);
            ClassOverall overall = workoutDataManager.workoutDao.getClassOverallSync(class_id);
            if (myClass != null && overall != null && !myClass.isComplete) {
                BillingModel model = dataManager.getBillingModel();
                boolean showPaid = false;
                // The paid gate applies only to a premium class with a billing model, a
                // subscription type of 0, and an id not in unlockedClassIds. The list is created on
                // demand so contains() never sees null.
                if (overall.isPremium && model != null) {
                    String classId = overall.id;
                    MainApplication application = MainApplication.instance;
                    if (application.unlockedClassIds == null) {
                        application.unlockedClassIds = new ArrayList<>();
                    }
                    boolean isTestIdClass = application.unlockedClassIds.contains(classId);
                    showPaid = model.typeSubs == 0 && !isTestIdClass;
                }
                // A downloaded class that is not gated loads its days only when hasCompletedClass
                // returns true, and otherwise does nothing. A class that is not downloaded, or one
                // that is gated, opens the detail screen instead. Example: premium, typeSubs 0, id
                // not unlocked gives showPaid true and the detail screen, even when downloaded.
                if (myClass.downloadComplete && !showPaid) {
                    String class_name = overall.name;
                    if (workoutDataManager.hasCompletedClass(class_id)) {
                        workoutDataManager.workoutDao.getWorkoutClassDaysFor(class_id).compose(SchedulerTransformers.INSTANCE)
                                .subscribe(new ClassLoadConsumer(this, class_name, class_id));
                    }
                } else {
                    Intent myIntent = new Intent(this, ClassDetailActivity.class);
                    myIntent.putExtra(StringDecoder.decode(-262289653872985L), overall);
                    startActivity(myIntent);
                }
            }
        }
    }

    public final void refreshHome() {
        // new Handler() binds to the calling thread's Looper. The 400 ms delay means the fragment
        // may be detached by run time, which is why isAdded is checked inside run().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeFragment != null && homeFragment.isAdded()) {
                    homeFragment.refreshData();
                    homeFragment.loadTodayStats();
                    // Stores true under key_refest_plan through the home fragment's context.
                    AppDataManager.getInstance(homeFragment.context).putBoolean("key_refest_plan", Boolean.TRUE);
                }
            }
        }, 400);
    }

    // Day index to train today, or 0 if none could be determined.
    public static int findTargetDayIndex(MainActivity activity, List<WorkoutClassDay> listDay) {
        // Stays 0 unless a matching day is found. Any exception, such as a negative list index,
        // returns 0 because every assignment is followed by break.
        int targetDayIndex = 0;
        try {
            if (listDay != null && !listDay.isEmpty()) {
                int countTotalExercise = 0;
                for (WorkoutClassDay dayItem : listDay) {
                    countTotalExercise += dayItem.totalExercise;
                }

                // Days are visited in list order and the first match ends the scan. List position
                // dayIndex - 1 is taken to hold that day.
                for (WorkoutClassDay dayItem : listDay) {
                    int countCurrentExercise = dayItem.currentExercise;
                    int dayIndex = dayItem.dayIndex;

                    if (dayItem.isRelaxDay) {
                        // For a relax day the entry at dayIndex - 2 is the day before it. Example:
                        // dayIndex 4 reads listDay.get(2). A relax day at dayIndex 1 gives index
                        // -1, which throws and ends with 0.
                        int index1 = dayIndex - 2;
                        WorkoutClassDay dayItem1 = listDay.get(index1);

                        Date date = AppDateUtils.parseDateInt(dayItem1.shortDateComplete);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE, 1);

                        // Dates are compared as the ints from AppDateUtils.toDateInt. If the
                        // previous day was finished today, that day is the target; if it was
                        // finished yesterday, the relax day is the target; otherwise the scan goes
                        // on.
                        if (dayItem1.shortDateComplete == AppDateUtils.toDateInt(new Date())) {
                            targetDayIndex = dayItem1.dayIndex;
                            break;
                        } else if (AppDateUtils.toDateInt(calendar.getTime())
                                == AppDateUtils.toDateInt(new Date())) {
                            targetDayIndex = dayItem.dayIndex;
                            break;
                        }

                    } else if (countCurrentExercise != dayItem.totalExercise) {
                        int index1 = dayIndex - 1;
                        if (index1 == 0) {
                            targetDayIndex = 1;
                            break;
                        } else if (index1 == 1) {
                            targetDayIndex = 2;
                            break;
                        } else {
                            // Example: dayIndex 5 gives index1 4 and reads positions 3 and 2, that
                            // is days 4 and 3. If both were finished today the target stays at day
                            // 4, otherwise it is day 5.
                            WorkoutClassDay previousDay = listDay.get(index1 - 1);
                            WorkoutClassDay dayBeforePrevious = listDay.get(index1 - 2);

                            int previousDate = previousDay.shortDateComplete;
                            int dayBeforePreviousDate = dayBeforePrevious.shortDateComplete;
                            int today = AppDateUtils.toDateInt(new Date());

                            if (today == previousDate && today == dayBeforePreviousDate) {
                                targetDayIndex = previousDay.dayIndex;
                                break;
                            } else {
                                targetDayIndex = dayItem.dayIndex;
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception io) {
            io.printStackTrace();
        }
        return targetDayIndex;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs before the resultCode check, so Fit permission is requested with code 13 whatever
        // the sign-in result was. googleFitManager is created here if needed, so its account and
        // options exist for the call.
        if (requestCode == 200
                && googleLoginManager != null
                && waitingFitResult) {
            waitingFitResult = false;
            pendingIntent = data;

            if (googleFitManager == null) {
                googleFitManager = new GoogleFitManager(this);
            }
            GoogleSignIn.requestPermissions(this, 13, googleFitManager.account, googleFitManager.fitnessOptions);
        }

        if (resultCode == RESULT_OK) {
            // Result of the Fit permission request started above. On success this marks Fit
            // connected, refreshes the account, syncs body metrics, replays the stored sign-in
            // data and saves the workout session from the stored fields.
            if (requestCode == 13) {
                if (googleLoginManager == null) {
                    googleLoginManager = new GoogleLoginManager(this);
                }
                Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    googleAccount = signInTask.getResult(ApiException.class);
                    if (googleAccount != null) {
                        dataManager.setGoogleFitConnected(true);
                        if (googleFitManager != null) {
                            googleFitManager.account = GoogleSignIn.getAccountForExtension(googleFitManager.context, googleFitManager.fitnessOptions);
                            // Called only inside the null check, since syncFitBodyMetrics
                            // dereferences googleFitManager directly.
                            syncFitBodyMetrics();
                        }

                        if (!AppDataManager.getInstance(this).isLoggedIn()) {
                            googleLoginManager.handleSignInResult(pendingIntent);
                        }

                        if (googleFitManager != null && googleFitManager.account != null) {
                            googleFitManager.saveWorkoutSession(fitCalories, fitStartTime, fitEndTime, dataManager.isGoogleFitConnected());
                        }
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
                // Sits after the try, so the sync-success snackbar shows even when getResult threw
                // ApiException.
                Snackbar snackbar = Snackbar.make(findViewById(R.id.view_root), getString(R.string.snackbar_sync_success), Snackbar.LENGTH_SHORT);
                snackbar.setAction(getString(R.string.dw_all_text_ok), new SnackbarDismissListener(snackbar));
                snackbar.setActionTextColor(getResources().getColor(R.color.app_blue));
                snackbar.setTextColor(ContextCompat.getColor(this, R.color.app_white));
                snackbar.show();
            }
            // An OK request-200 result also reaches the profile's configHelper, so with
            // waitingFitResult set the same data feeds both flows.
            if (requestCode == 200) {
                if (profileFragment == null || profileFragment.configHelper == null) return;
                profileFragment.configHelper.handleSignInResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back button first returns any other tab to home before the rate or exit steps apply.
        if (currentTab != 0) {
            selectTab(0);
            return;
        }

        if (rateManager != null && rateManager.isRateDialogNeeded()) {
            DialogRate dialogRate = new DialogRate();
            // Marked shown before the dialog opens, so leaving the dialog by another back press
            // does not show it again.
            rateManager.markRateShown();
            dialogRate.listener = new RateDialogListener(this);
            dialogRate.show(getSupportFragmentManager(), "base_bottom_dialog");
            return;
        }

        if (backPressedOnce == false) {
            Toast.makeText(this, getResources().getString(R.string.back_exit), Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // ExitResetRunnable is posted 2000 ms after the first press.
            new Handler().postDelayed(new ExitResetRunnable(this), 2000);
        } else {
            if (closeTaskOnExit) {
                finishAndRemoveTask();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Set in onCreate and read in onResume, handleIntent, onMessageEvent and onActivityResult, so
     * those paths need onCreate to have run.
     */
    public AppDataManager dataManager;
    public RateManager rateManager;
    /**
     * Created on the first onResume that needs a sync and reused afterwards.
     */
    public SyncManager syncManager;
    public boolean syncDone = false;
    public AppUpdateManager appUpdateManager;
    public int updateType;

    /**
     * A flexible update finished downloading: the user is offered the restart that installs it.
     */
    public void onUpdateDownloaded() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.view_root), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction(R.string.update_restart, v -> appUpdateManager.completeUpdate());
        snackbar.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics sits in its own try so a failure there does not stop the rest of onCreate.
        try {
            startTimeMillis = System.currentTimeMillis();
            FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-258531557488985L), null);
            if (getIntent() != null) {
                fromLaunchIntent = getIntent().getBooleanExtra(StringDecoder.decode(-258424183306585L), false);
                if (fromLaunchIntent) {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-260481472641369L), null);
                }
            }
        } catch (Exception io) {
            io.printStackTrace();
        }
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        dataManager = AppDataManager.getInstance(this);
        EventModel eventModel = new EventModel();
        if (dataManager == null) {
            dataManager = AppDataManager.getInstance(this);
        }

        // A stored status of 2 signs the user out of everything: Fit flag, saved user, login flag,
        // Fit config and the Google client, then EventMessage type 13 is posted. Status 1 resets
        // the sync status to 0 and the sync-required flag. Other values change nothing.
        int dataStatus = dataManager.sharedPreferences.getInt("key_data_sync_false", 0);
        if (dataStatus == 2) {
            dataManager.setGoogleFitConnected(false);
            dataManager.saveUserJson(null);
            dataManager.setLoggedIn(false);
            try {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
                Fitness.getConfigClient(this, account).disableFit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GoogleSignInOptions signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .build();
            GoogleSignIn.getClient(this, signInOptions).signOut();
            EventBus.getDefault().post(new EventMessage(13));
        }

        if (dataStatus == 1) {
            dataManager.setSyncStatus(0);
            dataManager.setSyncRequired(false);
        }

        try {
            // On the first open of a new day (0 when never stored) the open time is saved and two
            // notification flags are reset to false.
            if (!AppDateUtils.isSameDay(dataManager.sharedPreferences.getLong("key_time_user_open_app", 0L), System.currentTimeMillis())) {
                SharedPreferences.Editor editor = dataManager.sharedPreferences.edit();
                editor.putLong("key_time_user_open_app", System.currentTimeMillis());
                editor.apply();
                dataManager.putBoolean("key_push_notify", false);
                dataManager.putBoolean(dataManager.dailyNotifyKey, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonConfig = dataManager.sharedPreferences.getString("key_user_focus_config", "");
        // With no saved focus config, a default Interest is saved so later reads find one.
        if(TextUtils.isEmpty(jsonConfig)){
            AppDataManager.getInstance(this).saveInterest(new Interest());
        }

        int tabPosition = currentTab;
        try {
            homeFragment = new HomeFragment();
            planFragment = new PlanFragment();
            statisticFragment = new StatisticFragment();
            profileFragment = new ProfileFragment();
            fragments.add(homeFragment);
            fragments.add(planFragment);
            fragments.add(statisticFragment);
            fragments.add(profileFragment);
            int size = fragments.size();
            // Each fragment is added in its own transaction with its list index as tag, and every
            // one except tabPosition is hidden. Example: with tabPosition 0 only home stays
            // visible.
            int hideIndex = 0;
            FragmentManager fragmentManager = getSupportFragmentManager();
            while (true) {
                if (hideIndex >= size) break;
                Fragment fragment1 = fragments.get(hideIndex);
                if (fragment1 != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (!fragment1.isAdded()) {
                        fragmentTransaction.add(R.id.view_container, fragment1,
                                String.valueOf(hideIndex));
                    }
                    if (hideIndex != tabPosition) {
                        fragmentTransaction.hide(fragment1);
                        fragmentTransaction.commit();
                    } else {
                        fragmentTransaction.commit();
                    }
                }
                hideIndex++;
            }
            // Calls selectTab even on the tab already shown, so its loadData runs and its
            // bottom-bar icon is marked.
            selectTab(currentTab);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = this.getApplicationContext();
        // The shared holder takes the application context and is made only when absent; onStop
        // sets it back to null.
        if(AppContextHolder.instance == null){
            AppContextHolder.instance = new AppContextHolder(context);
        }
        appContextHolder = AppContextHolder.instance;
        // Runs after the fragments exist, because the intent branches call selectTab and
        // refreshHome.
        handleIntent(getIntent());

        rateManager = RateManager.getInstance(this);
        rateManager.put("k_is_allow_count_action", true);
        rateManager.put("k_is_show_rate", false);
         try {
             FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
         } catch (Exception e) {
             e.printStackTrace();
         }
        if (AppDataManager.getInstance(this).isLoggedIn()) {
            // Logged-in users turn the activity cache repository off.
            ActivityCacheRepository.getInstance(this.getApplicationContext()).setEnabled(false);
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        InstallListener installListener = new InstallListener(this);

        // The update check result goes to UpdateSuccessListener, which is given the install
        // listener.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(this, installListener));
    }

    @Override
    public void onDestroy() {
        rateManager.put("k_is_allow_count_action", true);
        CountDownTimeBilling.get().destroyListenerHome();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // isRemoteLoaded is reset to false right away, so this reminder runs at most once per set
        // flag.
        if(MainApplication.instance.isRemoteLoaded){
            MainApplication.instance.isRemoteLoaded = false;
            WorkoutDataManager workoutDataManager = new WorkoutDataManager(this);
            MyClass myClass = workoutDataManager.workoutDao.findClass(IntentUtils.getPresetList());
            if(myClass !=null){
                ClassOverall overall = workoutDataManager.workoutDao.getClassOverallSync(myClass.id);
                if (overall != null) {
                    List<WorkoutClassDay> listDays = workoutDataManager.workoutDao.getWorkoutClassDaysForSync(myClass.id);
                    if (listDays != null && !listDays.isEmpty()) {
                        WorkoutClassDay nextDay = workoutDataManager.workoutDao.getWorkoutClassDay(myClass.id);
                        // When a next day exists, the middle-of-training text is used. When none
                        // exists and no days match by name, the text depends on whether the class
                        // is joined and has a non-zero lastActiveTime. When days do match, no
                        // notification is posted.
                        if(nextDay != null){
                            Intent overallIntent = AlarmReceiver.buildOverallIntent(this, overall);
                            AlarmReceiver.showActionNotification(this, overallIntent, this.getString(R.string.content_notify_daily_user_middle_training));
                        }else {
                            workoutDataManager.workoutDao.getWorkoutClassDayByName(myClass.id);
                            if(workoutDataManager.workoutDao.getWorkoutClassDaysByName(myClass.id).size() <= 0){
                                if(myClass.isJoined && myClass.lastActiveTime != 0){
                                    Intent overallIntent = AlarmReceiver.buildOverallIntent(this, overall);
                                    AlarmReceiver.showActionNotification(this, overallIntent, this.getString(R.string.content_notify_daily_user_middle_training));
                                }else {
                                    Intent overallIntent = AlarmReceiver.buildOverallIntent(this, overall);
                                    AlarmReceiver.showActionNotification(this, overallIntent, this.getString(R.string.content_notify_daily_user_join_not_start));
                                }
                            }
                        }


                    }
                }
            }
        }

        CountDownTimeBilling.get().destroyCountdown();
        // Emptying the unlocked ids means the premium gate in handleIntent starts from an empty
        // list next time.
        List<String> listIds = MainApplication.instance.unlockedClassIds;
        if (listIds != null) {
            listIds.clear();
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        try {
            // Example: a 1500 ms session logs only the under-2-second events, while an 800 ms
            // session logs both pairs.
            if (System.currentTimeMillis() - startTimeMillis < 1000L) {
                FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-260339738720601L), null);
                if (fromLaunchIntent) {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-260198004799833L), null);
                }
            }
            if (System.currentTimeMillis() - startTimeMillis < 2000L) {
                FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-260039091009881L), null);
                if (fromLaunchIntent) {
                    FirebaseAnalytics.getInstance(this).logEvent(StringDecoder.decode(-259897357089113L), null);
                }
            }
        } catch (Exception io) {
            io.printStackTrace();
        }


        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("WrongConstant")
    public void onMessageEvent(EventMessage event) {
        // Type 6 refreshes home and has statistics reload on its next load.
        if (event.type == 6) {
            refreshHome();
            if (statisticFragment != null) {
                statisticFragment.isFirstLoad = true;
            }
        }

        if (event.type == 8) {
            String class_id = event.classId;
            if (planFragment != null) {
                if (!TextUtils.isEmpty(class_id)) {
                    GroupPlanAdapter adapter = planFragment.planAdapter;
                }
            }
        }

        if (event.type == 10 && planFragment != null) {
            planFragment.presenter.fetchPlans();
        }

        if (event.type == 4) {
            refreshHome();
        }

        // Type 16 hides the home sale banner once the billing model shows a non-zero subscription
        // type.
        if (event.type == 16 && homeFragment != null) {
            BillingModel billingModel = dataManager.getBillingModel();
            if (billingModel != null && billingModel.typeSubs != 0) {
                if (homeFragment.viewSaleOffHome != null) {
                    homeFragment.viewSaleOffHome.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance handles the new intent through the same branches as at creation.
        handleIntent(intent);

    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Checks for updates on every resume, not only at creation.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
        boolean syncStatus = dataManager.isDataSyncPending();
        UserModel profile = dataManager.getUser();
        boolean isLogged = dataManager.isLoggedIn();
        // Syncs only when a sync is pending, the user is logged in and the profile has a non-empty
        // id.
        if (syncStatus && isLogged && profile != null && !TextUtils.isEmpty(profile.id)) {
            if (syncManager == null) {
                syncManager = new SyncManager(this);
            }
            syncManager.sync(profile.id, false);
        }
    }


    @Override
    public void onStop() {
        // Clears the static holder only if this activity took a reference in onCreate.
        if(this.appContextHolder != null){
            if(AppContextHolder.instance != null){
                AppContextHolder.instance = null;
            }
        }
        if (googleLoginManager != null) {
            googleLoginManager.release();
        }
        super.onStop();
    }

    @OnClick({R.id.view_control_home, R.id.view_control_plan, R.id.view_control_profile, R.id.view_control_statstics})
    public void onViewClickedControl(View view) {
        // Each bottom-bar view maps to its position in fragments.
        switch (view.getId()) {
            case R.id.view_control_home:
                selectTab(0);
                break;
            case R.id.view_control_plan:
                selectTab(1);
                break;
            case R.id.view_control_statstics:
                selectTab(2);
                break;
            case R.id.view_control_profile:
                selectTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * Pauses the old fragment and resumes the new one by hand, then hides and shows them in one
     * transaction unless finishing. Example: 0 to 2 pauses home, calls loadData and onResume on
     * statistics, shows it and sets currentTab 2. Choosing the current tab pauses and resumes the
     * same fragment.
     */
    public final void selectTab(int index) {
        try {
            if (fragments != null && fragments.size() != 0) {
                Fragment fr = null;
                BaseFragment to = (BaseFragment) fragments.get(index);
                fr = fragments.get(currentTab);
                if (fr.isAdded()) {
                    fr.onPause();
                }
                if (to.isAdded()) {
                    currentTab = index;
                    to.loadData();
                    to.onResume();
                }
                if (!isFinishing()) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(fr);
                    fragmentTransaction.show(to);
                    fragmentTransaction.commit();
                    currentTab = index;
                }
            }
        } catch (Exception se) {
            se.printStackTrace();
        }

        // Runs even after an exception, so the bottom-bar icon can change when the fragment switch
        // failed. Indexes outside 0 to 3 mark no icon.
        switch (index) {
            case 0:
                updateControlSelection(ivControlHome);
                break;
            case 1:
                updateControlSelection(ivControlPlan);
                break;
            case 2:
                updateControlSelection(ivControlStatstics);
                break;
            case 3:
                updateControlSelection(ivControlProfile);
                break;
        }
    }

    public final void updateControlSelection(ImageView selectedView) {
        // All four icons are cleared first so exactly one is selected; a null view leaves none
        // selected.
        if (ivControlHome != null) {
            ivControlHome.setSelected(false);
        }
        if (ivControlStatstics != null) {
            ivControlStatstics.setSelected(false);
        }
        if (ivControlPlan != null) {
            ivControlPlan.setSelected(false);
        }
        if (ivControlProfile != null) {
            ivControlProfile.setSelected(false);
        }

        if (selectedView != null) {
            selectedView.setSelected(true);
        }
    }

    public final void showSyncFailedSnackbar() {
        try {
            // An indefinite snackbar stays until its retry action or another snackbar replaces it.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.view_root), StringDecoder.decode(-259738443299161L), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(StringDecoder.decode(-259583824476505L), new SyncRetryListener(this));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void syncFitBodyMetrics() {
        // Expects googleFitManager to be non-null; passes the current Fit connection flag.
        googleFitManager.syncBodyMetrics(dataManager.isGoogleFitConnected());
    }
}
