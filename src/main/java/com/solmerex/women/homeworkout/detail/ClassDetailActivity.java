/*
 * Shows one workout class and drives a single bottom action button for it. onCreate reads a
 * ClassOverall from the intent and builds a four-page ViewPager. Page 0 holds either the
 * exercise-in-day fragment or the process fragment, chosen by IntentUtils.isKnownGroup, followed
 * by the activity, review and info fragments. Fragments and EventBus events set actionState
 * through updateButtonState or refreshFragments, and onViewClicked dispatches on it to open the
 * unlock panel, start a download, open a review dialog or start a workout. Download state is
 * shared through MainApplication.instance (isDownloading, downloadingClassId), and events that
 * arrive while paused are deferred to onResume through needsRefresh and reloadPending.
 */
package com.solmerex.women.homeworkout.detail;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.activity.FragmentActivity;
import com.solmerex.women.homeworkout.base.BaseActivityFullStatusbar;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ActivityCache;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.dialog.DialogInstallTTSEnige;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.exercise.exerciseinday.FragmentExerciseInDay;
import com.solmerex.women.homeworkout.process.FragmentProcess;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.FragmentReview;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.service.DownloadService;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClassDetailPagerAdapter;
import unnamed.SchedulerTransformers;
import org.greenrobot.eventbus.EventBus;
import unnamed.WorkoutDataManager;
import unnamed.IntentUtils;
import androidx.core.content.ContextCompat;
import unnamed.GoogleLoginManager;
import unnamed.BaseFragment;
import unnamed.AppUtils;
import unnamed.ActivityCacheRepository;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StringUtils;
import unnamed.AppDataManager;
import unnamed.AppBarOffsetListener;
import unnamed.ClassDetailPageListener;
import unnamed.StringDecoder;
import unnamed.ExercisePlayer;
import unnamed.WorkoutDao;
import unnamed.TtsManager;

