/*
 * Shows a workout class's summary page inside ClassDetailActivity: description, total and per-day
 * time, exercise count, calories, a certificate preview and the achievements tied to the class.
 * onViewCreated resolves the activity, config and presenter, then reads the class from the
 * arguments or from the activity. refreshData fills the fixed figures and starts an exercise load
 * through the presenter, and onExerciseDataLoaded takes the loaded exercises to sum calories and
 * clear the loading state. loadData, onExerciseDataLoaded and setMyClass derive the activity's
 * action button from the joined, downloaded and complete flags, while pendingUpdate and
 * reloadPending hold work back until the fragment is added or resumed.
 */
package com.solmerex.women.homeworkout.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.AchievementAdapter;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.dialog.DialogInstallTTSEnige;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClassDetailPresenter;
import unnamed.SchedulerTransformers;
import unnamed.SchedulerTransformers;
import org.greenrobot.eventbus.EventBus;
import unnamed.WorkoutDataManager;
import unnamed.IntentUtils;
import unnamed.GoogleLoginManager;
import unnamed.BaseFragment;
import unnamed.AppUtils;
import unnamed.AppDateUtils;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.StringUtils;
import unnamed.AppDataManager;
import unnamed.StringDecoder;
import unnamed.FragmentTarget;
import unnamed.ExercisePlayer;
import unnamed.ExercisesLoadObserver;
import unnamed.ClassDetailLoadObserver;
import unnamed.TtsManager;

/**
 * Implements FragmentTarget so the presenter can be built with this fragment as its view, which
 * refreshData later casts back to FragmentInfo.
 */
public class FragmentInfo extends BaseFragment implements FragmentTarget {

