/*
 * Shows the detail screen for one workout class passed in the launching intent: a certificate
 * preview, the class's achievements, level markers and totals for exercises, days, minutes and
 * calories. onCreate builds the data managers and the presenter, then calls bindClassData, which
 * fills the views and starts loading the class exercises through the presenter's local or remote
 * source. onExercisesLoaded takes the loaded exercises, sums their calories, enables the next
 * button and clears the loading state. The isLoading flag is shared between these methods so that
 * a load in progress is not started twice. A connectivity receiver, registered in onCreate and
 * removed in onDestroy, runs bindClassData again when the network comes back.
 */
package com.solmerex.women.homeworkout.start;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.AchievementAdapter;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.base.BaseActivityFullStatusbar;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.ClassInfoView;
import unnamed.AppBarOffsetListener;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.ClassFallbackConsumer;
import unnamed.ClassInfoPresenter;
import unnamed.ClassExercisesConsumer;
import unnamed.IntentUtils;
import unnamed.SchedulerTransformers;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/**
 * Most bound views are null-checked before each use, but appBarLayout, toolbar, emptyToolbar,
 * viewStatusbar and recycleAchievement are used directly, so activity_class_info must contain
 * them.
 */
public class ClassInfoActivity extends BaseActivityFullStatusbar
        implements ClassInfoView {

    /**
     * Created in onCreate before bindClassData, which reads its view, workoutDataManager and
     * remoteDataManager to start the exercise load.
     */
    public ClassInfoPresenter presenter;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.view_divider)
    public View viewDivider;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.tv_desc)
    public CustomTextView tvDesc;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;

    @BindView(R.id.tv_total_exercise)
    public CustomTextView tvTotalExercise;
    @BindView(R.id.tv_total_day)
    public CustomTextView tvTotalDay;
    @BindView(R.id.tv_total_time)
    public CustomTextView tvTotalTime;
    @BindView(R.id.tv_exercise_inday)
    public CustomTextView tvExerciseInday;
    @BindView(R.id.tv_time_inday)
    public CustomTextView tvTimeInday;
    @BindView(R.id.tv_calories_inday)
    public CustomTextView tvCaloriesInday;
    @BindView(R.id.bt_next)
    public CustomTextView btNext;
    @BindView(R.id.iv_total_calories)
    public CustomTextView tvTotalCalories;

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_title_empty)
    public TextView tvTitleEmpty;
    @BindView(R.id.tv_empty_des)
    public TextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public TextView tvActionEmpty;

    @BindView(R.id.tv_certificate_title)
    public CustomTextView tvCertificateTitle;
    @BindView(R.id.view_certificate)
    public CertificateView viewCertificate;

    @BindView(R.id.tv_achievement_title)
    public CustomTextView tvAchievementTitle;
    @BindView(R.id.recycle_achievement)
    public RecyclerView recycleAchievement;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.empty_toolbar)
    public ViewGroup emptyToolbar;
    @BindView(R.id.view_statubar)
    public FrameLayout viewStatusbar;

    @BindView(R.id.view_target_loading)
    public RelativeLayout viewTargetLoading;

    @BindView(R.id.view_no_internet)
    public ViewGroup viewNoInternet;

    /**
     * Read again from the key_data_class extra on each bindClassData call; when it is null,
     * bindClassData stops before the certificate, achievement and loading steps.
     */
    public WorkoutClass workoutClass;
    public AppDataManager dataManager;
    /**
     * Set from the intent_start_from_exercise_in_class extra; it hides the next button and
     * divider, and keeps the no-internet view hidden when offline.
     */
    public boolean startFromExercise;

    /**
     * Assigned in onCreate only when AppDataManager has an info config; its name labels the
     * certificate and its weight feeds the calorie sum.
     */
    public InfoConfigModel config;
    public BroadcastReceiver connectivityReceiver;
    public boolean noInternetShown;

    /**
     * True from the moment bindClassData starts an exercise load until onExercisesLoaded runs;
     * while it is true, bindClassData returns right away.
     */
    public boolean isLoading;
    public static final int defaultValue = 0;
    public WorkoutDataManager workoutDataManager;
    public WorkoutDao workoutDao;

    /**
     * Reads the intent again and fills the class views. It runs from onCreate and from the
     * connectivity receiver, so it can run more than once per activity. A missing intent finishes
     * the activity, and a load in progress makes it return without changes.
     */
    public final void bindClassData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        if (isLoading) {
            return;
        }

        workoutClass = (WorkoutClass) intent.getSerializableExtra("key_data_class");
        startFromExercise = intent.getBooleanExtra("intent_start_from_exercise_in_class", false);

        // When offline, the no-internet view is shown unless the screen was opened from an
        // exercise, and the method still carries on with the class data from the intent.
        if (!IntentUtils.isOnline(this)) {
            if (viewNoInternet != null) {
                if (!startFromExercise) {
                    viewNoInternet.setVisibility(View.VISIBLE);
                }
            }
        }

        if (workoutClass == null) return;

        /**
         * Setup view Certificate
         */
        if (workoutClass != null) {
            // Classes for which IntentUtils.isKnownGroup holds get no certificate; the others get
            // one only when an info config exists, because config.name labels it.
            if (IntentUtils.isKnownGroup(workoutClass.id)) {
                if (tvCertificateTitle != null) {
                    tvCertificateTitle.setVisibility(View.GONE);
                }
                if (viewCertificate != null) {
                    viewCertificate.setVisibility(View.GONE);
                }
            } else if (AppDataManager.getInstance(this).getInfoConfig() != null) {
                if (viewCertificate != null) {
                    // A completed class shows a certificate dated by its stored completion date,
                    // parsed from shortDateComplete.
                    if (workoutClass.isComplete) {
                        viewCertificate.showCertificate(config.name, workoutClass.name, workoutClass.level,
                                AppDateUtils.parseDateInt(workoutClass.shortDateComplete), false);
                        viewCertificate.setVisibleDemoLabel(false);
                    } else {
                        // An unfinished class shows a projected date instead: today plus a day
                        // count. For a joined class the count comes from workoutDao.countClass,
                        // and otherwise from totalDay. For example, a class that is not joined and
                        // has a totalDay of 30 is dated 30 days from now.
                        int totalDay = workoutClass.isJoined
                                ? presenter.workoutDataManager.workoutDao.countClass(workoutClass.id)
                                : workoutClass.totalDay;
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, totalDay);
                        viewCertificate.showCertificate(config.name, workoutClass.name, workoutClass.level,
                                new Date(calendar.getTimeInMillis()), false);
                    }
                }
            }
        }

        /**
         * Setup achievement view data
         */
        if (workoutClass != null) {
            if (dataManager == null) {
                dataManager = AppDataManager.getInstance(this);
            }
            // Falls back to AppUtils.buildAchievements when no list is stored or the stored list
            // is empty.
            List<UserAchievement> userAchievements = dataManager.getUserAchievements();
            if (userAchievements == null || userAchievements.isEmpty()) {
                userAchievements = AppUtils.buildAchievements(this);
            }

            List<UserAchievement> filterAchievements = new ArrayList<>();

            // Keeps only non-title entries whose class id equals this class's id. Each kept entry
            // has its level list replaced by an empty one and is marked complete before it goes to
            // the adapter. If nothing matches, the title is hidden and the grid gets an empty
            // list.
            for (UserAchievement usAchivement : userAchievements) {
                if (usAchivement.isTitle()) continue;
                if (!TextUtils.equals(usAchivement.getClassId(), workoutClass.id)) continue;

                usAchivement.setListLevel(new ArrayList<>());
                usAchivement.setComplete(true);
                filterAchievements.add(usAchivement);
            }

            boolean emptyAchievemt = filterAchievements.isEmpty();
            if (tvAchievementTitle != null) {
                tvAchievementTitle.setVisibility(emptyAchievemt ? View.GONE : View.VISIBLE);
            }

            AchievementAdapter adapter = new AchievementAdapter(this);
            adapter.setAchievements(filterAchievements);
            // Uses three columns. Nested scrolling and focus are turned off, so the grid scrolls
            // with the surrounding layout and does not take focus.
            recycleAchievement.setLayoutManager(new GridLayoutManager(this, 3));
            recycleAchievement.setAdapter(adapter);
            recycleAchievement.setNestedScrollingEnabled(false);
            recycleAchievement.setFocusable(false);
        }

        // Show the loading view and load the class exercises, locally if stored, else from the remote source
        String classId = workoutClass.id;
        // presenter.view is cast to ClassInfoActivity, so the presenter must be built with an
        // instance of this class as its view, as onCreate does.
        ClassInfoActivity view = (ClassInfoActivity) presenter.view;
        view.isLoading = true;
        if (view.viewTargetLoading != null) {
            view.viewTargetLoading.setVisibility(View.VISIBLE);
        }
        if (view.viewNoInternet != null) {
            view.viewNoInternet.setVisibility(View.GONE);
        }
        // hasCompletedClass picks the source: a completed class reads its exercises from
        // workoutDao, and any other class fetches them from remoteDataManager. Both streams pass
        // through SchedulerTransformers.INSTANCE before their consumer gets them.
        if (presenter.workoutDataManager.hasCompletedClass(classId)) {
            presenter.workoutDataManager.workoutDao.getWorkoutExercises(classId)
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ClassExercisesConsumer(presenter, classId));
        } else {
            presenter.remoteDataManager.fetchExercises(classId)
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ClassFallbackConsumer(presenter, classId));
        }

        if (workoutClass != null) {
            if (btNext != null) {
                // Opening from an exercise hides the next button together with its divider.
                btNext.setVisibility(startFromExercise ? View.GONE : View.VISIBLE);
            }
            if (viewDivider != null) {
                viewDivider.setVisibility(startFromExercise ? View.GONE : View.VISIBLE);
            }
            if (tvTitle != null) {
                tvTitle.setText(workoutClass.name);
            }
            if (tvTitleEmpty != null) {
                tvTitleEmpty.setText(workoutClass.name);
            }

            // Known groups hide all three level icons with INVISIBLE, which keeps their space in
            // the layout.
            if (IntentUtils.isKnownGroup(workoutClass.id)) {

                if (ivBeginner != null) {
                    ivBeginner.setVisibility(View.INVISIBLE);
                }
                if (ivIntermediate != null) {
                    ivIntermediate.setVisibility(View.INVISIBLE);
                }
                if (ivAdvanced != null) {
                    ivAdvanced.setVisibility(View.INVISIBLE);
                }

            } else {
                // Levels select the icons cumulatively: 0 selects beginner, 1 selects beginner and
                // intermediate, and any other value selects all three.
                int level = workoutClass.level;
                if (level == 0) {
                    if (ivBeginner != null) {
                        ivBeginner.setSelected(true);
                    }
                } else if (level == 1) {
                    if (ivBeginner != null) {
                        ivBeginner.setSelected(true);
                    }
                    if (ivIntermediate != null) {
                        ivIntermediate.setSelected(true);
                    }
                } else {
                    if (ivAdvanced != null) {
                        ivAdvanced.setSelected(true);
                    }
                    if (ivBeginner != null) {
                        ivBeginner.setSelected(true);
                    }
                    if (ivIntermediate != null) {
                        ivIntermediate.setSelected(true);
                    }
                }
            }

            // A resource id of 0 is skipped, which leaves the banner set by the layout.
            int bannerRes = IntentUtils.getBannerResId(workoutClass.id);
            if (ivBanner != null && bannerRes != 0) {
                ivBanner.setImageResource(bannerRes);
            }

            String desc = IntentUtils.getIntroductionTitle(this, workoutClass.id);
            if (tvDesc != null && !TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            }

            if (tvTotalExercise != null) {
                tvTotalExercise.setText(getString(R.string.plan_total_exercise
                        , String.valueOf(workoutClass.totalExercice)));
            }
            // This is integer division, so 30 exercises over 7 days shows 4 per day and the
            // remainder is dropped.
            if (tvExerciseInday != null) {
                tvExerciseInday.setText(getString(R.string.plan_exercise_in_day
                        , String.valueOf(workoutClass.totalExercice / workoutClass.totalDay)));
            }
            String scheduleDesc;
            // A completeType of 0 shows the day count. Other types show the label from
            // IntentUtils.getFrequencyLabel, and an empty label leaves the text unchanged.
            if (workoutClass.completeType == 0) {
                scheduleDesc = getResources().getString(R.string.plan_day_to_complete
                        , String.valueOf(workoutClass.totalDay));
            } else {
                scheduleDesc = IntentUtils.getFrequencyLabel(this, workoutClass.completeType);
            }

            if (tvTotalDay != null && !TextUtils.isEmpty(scheduleDesc)) {
                tvTotalDay.setText(scheduleDesc);
            }

            if (tvTotalTime != null) {
                // Dividing by 60000 turns the millisecond total into minutes, so 1,800,000 shows
                // 30 minutes and, over 3 days, 10 minutes a day.
                int totalMinute = AppUtils.roundToInt(workoutClass.totalTime / 60000d);
                tvTotalTime.setText(getString(R.string.plan_total_minute, String.valueOf(totalMinute)));
            }
            if (tvTimeInday != null) {
                int totalMinuteInday = AppUtils.roundToInt(workoutClass.totalTime / 60000d / workoutClass.totalDay);
                tvTimeInday.setText(getString(R.string.plan_time_in_day, String.valueOf(totalMinuteInday)));
            }
        }
    }

    /**
     * Receives the class's exercise list and a map of exercise details keyed by id. It totals
     * their calories, shows the total and per-day values, and ends the loading state that
     * bindClassData began.
     */
    public void onExercisesLoaded(List<ExerciseInDayNew> exercises, Map<String, WorkoutExercise> exerciseMap) {
        if (viewNoInternet != null) {
            viewNoInternet.setVisibility(View.GONE);
        }
        double totalCalories = defaultValue;
        for (ExerciseInDayNew item : exercises) {
            // Exercises with no entry in the map are skipped and add nothing to the sum.
            WorkoutExercise workoutExercise = exerciseMap.get(item.id);
            if (workoutExercise == null) continue;

            // A TIME unit means repValue counts seconds, so it is scaled by 1000 to milliseconds;
            // otherwise it counts reps and is scaled by timePerRep. For example, 30 seconds
            // becomes 30000 ms, which is 1/120 of an hour.
            boolean isInTime = TextUtils.equals(item.repUnit, "TIME");

            double timeInHour = AppDateUtils.millisToHours(item.repValue * (isInTime ? 1000 : workoutExercise.timePerRep));

            // AppUtils.roundedProduct combines config.weight, the hours and the exercise's met
            // value. As a plain product, a weight of 60, a met of 8 and 1/120 hour give 4.
            totalCalories += AppUtils.roundedProduct(config.weight, timeInHour, workoutExercise.met);
        }

        if (tvTotalCalories != null) {
            String calStr = AppUtils.formatDecimal1(totalCalories);
            tvTotalCalories.setText(getString(R.string.plan_total_calorise, calStr));
        }
        if (tvCaloriesInday != null) {
            // Overwrites totalCalories, so it must come after the total is displayed. Unlike the
            // exercise count per day, this is a floating-point division.
            totalCalories = totalCalories / workoutClass.totalDay;
            String calStr = AppUtils.formatDecimal1(totalCalories);
            tvCaloriesInday.setText(getString(R.string.plan_calo_in_day, calStr));
        }

        if (btNext != null) {
            // The next button gets its active background and is enabled only here, once the
            // exercises have arrived.
            btNext.setBackgroundResource(R.drawable.selector_oranger_r30);
            btNext.setEnabled(true);
        }

        // Clearing the flag lets the next connectivity change run bindClassData again.
        isLoading = false;

        if (viewTargetLoading != null) {
            viewTargetLoading.setVisibility(View.GONE);
        }

        if (viewNoInternet != null) {
            viewNoInternet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.vector_ic_back_white);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
        }

        // The managers are built before the presenter and before bindClassData, which reads
        // dataManager, config and the presenter's managers.
        workoutDataManager = new WorkoutDataManager(this);
        workoutDao = workoutDataManager.workoutDao;

        dataManager = AppDataManager.getInstance(this);
        // config stays null when no info config is stored.
        if (dataManager.getInfoConfig() != null) {
            config = dataManager.getInfoConfig();
        }

        // The presenter must exist before bindClassData, which starts its load through it.
        presenter = new ClassInfoPresenter(this, this);
        bindClassData();
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // Both toolbars are pushed down by the status bar height, and viewStatusbar is sized to
        // the same height, so the content starts below the status bar.
        FrameLayout.MarginLayoutParams p1 = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        p1.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(p1);

        ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) emptyToolbar.getLayoutParams();
        p2.setMargins(0, getStatusBarHeight(), 0, 0);
        emptyToolbar.setLayoutParams(p2);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewStatusbar.getLayoutParams();
        params.height = getStatusBarHeight();
        viewStatusbar.setLayoutParams(params);

        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can fire right after it is
        // registered; the isLoading check in bindClassData then stops a second load. A failed
        // registration is only logged.
        try {
            connectivityReceiver = new ConnectivityReceiver();
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the empty-state texts and image to the no-internet message but does not change
     * which views are visible. Exceptions, such as one from an unbound view, are logged and
     * ignored.
     */
    public final void showNoInternet() {
        noInternetShown = true;
        try {
            tvActionEmpty.setText(getString(R.string.connect_internet));
            tvEmptyDes.setText(getString(R.string.no_internet_connect));
            ivEmpty.setImageResource(R.drawable.vector_no_internet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when onCreate created a receiver.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }

        super.onDestroy();
    }

    /**
     * Handles each connectivity change: when online it hides the no-internet view and binds again,
     * and when offline it switches in the no-internet message.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (IntentUtils.isOnline(ClassInfoActivity.this)) {
                if (viewNoInternet != null) {
                    viewNoInternet.setVisibility(View.GONE);
                }
                bindClassData();
            } else {
                showNoInternet();
            }
        }
    }

    /**
     * Returns null to the base class; the bound toolbar is only positioned, in onCreate.
     */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_info;
    }
}