public class ClassDetailActivity extends BaseActivityFullStatusbar {
    /**
     * Passed by resetFragmentsState. In updateButtonState, action 0 hides the whole bottom bar.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * Created in onCreate. Its workoutDao becomes myClassRepository, and loadProgress reads
     * exercise counts through it.
     */
    public WorkoutDataManager classDataHelper;
    public AppDataManager userSession;
    /**
     * Source and sink of this class's MyClass record: looked up by class id, checked with hasClass
     * and written back with saveClass.
     */
    public WorkoutDao myClassRepository;
    public BillingModel billingModel;
    /**
     * The user's stored record for this class. It can be null until the class is joined; event
     * types 4 and 5 create one, and onResume and event 6 substitute a blank MyClass so
     * refreshFragments can read its flags.
     */
    public MyClass myClass;
    /**
     * Read from the "key_data_class" extra. onCreate finishes the activity when it is null, so
     * every later method dereferences it without a check.
     */
    public ClassOverall classData;
    /**
     * Set when the download-complete event (type 4) arrives while paused. onResume consumes it
     * with one extra refreshFragments call.
     */
    public boolean reloadPending;
    /**
     * Set when event type 6 arrives while paused. onResume then repeats the reload that the event
     * would have done.
     */
    public boolean needsRefresh = false;
    /**
     * Mirrors the last value passed to updateJoinButtonStyle.
     */
    public boolean joinPremium = false;
    @BindView(R.id.ivClassSuccess)
    public ImageView ivClassSuccess;
    @BindView(R.id.tvProgressPercent)
    public CustomTextView tvProgressPercent;
    @BindView(R.id.progressView)
    public ProgressBar progressView;
    @BindView(R.id.tvCompleteTitle)
    public TextView tvCompleteTitle;
    @BindView(R.id.viewStart)
    public View viewStart;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.view_statubar)
    public FrameLayout viewStatusbar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.bt_next)
    public CustomTextView btNext;
    @BindView(R.id.progressDownload)
    public ProgressBar progressDownload;
    @BindView(R.id.iv_banner)
    public AppCompatImageView ivBanner;
    @BindView(R.id.iv_premium_top)
    public AppCompatImageView ivPremiumTop;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;
    @BindView(R.id.view_loading_ads)
    public ViewGroup viewLoadingAds;
    @BindView(R.id.iv_premium)
    public AppCompatImageView ivPremium;
    public GoogleLoginManager loginHelper;
    @BindView(R.id.tv_title_unlock_class)
    public TextView tvTitleUnlockClass;
    @BindView(R.id.view_unlock_one)
    public ViewGroup viewUnlockOne;
    @BindView(R.id.viewBottom)
    public ViewGroup viewBottom;
    @BindView(R.id.view_unlock_class)
    public ViewGroup viewUnlockClass;
    public ClassDetailPagerAdapter pagerAdapter;
    public String eventName;
    /**
     * Code that chooses what bt_next does in onViewClicked. It is written by updateButtonState,
     * refreshFragments and event 5; onViewClicked acts on 1, 2, 4, 5, 7 and 9 to 13, and any other
     * value makes a tap do nothing.
     */
    public int actionState;
    public FragmentProcess processFragment;
    public FragmentExerciseInDay exerciseFragment;
    public FragmentActivity activityFragment;
    public FragmentInfo infoFragment;
    public FragmentReview reviewFragment;
    /**
     * Written inside loadProgress's Completable body and read back in its onComplete callback to
     * fill the progress views.
     */
    public int completedExercises;
    public double progressPercent;
    /**
     * Toggled by onResume and onPause. Event handlers read it to decide whether to refresh now or
     * defer the refresh.
     */
    public boolean isPaused;

    @Override
    public Toolbar getToolbar() {
        // Returns null rather than the bound toolbar field; the layout's toolbar is only
        // repositioned in onCreate.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound view fields are dereferenced just below, so they must already be bound by the
        // time super.onCreate returns.
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, so registration is guarded. onDestroy
        // makes the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.classDataHelper = new WorkoutDataManager(this);
        this.myClassRepository = this.classDataHelper.workoutDao;
        this.userSession = AppDataManager.getInstance(this);
        this.billingModel = new BillingModel();
        // The freshly constructed model is replaced by the session's stored billing model, which
        // is what isPremiumUnlocked later reads.
        this.billingModel = this.userSession.getBillingModel();


        if (this.ivBack != null) {
            this.ivBack.setImageResource(R.drawable.vector_ic_back_white);
        }
        if (this.tvTitle != null) {
            this.tvTitle.setTextColor((getResources().getColor(R.color.app_white)));
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The activity draws under a full status bar, so the toolbar is pushed down by the status
        // bar height and the placeholder view is given that same height.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        lp.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(lp);
        FrameLayout.LayoutParams lpStatusbar = (FrameLayout.LayoutParams) viewStatusbar.getLayoutParams();
        lpStatusbar.height = getStatusBarHeight();
        viewStatusbar.setLayoutParams(lpStatusbar);
        Intent intent = getIntent();
        // Leaves before any field that depends on classData is set. A toast explains the empty
        // screen.
        if (intent == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_no_class), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        this.classData = (ClassOverall) intent.getSerializableExtra("key_data_class");
        // Optional analytics event name. It is logged only in case 4 of onViewClicked, and only
        // when it is non-empty.
        this.eventName = intent.getStringExtra("intent_event");

        if (this.classData == null) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_no_class), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // load my class
        this.myClass = this.myClassRepository.getClassByKey(classData.id);

        // load fragment
        List<Fragment> listFragments = new ArrayList<>();
        // Page order is fixed: 0 = exercise or process, 1 = activity, 2 = review, 3 = info. The
        // is...PageShown checks below compare getCurrentItem against these indices.
        this.activityFragment = new FragmentActivity();
        // Exactly one of exerciseFragment and processFragment is created. The rest of the class
        // tells the two class kinds apart by which field is non-null.
        if (IntentUtils.isKnownGroup(classData.id)) {
            this.exerciseFragment = new FragmentExerciseInDay();
            listFragments.add(this.exerciseFragment);
        } else {
            this.processFragment = new FragmentProcess();
            listFragments.add(this.processFragment);
        }
        this.infoFragment = new FragmentInfo();
        this.reviewFragment = new FragmentReview();
        listFragments.add(this.activityFragment);
        listFragments.add(this.reviewFragment);
        listFragments.add(this.infoFragment);
        this.pagerAdapter = new ClassDetailPagerAdapter(getSupportFragmentManager(), ClassDetailPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, this);
        this.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays alive and the fragment fields
        // this activity reads keep their state.
        this.viewPager.setOffscreenPageLimit(listFragments.size());
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new ClassDetailPageListener(this));
        // The adapter is created empty; its list is refilled and notifyDataSetChanged is called
        // only after the adapter is attached to the pager and tabs.
        this.pagerAdapter.fragments.clear();
        this.pagerAdapter.fragments.addAll(listFragments);
        this.pagerAdapter.notifyDataSetChanged();

        // One Bundle instance, holding the class and the possibly null MyClass, is shared as
        // arguments by every fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data_class", this.classData);
        bundle.putSerializable("key_my_class", this.myClass);
        if (IntentUtils.isKnownGroup(classData.id)) {
            this.exerciseFragment.setArguments(bundle);
        } else {
            // set data
            this.processFragment.setArguments(bundle);
        }
        this.activityFragment.setArguments(bundle);
        this.reviewFragment.setArguments(bundle);
        this.infoFragment.setArguments(bundle);

        if (this.tvTitle != null && !TextUtils.isEmpty(classData.name)) {
            this.tvTitle.setText(classData.name);
        }

        // Level icons are cumulative. Level 0 selects beginner only, level 1 selects beginner and
        // intermediate, and any other value selects all three. They are shown only when totalDay >
        // 1.
        if (this.classData.totalDay > 1) {
            int level = this.classData.level;
            if (this.ivBeginner != null) this.ivBeginner.setSelected(false);
            if (this.ivIntermediate != null) this.ivIntermediate.setSelected(false);
            if (this.ivAdvanced != null) this.ivAdvanced.setSelected(false);
            if (level == 0) {
                if (this.ivBeginner != null) this.ivBeginner.setSelected(true);
            } else if (level == 1) {
                if (this.ivBeginner != null) this.ivBeginner.setSelected(true);
                if (this.ivIntermediate != null) this.ivIntermediate.setSelected(true);
            } else {
                if (this.ivBeginner != null) this.ivBeginner.setSelected(true);
                if (this.ivIntermediate != null) this.ivIntermediate.setSelected(true);
                if (this.ivAdvanced != null) this.ivAdvanced.setSelected(true);
            }
        }
        boolean display = this.classData.totalDay > 1;
        if (this.ivBeginner != null)
            this.ivBeginner.setVisibility(display ? View.VISIBLE : View.GONE);
        if (this.ivIntermediate != null) this.ivIntermediate.setVisibility(display ? View.VISIBLE : View.GONE);
        if (this.ivAdvanced != null) this.ivAdvanced.setVisibility(display ? View.VISIBLE : View.GONE);


        // load banner
        int bannerId = IntentUtils.getBannerResId(this.classData.id);

        // A banner id of 0 means there is no banner for this class, and the layout's default image
        // is kept.
        if (this.ivBanner != null && bannerId != 0) {
            this.ivBanner.setImageResource(bannerId);
        }
        if (this.ivPremiumTop != null) {
            this.ivPremiumTop.setVisibility((this.classData.isPremium) ? View.VISIBLE : View.GONE);
        }

        // Runs asynchronously. The progress views update later in its observer.
        loadProgress();

        // check class selected page
        if (this.myClass != null && this.myClass.isJoined) {
            if (IntentUtils.isKnownGroup(classData.id)) {
                this.loadFragment(this.exerciseFragment);
            } else {
                this.loadFragment(this.processFragment);
            }
        } else {
            this.viewPager.setCurrentItem(3);
        }
    }

    /**
     * Handles taps on the bottom button. A locked premium class always shows the unlock panel
     * first; otherwise the action is chosen from actionState once the download checks pass.
     */
    @OnClick({R.id.bt_next})
    public void onViewClicked() {

        this.isPremiumUnlocked(this.billingModel);
        if (this.billingModel != null) {
            // Re-reads the stored billing model so a purchase made elsewhere is seen on this tap.
            this.billingModel = this.userSession.getBillingModel();
        }
        // Locked premium class: the unlock panel opens instead of any action. The day comes from
        // the process fragment only, so exercise-based classes use 0. For example, selectedDay 5
        // hides the single-unlock title and option, while selectedDay 2 shows them beside the
        // class unlock.
        if (this.classData.isPremium && this.billingModel != null && !this.isPremiumUnlocked(this.billingModel)) {
            if (this.viewUnlockClass != null) {
                int selectedDay = 0;
                if (this.processFragment != null) {
                    selectedDay = this.processFragment.selectedDay;
                }

                this.tvTitleUnlockClass.setVisibility(selectedDay > 3 ? View.GONE : View.VISIBLE);
                this.viewUnlockOne.setVisibility(selectedDay > 3 ? View.GONE : View.VISIBLE);
                this.viewUnlockClass.setVisibility(View.VISIBLE);
            }
            return;
        }

        // MainApplication.instance.isDownloading is set true when DownloadService is started below
        // and false when event type 4 arrives. downloadingClassId is compared with this class id. While a
        // download runs, a tap on another class gets a toast, and a tap on this class is ignored.
        boolean isDownloadingUnfinishedClass = TextUtils.equals(MainApplication.instance.downloadingClassId, this.classData.id);
        boolean isDownloading = MainApplication.instance.isDownloading;

        if (isDownloading && !isDownloadingUnfinishedClass) {
            Toast.makeText(ClassDetailActivity.this, R.string.waiting_download_success, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isDownloading) {
            return;
        }
        // Cases 0, 3, 6 and 8, and any other unlisted value, fall through without doing anything.
        switch (this.actionState) {
            // New review: needs network and a login. Without a login, the login dialog opens only
            // while the review page is visible; otherwise the tap is dropped silently.
            case 1:
                if (!IntentUtils.isOnline(ClassDetailActivity.this)) {
                    Toast.makeText(ClassDetailActivity.this, R.string.all_network_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppDataManager.getInstance(ClassDetailActivity.this).isLoggedIn()) {
                    if (this.isReviewPageShown()) {
                        if (this.reviewFragment.loginDialog != null) {
                            this.reviewFragment.loginDialog.show();
                        }
                    }
                    return;
                }

                // Builds a blank review with empty content, rate 0, the current time and the
                // device language. userId is null unless the review fragment is logged in and has
                // a user. The dialog is marked as a new review.
                if (this.reviewFragment != null) {
                    DialogReviewClass dialog = this.reviewFragment.reviewDialog;
                    if (dialog == null) {
                        break;
                    }
                    dialog.isNewReview = true;
                    String uid = this.reviewFragment.loggedIn && this.reviewFragment.user != null ? this.reviewFragment.user.id : null;
                    ReviewModel review = new ReviewModel();
                    review.userId = uid;
                    review.classId = this.reviewFragment.classOverall.id;
                    review.content = "";
                    review.rate = 0;
                    review.date = StringUtils.getCurrentTime();
                    review.language = Locale.getDefault().getLanguage();
                    this.reviewFragment.reviewDialog.setReviewModel(review);
                    this.reviewFragment.reviewDialog.show();
                }
                break;

            // Edit review: reopens the user's own review from the review adapter with isNewReview
            // false. Nothing happens when getMyReview returns null.
            case 2:
                if (!IntentUtils.isOnline(ClassDetailActivity.this)) {
                    Toast.makeText(ClassDetailActivity.this, R.string.all_network_error_message, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.reviewFragment != null) {
                    ReviewModel review = this.reviewFragment.adapter.getMyReview();
                    if (review != null) {
                        try {
                            DialogReviewClass dialog = this.reviewFragment.reviewDialog;
                            dialog.isNewReview = false;
                            dialog.setReviewModel(review);
                            this.reviewFragment.reviewDialog.show();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Download start. Case 4 also logs the analytics event, with class_id and class_name,
            // when an event name came with the intent.
            case 4:
            case 13:
                if (!IntentUtils.isOnline(ClassDetailActivity.this)) {
                    Toast.makeText(ClassDetailActivity.this, getResources().getString(R.string.no_internet_connect), Toast.LENGTH_LONG).show();
                    return;
                }
                if (MainApplication.instance.isDownloading) {
                    return;
                }
                if (!TextUtils.isEmpty(this.eventName) && this.classData != null && this.actionState == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("class_id", this.classData.id);
                    bundle.putString("class_name", this.classData.name);
                    FirebaseAnalytics.getInstance(this).logEvent(this.eventName, bundle);
                }
                if (!MainApplication.instance.isDownloading) {
                    // DownloadService receives the whole ClassOverall serialized to JSON by Gson
                    // under "key_file_download".
                    Intent intent = new Intent(this, DownloadService.class);
                    intent.putExtra("key_file_download", new Gson().toJson(this.classData));
                    startService(intent);
                }
                // Set right away, without waiting for the service, so further taps hit the early
                // returns above until event type 4 clears it.
                MainApplication.instance.isDownloading = true;
                // With total 0, updateDownloadProgress takes its total <= 0 branch and only writes
                // the 0% label, avoiding a division by zero.
                this.updateDownloadProgress(0, 0);
                this.updateButtonState(this.actionState, getString(R.string.percent, 0));
                break;
            // Start workout. Priority order: the process fragment if its days are loaded, then the
            // exercise fragment if it is showing its status text, then the info fragment if its
            // data is loaded, and finally a jump to page 0.
            case 5:
            case 11:
                boolean hasProcess = false;
                if (this.isProcessReady()) {
                    this.processFragment.openSelectedDay();
                    hasProcess = true;
                }
                if (!hasProcess) {
                    boolean hasExercise = false;
                    if (this.exerciseFragment != null && this.exerciseFragment.showsStatusText) {
                        this.exerciseFragment.startNextExercise();
                        hasExercise = true;
                    }
                    if (!hasExercise) {
                        boolean hasInfo = false;
                        if (this.isInfoReady()) {
                            // The info path needs a loaded workout day and a presenter. If either
                            // is missing, hasInfo stays false and the pager fallback below runs.
                            if (this.infoFragment != null && this.infoFragment.workoutDay != null && this.infoFragment.presenter != null) {
                                hasInfo = true;
                                // Known-group classes play through VideoPlayerActivity, which
                                // needs a text-to-speech engine. Other classes open
                                // ExerciseInDayActivity.
                                if (IntentUtils.isKnownGroup(this.infoFragment.workoutDay.classId)) {
                                    String dayId = this.infoFragment.workoutDay.id;
                                    // Read synchronously from the DAO for the chosen day. An empty
                                    // or null list ends the tap without any feedback.
                                    List<ExerciseInDayModel> exerciseNew = this.infoFragment.presenter.localDatabase.workoutDao.getExerciseInDayModelsSync(dayId);
                                    if (exerciseNew == null || exerciseNew.isEmpty()) {
                                        return;
                                    }
                                    // Resumes at the first unfinished exercise. For completion
                                    // flags [true, true, false, false] it picks index 2; when
                                    // every exercise is complete, it stays at 0.
                                    int firstIncompleteIndex = 0;

                                    // first exercise not yet completed, else the first one
                                    for (int i = 0, j = exerciseNew.size(); i < j; i++) {
                                        if (!exerciseNew.get(i).isComplete) {
                                            firstIncompleteIndex = i;
                                            break;
                                        }
                                    }
                                    ExerciseInDayModel exerciseInDay = exerciseNew.get(firstIncompleteIndex);
                                    TextToSpeech.EngineInfo engineInfo;
                                    this.infoFragment.ttsManager = TtsManager.getInstance(this.infoFragment.activity.getApplicationContext());
                                    // Speaks a fixed phrase through the shared TtsManager before
                                    // checking for the engine.
                                    this.infoFragment.ttsManager.speak(StringDecoder.decode(-259416320751961L));
                                    engineInfo = this.infoFragment.ttsManager.findGoogleEngine();
                                    // Playback starts only when findGoogleEngine returns an engine
                                    // and the package named in the call is installed. Otherwise
                                    // the install dialog is shown instead.
                                    boolean isInstalled = IntentUtils.isPackageInstalled("com.google.android.tts", this.infoFragment.activity.getPackageManager());

                                    if (engineInfo != null && isInstalled) {
                                        // The shared ExercisePlayer is loaded with the class id,
                                        // the full list and the starting exercise before
                                        // VideoPlayerActivity starts, so that activity reads its
                                        // playlist from the player rather than from the intent.
                                        this.infoFragment.exercisePlayer = ExercisePlayer.getInstance(this.infoFragment.activity.getApplicationContext());
                                        this.infoFragment.exercisePlayer.classId = this.infoFragment.classOverall.id;
                                        this.infoFragment.exercisePlayer.exercises = exerciseNew;
                                        this.infoFragment.exercisePlayer.setCurrentExercise(exerciseInDay);
                                        Intent intent = new Intent(this.infoFragment.activity, VideoPlayerActivity.class);
                                        // reset playlist
                                        this.infoFragment.workoutDay.listWorkExerciseDayNew = null;
                                        intent.putExtra(StringDecoder.decode(-259420615719257L), this.infoFragment.workoutDay);
                                        if (this.infoFragment.classOverall != null) {
                                            intent.putExtra(StringDecoder.decode(-259304651602265L), this.infoFragment.classOverall.name);
                                        }
                                        intent.putExtra(StringDecoder.decode(-259227342190937L), true);
                                        this.infoFragment.startActivity(intent);
                                    } else {
                                        // The install dialog is created lazily and reused on later
                                        // taps.
                                        if (this.infoFragment.ttsInstallDialog == null) {
                                            this.infoFragment.ttsInstallDialog = new DialogInstallTTSEnige(this.infoFragment.activity, R.layout.dialog_install_tts_engine);
                                        }
                                        this.infoFragment.ttsInstallDialog.showDialog(false, false);
                                    }
                                } else {
                                    // Each flag prefers the info fragment's MyClass and falls back
                                    // to a fresh repository read. For example, a null fragment
                                    // record with a stored record marked downloadComplete gives
                                    // true.
                                    boolean downloadComplete = false;
                                    MyClass myClass = this.infoFragment.presenter.localDatabase.workoutDao.getClassByKey(this.infoFragment.classOverall.id);
                                    // reset playlist
                                    this.infoFragment.workoutDay.listWorkExerciseDayNew = null;
                                    Intent intent = new Intent(this.infoFragment.activity, ExerciseInDayActivity.class);
                                    intent.putExtra(StringDecoder.decode(-257758463375705L), this.infoFragment.workoutDay);

                                    if (this.infoFragment.classOverall != null) {
                                        intent.putExtra(StringDecoder.decode(-257659679127897L), this.infoFragment.classOverall.name);
                                    }
                                    if (this.infoFragment.myClass != null && this.infoFragment.myClass.downloadComplete) {
                                        downloadComplete = true;
                                    } else {
                                        downloadComplete = (myClass != null) && myClass.downloadComplete;
                                    }
                                    intent.putExtra(StringDecoder.decode(-257582369716569L), downloadComplete);

                                    boolean complete = false;
                                    if (this.infoFragment.myClass != null && this.infoFragment.myClass.isComplete) {
                                        complete = true;
                                    } else {
                                        complete = (myClass != null) && myClass.isComplete;

                                    }
                                    intent.putExtra(StringDecoder.decode(-257466405599577L), complete);
                                    intent.putExtra(StringDecoder.decode(-257371916319065L), false);
                                    // Stays 0, meaning no banner, when the info fragment has no
                                    // class.
                                    int bannerRes = 0;
                                    if (this.infoFragment.classOverall != null) {
                                        bannerRes = IntentUtils.getBannerResId(this.infoFragment.classOverall.id);
                                    }
                                    intent.putExtra(StringDecoder.decode(-257294606907737L), bannerRes);
                                    this.infoFragment.startActivity(intent);
                                }
                            }
                            if (!hasInfo) {
                                // Reached when info data is loaded but the day or presenter is
                                // missing. The pager reached through the info fragment's activity
                                // is moved back to page 0.
                                ViewPager infoPager = this.infoFragment.activity.viewPager;
                                if (infoPager != null) {
                                    infoPager.setCurrentItem(0);
                                }
                            }
                        } else {
                            // Info data is not loaded yet, so the user is sent to page 0.
                            this.viewPager.setCurrentItem(0);
                        }
                    }
                }
                break;
            // Day not yet available: the button turns grey and the user is asked to continue
            // tomorrow.
            case 7:
                this.viewStart.setBackgroundResource(R.drawable.bg_shape_gray_r30);

                Toast.makeText(ClassDetailActivity.this, R.string.please_continue_tomorrow, Toast.LENGTH_SHORT).show();
                break;
            // Continue: the exercise fragment takes precedence when it exists, otherwise the
            // process fragment opens its selected day.
            case 9:
            case 10:
                if (this.exerciseFragment != null) {
                    this.exerciseFragment.startNextExercise();
                } else if (this.processFragment != null) {
                    this.processFragment.openSelectedDay();
                }
                break;
            // Like case 5/11, but the process fragment is forced back to day 1 before opening, and
            // there is no info-page fallback.
            case 12:
                boolean select = false;
                if (isProcessReady()) {
                    processFragment.selectedDay = 1;
                    this.processFragment.openSelectedDay();
                    select = true;
                }
                if (!select) {
                    boolean exe = false;
                    if (this.exerciseFragment != null && this.exerciseFragment.showsStatusText) {
                        this.exerciseFragment.startNextExercise();
                        exe = true;
                    }
                    if (!exe) {
                        this.viewPager.setCurrentItem(0);
                    }
                }
                break;
        }
    }

    /**
     * True once the process fragment exists and has finished loading its days. Several start paths
     * require it.
     */
    public boolean isProcessReady() {
        return this.processFragment != null && this.processFragment.daysLoaded;
    }

    /**
     * Page 0 belongs to whichever of the exercise and process fragments exists, so at most one of
     * this check and the next can be true.
     */
    public boolean isExercisePageShown() {
        return this.exerciseFragment != null && this.viewPager != null && this.viewPager.getCurrentItem() == 0;

    }

    public boolean isProcessPageShown() {
        return this.processFragment != null && this.viewPager != null && this.viewPager.getCurrentItem() == 0;
    }

    /**
     * billingModel must be non-null because typeSubs is read directly. Any nonzero typeSubs
     * unlocks the class, as does the class id appearing in unlockedClassIds (a rewarded ad). The
     * list is created on first use so contains() never sees null.
     */
    public final boolean isPremiumUnlocked(BillingModel billingModel) {
        if (MainApplication.instance.unlockedClassIds == null) {
            MainApplication.instance.unlockedClassIds = new ArrayList<>();
        }
        boolean isGogalPlayTester = MainApplication.instance.unlockedClassIds.contains(this.classData.id);
        return (billingModel.typeSubs != 0) || isGogalPlayTester;

    }

    @Override
    public void onStop() {
        // Leaving the screen closes the unlock panel and its ad-loading view, so the user does not
        // return to a half-open overlay.
        if (this.viewUnlockClass != null && this.viewUnlockClass.getVisibility() == View.VISIBLE) {
            this.viewUnlockClass.setVisibility(View.GONE);
            this.viewLoadingAds.setVisibility(View.GONE);
        }
        super.onStop();
    }

    /**
     * Page 3 is the info fragment in the order built by onCreate.
     */
    public boolean isInfoPageShown() {
        return this.infoFragment != null && this.viewPager != null && this.viewPager.getCurrentItem() == 3;
    }

    /**
     * True once the info fragment has loaded its data. It gates the info start path and the
     * review-page button visibility in cases 4 and 13.
     */
    public boolean isInfoReady() {
        return this.infoFragment != null && this.infoFragment.dataLoaded;
    }

    public boolean isReviewPageShown() {
        return this.reviewFragment != null && this.viewPager != null && this.viewPager.getCurrentItem() == 2;
    }

    public boolean isActivityPageShown() {
        return this.activityFragment != null && this.viewPager != null && this.viewPager.getCurrentItem() == 1;
    }

    /**
     * Reuses one GoogleLoginManager. Results that come back with request code 200 are forwarded to
     * it in onActivityResult.
     */
    public void initLoginHelper() {
        if (this.loginHelper == null) {
            this.loginHelper = new GoogleLoginManager(this);
        }
        this.loginHelper.startSignIn();
    }

    /**
     * Returns the first-page fragments to their empty state. The button is reset to DEFAULT_STATE
     * only when the exercise page is the one on screen.
     */
    public void resetFragmentsState() {

        if (this.processFragment != null) {
            this.processFragment.showEmptyState(false);
        }
        if (this.exerciseFragment != null) {
            if (this.exerciseFragment.layoutEmpty != null) {
                this.exerciseFragment.layoutEmpty.setVisibility(View.VISIBLE);
            }
            if (this.exerciseFragment.activity != null && this.exerciseFragment.activity.isExercisePageShown()) {
                this.exerciseFragment.activity.updateButtonState(ClassDetailActivity.DEFAULT_STATE, "");
            }
            // Both branches end in updateEmptyState(false); the else branch also marks TTS as
            // checked first.
            if (this.exerciseFragment.ttsChecked) {
                this.exerciseFragment.updateEmptyState(false);
            } else {
                this.exerciseFragment.ttsChecked = true;
                this.exerciseFragment.updateEmptyState(false);
            }
        }
    }

    /**
     * A null fragment is ignored, which lets callers pass whichever first-page fragment field is
     * set.
     */
    public final void loadFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        fragment.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
        // Replays a type-6 event that arrived while paused. If the repository no longer has the
        // class, the screen closes.
        if (this.needsRefresh) {
            this.needsRefresh = false;
            this.myClass = this.myClassRepository.getClassByKey(this.classData.id);
            boolean validClass = this.myClassRepository.hasClass(this.classData.id);
            if (!validClass) {
                finish();
                return;
            }
            if (this.myClass == null) {
                this.myClass = new MyClass();
            }
            if (this.processFragment != null) {
                // Clearing daysLoaded and showsStatusText before the reload keeps onViewClicked
                // from acting on stale fragment state until loading finishes.
                this.processFragment.daysLoaded = false;
                this.processFragment.loadData();
            }
            if (this.exerciseFragment != null) {
                this.exerciseFragment.showsStatusText = false;
                this.exerciseFragment.loadData();
            }
            this.loadProgress();
            this.refreshFragments(this.myClass);
        }
        // The stored flag only triggers a progress reload; it is not cleared here, so it triggers
        // again on every resume while it stays true.
        if (AppDataManager.getInstance(this).sharedPreferences.getBoolean("key_reload_data_process", false)) {

            this.loadProgress();
        }

        // Replays the refresh deferred by a download-complete event that arrived while paused.
        if (!this.reloadPending) {
            return;
        }
        this.reloadPending = false;
        refreshFragments(this.myClass);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                if (this.loginHelper != null) {
                    this.loginHelper.handleSignInResult(data);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        this.isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, releases the login helper, then records in AppDataManager
        // that the class detail screen is closed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.loginHelper != null) {
            this.loginHelper.release();
        }
        AppDataManager.getInstance(this).setClassDetailOpen(false);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Each handled type (3, 4, 5, 6, 13, 14, 16, 18, 19) has its own if
     * block, and a return inside one block ends the handling of that event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventMessage event) {
        // Class data changed. While paused it only sets needsRefresh; otherwise it reloads the
        // record and every fragment immediately.
        if (event.type == 6) {
            if (this.isPaused) {
                this.needsRefresh = true;
                return;
            }
            this.needsRefresh = false;
            // load cache data
            this.myClass = this.myClassRepository.getClassByKey(this.classData.id);
            if (this.myClass == null) {
                this.myClass = new MyClass();
            }
            if (this.processFragment != null) {
                this.processFragment.daysLoaded = false;
                this.processFragment.loadData();
            }
            if (this.exerciseFragment != null) {
                this.exerciseFragment.showsStatusText = false;
                this.exerciseFragment.loadData();
            }
            if (this.infoFragment != null) {
                this.infoFragment.myClass = this.myClass;
                // The info fragment reloads only when it is attached to an activity; otherwise it
                // just keeps the new record.
                if (this.infoFragment.activity != null) {
                    this.infoFragment.loadData();
                }
            }
            this.loadProgress();
            this.refreshFragments(this.myClass);

        }
        if (event.type == 3) {
            // Progress events for any class other than the one named by downloadingClassId are ignored.
            if (!TextUtils.equals(MainApplication.instance.downloadingClassId, this.classData.id)) {
                return;
            }
            this.updateDownloadProgress(event.progress, event.total);
        }
        // Download finished. An ActivityCache entry (type 0, indices 0, userId empty when logged
        // out) is saved for whichever class the event names, before checking that it is this
        // class.
        if (event.type == 4) {
            String classId = event.classId;
            AppDataManager data = AppDataManager.getInstance(this);
            boolean isLogin = data.isLoggedIn();
            UserModel user = data.getUser();
            ActivityCache activityCache = new ActivityCache();
            activityCache.classId = classId;
            activityCache.userId = isLogin && user != null ? user.id : "";
            activityCache.date = System.currentTimeMillis();
            activityCache.type = 0;
            activityCache.achievementIndex = 0;
            activityCache.dayIndex = 0;
            ArrayList<ActivityCache> activityCacheArrayList = new ArrayList<>();
            activityCacheArrayList.add(activityCache);
            ActivityCacheRepository.getInstance(getApplicationContext()).saveActivityCaches(activityCacheArrayList);
            if (!TextUtils.equals(classId, this.classData.id)) {
                return;
            }
            // When paused, reloadPending makes onResume refresh again, and the steps below still
            // run now.
            if (this.isPaused) {
                this.reloadPending = true;
            }
            // Clears the shared flag so bt_next taps work again. The stored record is then marked
            // joined and downloaded, or created that way, and saved.
            MainApplication.instance.isDownloading = false;
            // download completed
            this.myClass = this.myClassRepository.getClassByKey(this.classData.id);
            if (this.myClass == null) {
                this.myClass = new MyClass(classData.id, false, true, true, 0, System.currentTimeMillis(), 0L);
            } else {
                this.myClass.isJoined = true;
                this.myClass.downloadComplete = true;
            }
            this.myClassRepository.saveClass(this.myClass);
            if (this.activityFragment != null) {
                this.activityFragment.resetAndReload();
            }
            refreshFragments(this.myClass);
        }
        if (event.type == 18) {
            if (this.activityFragment != null) {
                this.activityFragment.resetAndReload();
            }
        }
        // Class joined. Without a stored record, a new MyClass is built with different flags from
        // the download path; an existing one is only marked joined. The record is not saved here.
        if (event.type == 5) {
            String classId = event.classId;
            if (!TextUtils.equals(classId, this.classData.id)) {
                return;
            }
            if (this.myClass == null) {
                this.myClass = new MyClass(this.classData.id, false, true, false, 0, System.currentTimeMillis(), 0L);
            } else {
                this.myClass.isJoined = true;
            }
            MyClass currentClass = this.myClass;

            Bundle bundle = new Bundle();
            bundle.putSerializable("key_data_class", this.classData);
            bundle.putSerializable("key_my_class", currentClass);
            if (this.exerciseFragment != null) {
                this.exerciseFragment.setArguments(bundle);
                this.exerciseFragment.updateClassState(currentClass);
            }
            if (this.processFragment != null) {
                // set data
                this.processFragment.setArguments(bundle);
                this.processFragment.updateMyClass(currentClass);
            }
            if (this.activityFragment != null) {
                this.activityFragment.setArguments(bundle);
            }
            if (this.reviewFragment != null) {
                this.reviewFragment.setArguments(bundle);
                this.reviewFragment.updateMyClass(currentClass);
            }
            if (this.infoFragment != null) {
                this.infoFragment.setArguments(bundle);
                this.infoFragment.setMyClass(currentClass);
                // A joined class's info page starts the download action (13) on its next tap.
                this.infoFragment.buttonState = 13;
            }
            String actionText = "";

            // The button takes its label and state from the visible page. The review page forces
            // 11 and the info page forces 13.
            if (isExercisePageShown()) {
                actionText = this.exerciseFragment.actionLabel;
                this.actionState = this.exerciseFragment.actionCode;
            }
            if (isProcessPageShown()) {
                actionText = this.processFragment.buttonText;
                this.actionState = this.processFragment.buttonState;
            }

            if (isReviewPageShown()) {
                this.actionState = 11;
                actionText = this.reviewFragment.actionText;
            }
            if (isInfoPageShown()) {
                actionText = this.infoFragment.buttonText;
                this.actionState = 13;
            }

            updateButtonState(this.actionState, actionText);

        }
        // Login state changed. When logged in, the activity page loads its next page; for example,
        // pageIndex 0 becomes 1 and page 1 is requested. The reviews are then reset and reloaded
        // with the fresh session.
        if (event.type == 13) {
            AppDataManager localData = AppDataManager.getInstance(this);
            if (localData.isLoggedIn()) {
                if (this.isActivityPageShown()) {
                    int nextPage = this.activityFragment.pageIndex + 1;
                    this.activityFragment.pageIndex = nextPage;
                    this.activityFragment.presenter.loadActivities(this.activityFragment.classOverall.id, nextPage, true, false);
                }
                if (this.reviewFragment != null) {
                    this.reviewFragment.resetReviews();
                    this.reviewFragment.loggedIn = this.reviewFragment.session.isLoggedIn();
                    this.reviewFragment.user = this.reviewFragment.session.getUser();
                    this.reviewFragment.loading = false;
                    this.reviewFragment.loadData();
                }

            } else {
                // not logged in
                if (this.reviewFragment != null) {
                    this.reviewFragment.resetReviews();
                    this.reviewFragment.loggedIn = this.reviewFragment.session.isLoggedIn();
                    UserModel user = this.reviewFragment.session.getUser();
                    this.reviewFragment.user = user;
                    this.reviewFragment.loading = false;
                    this.reviewFragment.page = 0;
                    this.reviewFragment.setRefreshing(true);
                    this.reviewFragment.presenter.fetchReviews(this.reviewFragment.classOverall.id, false, 0, this.reviewFragment.loggedIn && user != null ? user.id : null, true);
                }

                if (this.isActivityPageShown()) {
                    this.activityFragment.pageIndex = 0;
                    this.activityFragment.presenter.loadActivities(this.activityFragment.classOverall.id, 0, false, false);
                }
            }
        }
        // Event types 14 and 18 both just reset and reload the activity list.
        if (event.type == 14) {
            if (this.activityFragment != null) {
                this.activityFragment.resetAndReload();
            }
        }

        // Purchase state changed. The button label and style follow isPremiumUnlocked: unlocked
        // gives the normal style and all_join, locked gives the premium style and join_class. Type
        // 19 is handled the same way.
        if (event.type == 16) {
            this.billingModel = this.userSession.getBillingModel();

            if (isPremiumUnlocked(this.billingModel)) {
                updateJoinButtonStyle(true);
                if (this.btNext != null) {
                    int resId = R.string.join_class;
                    if (isPremiumUnlocked(this.billingModel)) {
                        resId = R.string.all_join;
                    }
                    this.btNext.setText(resId);
                }
            } else {
                updateJoinButtonStyle(false);
                if (this.btNext != null) {
                    int resId = R.string.join_class;
                    this.btNext.setText(resId);
                }
            }
        }
        if (event.type == 19) {
            this.billingModel = this.userSession.getBillingModel();
            if (isPremiumUnlocked(this.billingModel)) {
                updateJoinButtonStyle(true);
                if (this.btNext != null) {
                    int resId = R.string.join_class;
                    if (isPremiumUnlocked(this.billingModel)) {
                        resId = R.string.all_join;
                    }
                    this.btNext.setText(resId);
                }
            } else {
                updateJoinButtonStyle(false);
                if (this.btNext != null) {
                    int resId = R.string.join_class;
                    this.btNext.setText(resId);
                }
            }

        }
    }

    /**
     * Pushes a new bundle and MyClass to every fragment, then takes the button label and state
     * from the visible page. currentClass must be non-null because downloadComplete is read from
     * it.
     */
    public final void refreshFragments(MyClass currentClass) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data_class", this.classData);
        bundle.putSerializable("key_my_class", currentClass);
        if (this.exerciseFragment != null) {
            this.exerciseFragment.setArguments(bundle);
            this.exerciseFragment.updateClassState(currentClass);
            if (this.exerciseFragment.classOverall != null && this.exerciseFragment.adapter != null) {
                this.exerciseFragment.adapter.showThumbnail = true;
                this.exerciseFragment.adapter.notifyDataSetChanged();
            }
        }
        if (this.processFragment != null) {
            // set data
            this.processFragment.setArguments(bundle);
            this.processFragment.updateMyClass(currentClass);
        }
        if (this.activityFragment != null) {
            this.activityFragment.setArguments(bundle);
        }
        if (this.reviewFragment != null) {
            this.reviewFragment.setArguments(bundle);
            this.reviewFragment.updateMyClass(currentClass);
            // Once the class is downloaded, the review page's button becomes a start action (11).
            if (currentClass.downloadComplete) {
                this.reviewFragment.actionState = 11;
                this.reviewFragment.actionText = this.reviewFragment.activity.getString(R.string.all_start);
            }

        }
        if (this.infoFragment != null) {
            this.infoFragment.setArguments(bundle);
            this.infoFragment.setMyClass(currentClass);
            // The info page's button becomes the start-workout action (5).
            this.infoFragment.buttonState = 5;
        }

        String actionText = "";

        if (isExercisePageShown()) {
            actionText = this.exerciseFragment.actionLabel;
            this.actionState = this.exerciseFragment.actionCode;
        }
        if (isProcessPageShown()) {
            actionText = this.processFragment.buttonText;
            this.actionState = this.processFragment.buttonState;
        }

        if (isReviewPageShown()) {
            this.actionState = 11;
            actionText = this.reviewFragment.actionText;
        }
        if (isInfoPageShown()) {
            actionText = this.infoFragment.buttonText;
            this.actionState = 5;
        }

        updateButtonState(this.actionState, actionText);
    }

    /**
     * Stores the action even when btNext is missing. While this class is downloading and page 0, 2
     * or 3 is visible, the download look wins and title is ignored; otherwise each case sets
     * bottom-bar visibility and background, and unknown actions only change the text.
     */
    public void updateButtonState(int action, String title) {
        this.actionState = action;

        if (this.btNext == null) {
            return;
        }
        boolean isDownloadingUnfinishedClass = TextUtils.equals(MainApplication.instance.downloadingClassId, this.classData.id);
        if (MainApplication.instance.isDownloading && isDownloadingUnfinishedClass && (isInfoPageShown() || this.isProcessPageShown() || this.isExercisePageShown() || this.isReviewPageShown())) {
            this.viewBottom.setVisibility(View.VISIBLE);
            this.progressDownload.setVisibility(View.VISIBLE);
            this.setButtonText(this.getString(R.string.all_downloading));
        } else {
            switch (action) {
                case 0:
                    this.viewBottom.setVisibility(View.GONE);
                    break;
                case 1:
                    this.viewBottom.setVisibility(View.VISIBLE);
                    this.progressDownload.setVisibility(View.GONE);
                    viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);
                    viewStart.setEnabled(true);

                    break;
                case 2:
                    this.viewStart.setEnabled(true);
                    this.viewBottom.setVisibility(View.GONE);
                    break;
                case 3:
                    this.viewBottom.setVisibility(View.GONE);
                    break;
                case 4:
                    // The download button stays hidden on the review page until the info page has
                    // loaded.
                    if (this.isReviewPageShown() && !this.isInfoReady()) {
                        this.viewBottom.setVisibility(View.GONE);
                    } else {
                        this.viewBottom.setVisibility(View.VISIBLE);
                        this.progressDownload.setVisibility(View.GONE);
                        viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);
                        this.viewStart.setEnabled(true);
                    }
                    break;
                case 5:
                    // Hidden when process days are loaded and the selected day is past 1. For
                    // example, selectedDay 2 hides the bar and selectedDay 1 shows it.
                    boolean isReady = this.isProcessReady() && this.processFragment.selectedDay > 1;
                    if (isReady) {
                        this.viewBottom.setVisibility(View.GONE);
                    } else {
                        this.progressDownload.setVisibility(View.GONE);
                        viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);
                        this.viewStart.setEnabled(true);
                        this.viewBottom.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7: {
                    this.viewStart.setEnabled(true);
                    this.viewBottom.setVisibility(View.VISIBLE);
                    this.progressDownload.setVisibility(View.GONE);
                    this.viewStart.setBackgroundResource(R.drawable.bg_shape_gray_r30);

                }
                break;
                case 8:
                    this.viewBottom.setVisibility(View.GONE);
                    this.progressDownload.setVisibility(View.GONE);
                    break;
                case 9:
                case 10:
                    this.viewBottom.setVisibility(View.VISIBLE);
                    this.progressDownload.setVisibility(View.GONE);
                    viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);
                    this.viewStart.setEnabled(true);
                    break;
                case 11:
                case 12:
                    viewStart.setEnabled(true);
                    this.viewBottom.setVisibility(View.VISIBLE);
                    this.progressDownload.setVisibility(View.GONE);
                    viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);
                    break;
                case 13: {
                    // Hidden on the review page only while neither the info page nor the process
                    // page has loaded data.
                    if (this.isReviewPageShown() && !this.isInfoReady() && !this.isProcessReady()) {
                        this.viewBottom.setVisibility(View.GONE);
                    } else {
                        this.viewBottom.setVisibility(View.VISIBLE);
                        this.progressDownload.setVisibility(View.GONE);
                        viewStart.setBackgroundResource(R.drawable.selector_oranger_r30);

                        this.viewStart.setEnabled(true);
                    }
                }
                break;
            }
            this.setButtonText(title);
        }
    }

    /**
     * title must be non-null because it is upper-cased. For a locked premium class, a label equal
     * to all_join, ignoring case, becomes join_class, and the button style is refreshed.
     */
    public final void setButtonText(String title) {
        if (this.classData.isPremium) {
            if (!this.isPremiumUnlocked(this.billingModel) && TextUtils.equals(title.toUpperCase(), getString(R.string.all_join).toUpperCase())) {
                title = getString(R.string.join_class);
            }
            updateJoinButtonStyle(this.isPremiumUnlocked(this.billingModel));
        }
        if (this.btNext != null) {
            this.btNext.setText(title);
        }
    }

    /**
     * Acts only on pages 0, 2 and 3, so the activity page never shows download progress. Example:
     * progress 37 of total 200 gives 3700 / 200 = 18, shown as 18%.
     */
    public final void updateDownloadProgress(long progress, long total) {
        if (isProcessPageShown() || isExercisePageShown() || isInfoPageShown() || this.isReviewPageShown()) {
            // A total of zero or below shows 0% and returns before the division below.
            if (total <= 0) {
                if (this.btNext != null) {
                    this.btNext.setText(this.getString(R.string.percent, 0));
                }
                return;
            }
            if (this.btNext != null) {
                this.viewStart.setEnabled(false);
                this.viewStart.setVisibility(View.VISIBLE);
                this.btNext.setVisibility(View.VISIBLE);
                progressDownload.setVisibility(View.VISIBLE);
                this.viewStart.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_orange_light_downloading));
            }

            if (this.progressDownload != null) {
                progressDownload.setMax((int) total);
                progressDownload.setProgress((int) progress);
            }
            long progressLong = progress * 100 / total;
            if (progressLong < 0) {
                progressLong = 0;
            }
            if (this.btNext != null) {
                btNext.setText(this.getString(R.string.percent, progressLong));
            }
        }
    }

    /**
     * Computes the class progress in a Completable whose scheduling is set by
     * SchedulerTransformers.INSTANCE. A class that is not joined emits an error, which hides the
     * progress views.
     */
    public final void loadProgress() {
        Completable.create(emitter -> {
            if (this.myClass != null && this.myClass.isJoined) {
                int countComplete = 0;
                if (this.classData != null) {
                    try {
                        countComplete = this.classDataHelper.workoutDao.countExercises(classData.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                this.completedExercises = countComplete;
                // The double cast makes this floating division. For example, 7 done of 40 gives
                // 700 / 40.0 = 17.5 rather than 17.
                this.progressPercent = (100 * this.completedExercises / (double) this.classData.totalExercice);
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable("null"));
            }
        }).compose(SchedulerTransformers.INSTANCE)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // A completed class hides the percent and bar and shows the completion
                        // title. The success icon is made visible in both cases.
                        boolean isCompeleted = ClassDetailActivity.this.myClass != null && ClassDetailActivity.this.myClass.isComplete;
                        try {
                            tvProgressPercent.setVisibility(isCompeleted ? View.INVISIBLE : View.VISIBLE);
                            progressView.setVisibility(isCompeleted ? View.INVISIBLE : View.VISIBLE);
                            ivClassSuccess.setVisibility(View.VISIBLE);
                            tvCompleteTitle.setVisibility(isCompeleted ? View.VISIBLE : View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (tvProgressPercent != null) {
                            tvProgressPercent.setText(String.format("%s%%", AppUtils.formatDecimal1(progressPercent)));
                        }

                        if (progressView != null) {

                            // The bar counts raw exercises, from 0 to totalExercice, rather than
                            // the percent.
                            progressView.setMax(classData.totalExercice);
                            progressView.setProgress(completedExercises);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            tvProgressPercent.setVisibility(View.INVISIBLE);
                            progressView.setVisibility(View.INVISIBLE);
                            ivClassSuccess.setVisibility(View.INVISIBLE);
                        } catch (Exception a) {
                            a.printStackTrace();
                        }
                        if (tvCompleteTitle != null) {
                            tvCompleteTitle.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While the ad-loading view is visible, back is ignored. An open unlock panel is closed
        // instead of leaving the screen.
        if (this.viewLoadingAds != null && this.viewLoadingAds.getVisibility() == View.VISIBLE) {
            return;
        }
        if (this.viewUnlockClass != null && viewUnlockClass.getVisibility() == View.VISIBLE) {
            this.viewUnlockClass.setVisibility(View.GONE);
            this.viewLoadingAds.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Locked gives the premium background, premium text colour and premium icon. Unlocked gives
     * the grey background when actionState is 7, else orange, with white text and no icon.
     */
    public final void updateJoinButtonStyle(boolean isPremiumUnlocked) {
        this.joinPremium = isPremiumUnlocked;

        int background = isPremiumUnlocked ? this.actionState == 7 ? R.drawable.bg_shape_gray_r30 :
                R.drawable.selector_oranger_r30 : R.drawable.selector_premium_join_class;
        viewStart.setBackgroundResource(background);

        int color = isPremiumUnlocked ? R.color.app_white : R.color.color_premium;
        btNext.setTextColor(getResources().getColor(color));
        ivPremium.setVisibility(isPremiumUnlocked ? View.GONE : View.VISIBLE);
    }
}