    @BindView(R.id.tv_desc)
    public CustomTextView tvDesc;
    @BindView(R.id.tv_total_time)
    public CustomTextView tvTotalTime;
    @BindView(R.id.tv_time_inday)
    public CustomTextView tvTimeInday;
    @BindView(R.id.iv_total_calories)
    public CustomTextView tvTotalCalories;
    @BindView(R.id.tv_calories_inday)
    public CustomTextView tvCaloriesInday;
    @BindView(R.id.tv_total_exercise)
    public CustomTextView tvTotalExercise;
    @BindView(R.id.tv_exercise_inday)
    public CustomTextView tvExerciseInday;
    @BindView(R.id.tv_total_day)
    public CustomTextView tvTotalDay;
    @BindView(R.id.view_target_loading)
    public RelativeLayout viewTargetLoading;
    @BindView(R.id.view_certificate)
    public CertificateView viewCertificate;
    @BindView(R.id.view_no_internet)
    public ViewGroup viewNoInternet;
    @BindView(R.id.tv_empty_des)
    public TextView tvEmptyDes;
    @BindView(R.id.tv_action_empty)
    public TextView tvActionEmpty;
    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R.id.tv_certificate_title)
    public CustomTextView tvCertificateTitle;
    @BindView(R.id.tv_achievement_title)
    public CustomTextView tvAchievementTitle;
    @BindView(R.id.recycle_achievement)
    public RecyclerView recycleAchievement;

    /**
     * Assigned in onViewCreated and null before it, which is why most paths check it first.
     */
    public ClassDetailActivity activity;
    /**
     * True while an exercise load is in flight, so refreshData returns early instead of starting a
     * second one; cleared by onExerciseDataLoaded, onDestroyView and the first onResume.
     */
    public boolean loading;
    public ClassOverall classOverall;
    public MyClass myClass;

    /**
     * Set when loadData runs before the fragment is added; onViewCreated replays loadData once a
     * class is known.
     */
    public boolean pendingUpdate = false;
    /**
     * Button code sent to the activity: 4 when not joined, 5 when joined, 12 when complete, 13
     * when joined or complete but not downloaded.
     */
    public int buttonState;
    public String buttonText = StringDecoder.decode(-257904492263769L);
    /**
     * Becomes true after the first onExerciseDataLoaded; from then on loadData only recomputes the
     * button instead of reloading.
     */
    public boolean dataLoaded;
    /**
     * Set when loadData wants a refresh while the fragment is not resumed; onResume consumes it.
     */
    public boolean reloadPending;
    public WorkoutClassDay workoutDay;
    public AppDataManager appDataManager;
    /**
     * Supplies the body weight for the calorie sum; only assigned when AppDataManager returns a
     * config.
     */
    public InfoConfigModel infoConfig;
    public ExercisePlayer exercisePlayer;
    public TtsManager ttsManager;

    public DialogInstallTTSEnige ttsInstallDialog;

    public ClassDetailPresenter presenter;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void loadData() {
        // Pushes the current state first, so the button shows the last known values even when the
        // rest of the method defers.
        if (activity != null &&  activity.isInfoPageShown()) {
            activity.updateButtonState(buttonState, buttonText);
        }
        if (!isAdded()) {
            pendingUpdate = true;
            return;
        }

        pendingUpdate = false;

        // After data has loaded, only the button is recomputed. For example, joined but not
        // downloaded gives the download text and state 13, and complete and downloaded gives the
        // start text and state 12.
        if (dataLoaded && activity != null) {
            boolean isJoined = myClass != null && myClass.isJoined;
            boolean isDownloaded = myClass != null && myClass.downloadComplete;
            boolean isFinish = myClass != null && myClass.isComplete;

            buttonText = activity.getString((isJoined || isFinish) ? R.string.all_start : R.string.all_join);
            if (!isDownloaded && (isJoined || isFinish)) {
                buttonText = activity.getString(R.string.download_exercise);
            }

            // Order matters: completion overrides the joined code, and a missing download
            // overrides both.
            buttonState = isJoined ? 5 : 4;
            if (isFinish) {
                buttonState = 12;
            }
            if (!isDownloaded && (isJoined || isFinish)) {
                buttonState = 13;
            }

            if (activity != null && activity.isInfoPageShown()) {
                activity.updateButtonState(buttonState, buttonText);
            }
            return;
        }

        // A refresh needs a resumed fragment; otherwise onResume runs it later through
        // reloadPending.
        if (isResumed()) {
            refreshData();
        } else {
            reloadPending = true;
        }
    }

    /**
     * Builds the achievement grid for a class from stored achievements, or from
     * AppUtils.buildAchievements when none are stored, keeping only non-title rows whose class id
     * is in classGroups.
     */
    public final void showAchievements(ClassOverall classOverall) {
        if (classOverall == null) return;
        if (appDataManager == null) appDataManager = AppDataManager.getInstance(activity);
        List<UserAchievement> achievements = appDataManager.getUserAchievements();
        if (achievements == null || achievements.isEmpty()) {
            achievements = AppUtils.buildAchievements(activity);
        }

        ArrayList<UserAchievement> showList = new ArrayList<>();
        String classId = classOverall.id;
        // Class ids whose achievements are listed for this class
        ArrayList<String> classGroups = new ArrayList<>();

        // Each flag is false when the class id equals one of three encoded ids. A match replaces
        // the filter with that group's fixed three ids, and a class in no group filters on its own
        // id.
        boolean outsideFirstGroup = !TextUtils.equals(StringDecoder.decode(-248657427675481L), classId) && !TextUtils.equals(StringDecoder.decode(-248507103820121L), classId) && !TextUtils.equals(StringDecoder.decode(-250572983089497L), classId);
        boolean outsideSecondGroup = !TextUtils.equals(StringDecoder.decode(-250006047406425L), classId) && !TextUtils.equals(StringDecoder.decode(-249855723551065L), classId) && !TextUtils.equals(StringDecoder.decode(-249722579564889L), classId);
        boolean outsideThirdGroup = !TextUtils.equals(StringDecoder.decode(-251354667137369L), classId) && !TextUtils.equals(StringDecoder.decode(-251204343282009L), classId) && !TextUtils.equals(StringDecoder.decode(-251071199295833L), classId);

        if (!outsideFirstGroup) {
            StringUtils.addDecoded(-250422659234137L, classGroups, -250289515247961L, -250139191392601L);
        } else if (!outsideSecondGroup) {
            StringUtils.addDecoded(-251771278965081L, classGroups, -251638134978905L, -251487811123545L);
        } else if (!outsideThirdGroup) {
            StringUtils.addDecoded(-250920875440473L, classGroups, -250787731454297L, -252836430854489L);
        } else {
            classGroups.add(classId);
        }

        // Matching achievements are mutated in place: their level list is emptied and they are
        // marked complete before display.
        for (UserAchievement achievement : achievements) {
            if (!achievement.isTitle() && classGroups.contains(achievement.getClassId())) {
                achievement.setListLevel(new ArrayList<>());
                achievement.setComplete(true);
                showList.add(achievement);
            }
        }

        boolean isEmpty = showList.isEmpty();
        if (tvAchievementTitle != null) {
            tvAchievementTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        AchievementAdapter adapter = new AchievementAdapter(activity);
        adapter.setAchievements(showList);
        // A three-column grid with nested scrolling off, so the list scrolls with the page rather
        // than on its own.
        recycleAchievement.setLayoutManager(new GridLayoutManager(activity, 3));
        recycleAchievement.setAdapter(adapter);
        recycleAchievement.setNestedScrollingEnabled(false);
        recycleAchievement.setFocusable(false);
    }

    /**
     * Retry action on the empty state; while offline it only shows a toast and does not start a
     * load.
     */
    @OnClick({R.id.tv_action_empty})
    public void clickActionRefresh() {
        if (activity == null) return;
        if (!IntentUtils.isOnline(activity)) {
            Toast.makeText(activity, getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
        } else {
            refreshData();
        }
    }

    /**
     * Skips when a load is running or no class is set. A class with no completed local copy cannot
     * load offline, so the no-internet view is shown and nothing else runs.
     */
    public final void refreshData() {
        if (loading || classOverall == null) return;
        if (!presenter.localDatabase.hasCompletedClass(classOverall.id) && !IntentUtils.isOnline(activity)
                && viewNoInternet != null) {
            activity.resetFragmentsState();
            viewNoInternet.setVisibility(View.VISIBLE);
            return;
        }
        // Certificate and achievements come from local state, so they are drawn before the
        // exercise load starts.
        updateCertificate();
        showAchievements(classOverall);

        ClassDetailPresenter presenter = this.presenter;
        ClassOverall classOverall = this.classOverall;
        // presenter.view is this fragment, because onViewCreated builds the presenter with this;
        // setting loading here blocks re-entry until onExerciseDataLoaded resets it.
        FragmentInfo fragmentInfo = (FragmentInfo) presenter.view;
        fragmentInfo.loading = true;
        RelativeLayout relativeLayout = fragmentInfo.viewTargetLoading;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup viewGroup = fragmentInfo.viewNoInternet;
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
        // Stores the class row when the DAO lacks it; the insert is subscribed without an
        // observer, so its result is not awaited.
        if (!presenter.localDatabase.workoutDao.hasClass(classOverall.id)) {
            if (presenter.localDatabase == null) {
                presenter.localDatabase = new WorkoutDataManager(presenter.context);
            }
            presenter.localDatabase.workoutDao.insertClassOverall(classOverall).compose(SchedulerTransformers.INSTANCE).subscribe();
        }
        // A class completed locally reads its exercises from the local DAO, and any other class
        // fetches them through dataHelper; both observers get the presenter and the class id.
        if (presenter.localDatabase.hasCompletedClass(classOverall.id)) {
            String classId = classOverall.id;
            presenter.localDatabase.workoutDao.getWorkoutExercises(classId).compose(SchedulerTransformers.INSTANCE).subscribe(new ExercisesLoadObserver(presenter, classId));
        } else {
            String classId = classOverall.id;
            presenter.dataHelper.fetchExercises(classId).compose(SchedulerTransformers.INSTANCE).subscribe(new ClassDetailLoadObserver(presenter, classId));
        }

        ClassOverall classOverall1 = this.classOverall;
        if (classOverall1 != null) {
            String subTitle = IntentUtils.getIntroductionTitle(activity, classOverall1.id);
            if (tvDesc != null && !TextUtils.isEmpty(subTitle)) {
                tvDesc.setText(subTitle);
            }

            if (tvTotalExercise != null) {
                tvTotalExercise.setText(getString(R.string.plan_total_exercise, String.valueOf(this.classOverall.totalExercice)));
            }
            if (tvExerciseInday != null) {
                ClassOverall classOverall2 = this.classOverall;
                // Integer division: 30 exercises over 7 days shows 4.
                tvExerciseInday.setText(getString(R.string.plan_exercise_in_day, String.valueOf(classOverall2.totalExercice / classOverall2.totalDay)));
            }

            int completeType = this.classOverall.completeType;
            // completeType 0 shows the day-count text with totalDay; any other value shows
            // IntentUtils' frequency label for that type.
            String totalDayText = completeType == 0
                    ? getResources().getString(R.string.plan_day_to_complete, String.valueOf(this.classOverall.totalDay))
                    : IntentUtils.getFrequencyLabel(activity, completeType);

            if (tvTotalDay != null && !TextUtils.isEmpty(totalDayText)) {
                tvTotalDay.setText(totalDayText);
            }

            if (tvTotalTime != null) {
                // totalTime is in milliseconds: 5,400,000 / 60000.0 = 90.0, shown as 90 minutes
                // after AppUtils.roundToInt.
                String minutes = String.valueOf(AppUtils.roundToInt(this.classOverall.totalTime / 60000.0));
                tvTotalTime.setText(getString(R.string.plan_total_minute, minutes));
            }

            if (tvTimeInday != null) {
                ClassOverall classOverall2 = this.classOverall;
                // The per-day figure divides the minutes by totalDay before rounding, so 90
                // minutes over 3 days shows 30.
                tvTimeInday.setText(getString(R.string.plan_time_in_day, String.valueOf(AppUtils.roundToInt((classOverall2.totalTime / 60000.0) / classOverall2.totalDay))));
            }
        }
    }

    /**
     * Receives one day's exercise entries plus a map from exercise id to its workout data, and
     * turns them into the calorie totals. It also ends the loading state started by refreshData
     * and records the day.
     */
    public void onExerciseDataLoaded(List<ExerciseInDayNew> entities, Map<String, WorkoutExercise> exerciseMap, WorkoutClassDay day) {
        if (viewNoInternet != null) {
            viewNoInternet.setVisibility(View.GONE);
        }
        double sumCalories = 0;
        for (ExerciseInDayNew entity : entities) {
            WorkoutExercise workoutExercise = exerciseMap.get(entity.id);
            if (workoutExercise != null) {
                // When repUnit equals the encoded unit, each rep value counts as 1000 ms, so 30
                // gives 30000 ms; otherwise the rep value is multiplied by the exercise's
                // timePerRep. Entries with no map match are skipped.
                boolean isRepUnit = TextUtils.equals(entity.repUnit, StringDecoder.decode(-257788528146777L));

                double hours = AppDateUtils.millisToHours(entity.repValue * (isRepUnit ? 1000 : workoutExercise.timePerRep));
                // Adds AppUtils.roundedProduct of the user's weight, the duration in hours and the
                // exercise's MET value.
                sumCalories += AppUtils.roundedProduct(infoConfig.weight, hours, workoutExercise.met);
            }
        }

        if (tvTotalCalories != null) {
            String caloriesText = AppUtils.formatDecimal1(sumCalories);
            tvTotalCalories.setText(getString(R.string.plan_total_calorise, caloriesText));
        }
        if (tvCaloriesInday != null) {
            // Per-day calories are the whole sum over totalDay, so 210 over 7 days gives 30.0.
            String caloriesText = AppUtils.formatDecimal1(sumCalories / (double) classOverall.totalDay);
            tvCaloriesInday.setText(getString(R.string.plan_calo_in_day, caloriesText));
        }
        loading = false;
        if (viewTargetLoading != null) {
            viewTargetLoading.setVisibility(View.GONE);
        }
        if (viewNoInternet != null) {
            viewNoInternet.setVisibility(View.GONE);
        }

        // Only the first load sets the button here; later calls to loadData handle it through the
        // dataLoaded branch. Being joined counts as being complete for the start label.
        if (!dataLoaded && activity != null) {
            boolean isCompleted = myClass != null && (myClass.isComplete || myClass.isJoined);
            boolean isDownloaded = myClass != null && myClass.downloadComplete;
            boolean isFinished = myClass != null && myClass.isComplete;

            buttonText = activity.getString(isCompleted ? R.string.all_start : R.string.all_join);
            if (!isDownloaded && isCompleted) {
                buttonText = activity.getString(R.string.download_exercise);
            }

            buttonState = isCompleted ? 5 : 4;
            if (isFinished) {
                buttonState = 12;
            }
            if (!isDownloaded && isCompleted) {
                buttonState = 13;
            }

            if (activity != null && activity.isInfoPageShown()) {
                activity.updateButtonState(buttonState, buttonText);
            }
        }
        dataLoaded = true;
        workoutDay = day;
    }

    /**
     * Updates the class and the button label but not buttonState, and needs activity to be set, so
     * it can only run after onViewCreated.
     */
    public void setMyClass(MyClass myClass) {
        this.myClass = myClass;
        boolean isComplete = myClass != null && (myClass.isComplete || myClass.isJoined);
        boolean isDownloadComplete = myClass != null && myClass.downloadComplete;

        buttonText = activity.getString(isComplete ? R.string.all_start : R.string.all_join);
        if (!isDownloadComplete && isComplete) {
            buttonText = activity.getString(R.string.download_exercise);
        }
    }

    /**
     * Draws the certificate card: hidden for classes in IntentUtils' known group, the real
     * completion date for a finished class, and otherwise a projected date with the demo label.
     */
    public final void updateCertificate() {
        ClassOverall classOverall = this.classOverall;
        if (classOverall == null) return;

        if (IntentUtils.isKnownGroup(classOverall.id)) {
            if (tvCertificateTitle != null) {
                tvCertificateTitle.setVisibility(View.GONE);
            }
            if (viewCertificate != null) {
                viewCertificate.setVisibility(View.GONE);
            }
            return;
        }

        // Merges the signed-in user's info into a fresh config, and only its name is used for the
        // certificate.
        InfoConfigModel configModel = GoogleLoginManager.mergeInfoConfig(activity, new InfoConfigModel());
        if (viewCertificate == null) return;

        boolean isCompleted = myClass != null && myClass.isComplete;
        if (isCompleted) {
            // shortDateComplete is parsed by AppDateUtils.parseDateInt into the date printed on
            // the certificate.
            Date completedDate = AppDateUtils.parseDateInt(myClass.shortDateComplete);
            viewCertificate.showCertificate(configModel.name, this.classOverall.name,
                    this.classOverall.level, completedDate, this.classOverall.isPremium);
            viewCertificate.setVisibleDemoLabel(false);
            return;
        }

        // A joined class projects from the DAO's countClass for the class and any other from
        // totalDay; 10 days added to today's calendar date gives a date ten days ahead.
        Integer remainingDays = (myClass != null && myClass.isJoined)
                ? presenter.localDatabase.workoutDao.countClass(this.classOverall.id)
                : this.classOverall.totalDay;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, remainingDays);
        long projectedMillis = calendar.getTimeInMillis();

        viewCertificate.setVisibleDemoLabel(true);
        viewCertificate.showCertificate(configModel.name, this.classOverall.name,
                this.classOverall.level, new Date(projectedMillis), this.classOverall.isPremium);
    }

    /**
     * Undoes the EventBus registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * Disposes the presenter's subscriptions so load callbacks stop once the views are gone, and
     * clears loading so the next view can refresh.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.disposables != null) {
            presenter.disposables.dispose();
        }
        loading = false;
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread: type 15 redraws the certificate, type 17 rebuilds the
     * achievements, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.type) {
            case 15:
                updateCertificate();
                break;
            case 17:
                showAchievements(classOverall);
                break;
            default:
                break;
        }
    }

    /**
     * When the class was not yet known, it is taken from the activity and loaded now; otherwise a
     * refresh that loadData deferred is run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (classOverall == null && activity != null) {
            classOverall = activity.classData;
            myClass = activity.myClass;
            loading = false;
            refreshData();
        } else if (reloadPending) {
            reloadPending = false;
            refreshData();
        }
    }

    /**
     * Order matters: activity, data manager and config must be set before the presenter and class
     * are set up, because refreshData and loadData use them all.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        activity = (ClassDetailActivity) getActivity();
        appDataManager = AppDataManager.getInstance(activity);

        if (activity.isInfoPageShown()) {
            activity.updateButtonState(buttonState, buttonText);
        }

        if (appDataManager.getInfoConfig() != null) {
            infoConfig = appDataManager.getInfoConfig();
        }

        presenter = new ClassDetailPresenter(activity, this);
        if (getArguments() != null) {
            // Arguments take priority; the class and the user's record are read as Serializable
            // under encoded keys.
            this.classOverall = (ClassOverall) getArguments().getSerializable(StringDecoder.decode(-257908787231065L));
            this.myClass = (MyClass) getArguments().getSerializable(StringDecoder.decode(-257835772787033L));
        } else {
            this.classOverall = activity.classData;
            this.myClass = activity.myClass;
        }

        // With no class the pending update is left in place and runs later.
        if (this.classOverall == null) {
            return;
        }

        if (pendingUpdate) {
            loadData();
        }
    }
}
