/*
 * Closing screen of a finished workout day. onCreate plays a clapping sound, streams confetti,
 * records the finished day as an ActivityCache and has ReviewSubmitPresenter load the day's result
 * and the class overall. configModel holds the weight in kilograms with a unit flag. The weight
 * field and the kg/lb choosers are drawn from it, onValueSet updates it, and saveWeightAndFinish
 * writes it to the profile and to today's WeightTracker row. Review visibility, sign-in results,
 * achievements and a login event keep adjusting the screen. onDestroy unregisters from EventBus,
 * closes the database, releases the player and disposes the presenter's subscriptions.
 */
package com.solmerex.women.homeworkout.result;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.TypeAch;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ActivityCache;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.dialog.DialogShareAchievement;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import org.greenrobot.eventbus.ThreadMode;

import androidx.room.RoomDatabase;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.ActivityCacheRepository;
import unnamed.ResultTodayClassObserver;
import androidx.core.content.ContextCompat;
import unnamed.SchedulerTransformers;
import nl.dionsegijn.konfetti.models.Size;
import unnamed.GoogleLoginManager;
import unnamed.DayClassObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import nl.dionsegijn.konfetti.ParticleSystem;
import unnamed.NumberPickerDialog;
import unnamed.ReviewSubmitPresenter;
import unnamed.ResultView;
import unnamed.RateManager;
import unnamed.SchedulerTransformers;
import unnamed.ScreenHelper;
import nl.dionsegijn.konfetti.models.Shape;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WeightTrackerObserver;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;
import unnamed.AppDataManager;

/**
 * Acts as the ResultView passed to ReviewSubmitPresenter and receives picked values from
 * NumberPickerDialog through onValueSet.
 */
public class ResultTodayActivity extends BaseActivity implements ResultView, NumberPickerDialog.OnValueSetListener {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_four)
    public AppCompatImageView ivFour;
    @BindView(R.id.iv_harder)
    public AppCompatImageView ivHarder;
    @BindView(R.id.iv_three)
    public AppCompatImageView ivThree;
    @BindView(R.id.iv_two)
    public AppCompatImageView ivTwo;
    @BindView(R.id.iv_easily)
    public AppCompatImageView ivEasily;
    @BindView(R.id.view_lb_choose)
    public androidx.constraintlayout.widget.ConstraintLayout viewLbChoose;
    @BindView(R.id.view_kg_choose)
    public androidx.constraintlayout.widget.ConstraintLayout viewKgChoose;
    @BindView(R.id.et_weight)
    public CustomTextView etWeight;
    @BindView(R.id.tv_calories)
    public CustomTextView tvCalories;
    @BindView(R.id.tv_minutes)
    public CustomTextView tvMinutes;
    @BindView(R.id.tv_exercise)
    public CustomTextView tvExercise;
    @BindView(R.id.tv_congra_class)
    public CustomTextView tvCongraClass;
    @BindView(R.id.tv_congra_title)
    public CustomTextView tvCongraTitle;
    @BindView(R.id.tv_enable_review_fit)
    public TextView tvReview;
    @BindView(R.id.view_review)
    public View viewReview;
    @BindView(R.id.tv_review_fit)
    public TextView tvReviewFit;
    @BindView(R.id.iv_banner_class)
    public ImageView ivBannerClass;
    @BindView(R.id.view_rate)
    public View viewRate;
    @BindView(R.id.view_bottom)
    public View viewBottomRate;
    @BindView(R.id.tv_percent)
    public CustomTextView tvPercent;
    @BindView(R.id.progress_exercise)
    public ProgressBar progressExercise;
    @BindView(R.id.viewKonfetti)
    public KonfettiView viewKonfetti;

    public AppDataManager userPrefs;
    public WeightTracker weightTracker;
    public MediaPlayer mediaPlayer;
    public ReviewSubmitPresenter presenter;
    public WorkoutDataManager dbHelper;
    public AppDataManager profileStore;
    public String pendingClassId;
    public ReviewModel pendingReview;
    public boolean hasSubmittedReview;
    public boolean isLoggedIn;
    /**
     * Stays -1 until onCreate reads the day index from the intent, which falls back to 0 when the
     * extra is absent.
     */
    public int workoutDayIndex = -1;
    public ClassOverall classOverall;
    /**
     * -1 marks that no difficulty feedback has been chosen.
     */
    public int feedbackLevel = -1;
    public InfoConfigModel configModel;
    public GoogleLoginManager googleLoginManager;
    public RateManager rateManager;


    /**
     * The screen has no toolbar, so null is returned to the base activity.
     */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_today;
    }

    /**
     * weightInKg holds the number in the picked unit, not always kilograms. For example, picking
     * 150 with unit 1 stores lbsToKg(150) in configModel while the field still shows 150 formatted
     * as pounds. With unit 0 the value is stored as given.
     */
    @Override
    public void onValueSet(double weightInKg, int unit, boolean isHeight) {
        // A height is ignored here. A picked weight rewrites the model and the weight field.
        if (isHeight || configModel == null) return;
        configModel.unit = unit;
        configModel.weight = unit == 1 ? AppUtils.lbsToKg(weightInKg) : weightInKg;
        if (etWeight != null) {
            etWeight.setText(AppUtils.formatMeasurement(unit, weightInKg));
        }
        updateUnitViews(unit);
    }

    /**
     * Needs configModel, userPrefs, presenter and dbHelper, which are all set in onCreate. The
     * profile is saved first, then today's weight entry.
     */
    public final void saveWeightAndFinish() {
        Date now = new Date();
        // Weight is always stored in kilograms: configModel holds kilograms (a pounds entry is
        // converted when picked), and unit keeps 1 so it can be shown in pounds again.
        // Logged-in users keep their weight through ConfigLoader. Guests keep it in the
        // AppDataManager config model. Only weight and unit are copied into the stored model.
        if (userPrefs.isLoggedIn()) {
            // Starts from the merged stored config so that only weight and unit change and the
            // other profile fields keep their values.
            InfoConfigModel savedModel = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());
            savedModel.weight = configModel.weight;
            savedModel.unit = configModel.unit;
            GoogleLoginManager.saveAndUpload(this, savedModel);
        } else {
            InfoConfigModel userModel = userPrefs.getInfoConfig();
            userModel.weight = configModel.weight;
            userModel.unit = configModel.unit;
            userPrefs.saveInfoConfig(userModel);
        }
        // A null tracker means onCreate found no weight row for today's date key. A new row is
        // then inserted asynchronously, and the activity does not finish here; what follows is
        // left to WeightTrackerObserver.
        if (weightTracker == null) {
            ReviewSubmitPresenter trackerPresenter = presenter;
            WeightTracker tracker = new WeightTracker(configModel.weight, now, AppDateUtils.toDateInt(now));
            trackerPresenter.workoutDao.insertWeightTracker(tracker).compose(SchedulerTransformers.INSTANCE).subscribe(new WeightTrackerObserver(trackerPresenter));
        } else {
            // An existing row for today is overwritten in place, so there is at most one row per
            // date key from this path. Events 6 and 2 are posted before the screen closes.
            weightTracker.weight = configModel.weight;
            dbHelper.saveWeight(weightTracker);
            EventBus.getDefault().post(new EventMessage(6));
            EventBus.getDefault().post(new EventMessage(2));
            finish();
        }
    }

    /**
     * With hasSubmitted true, the review view is always shown, and a review with a rating above 0
     * switches the labels to update mode and is kept as pendingReview. With hasSubmitted false,
     * the view is shown only when there is no review or its rate is 0 or less. For example, rate 4
     * hides it and rate 0 shows it.
     */
    public void updateReviewState(ReviewModel review, boolean hasSubmitted) {
        if (hasSubmitted) {
            setReviewVisible(true);
            if (review != null && review.rate > 0) {
                hasSubmittedReview = true;
                pendingReview = review;
                if (tvReview != null) {
                    tvReview.setText(R.string.all_text_update);
                }
                if (tvReviewFit != null) {
                    tvReviewFit.setText(getString(R.string.result_review_update_title));
                }
            }
        } else {
            setReviewVisible(review == null || review.rate <= 0);
        }
    }

    /**
     * Sets the stored "key_reload_data_review" flag to true and shows the success toast. The
     * review and isReload arguments are not read.
     */
    public void onReviewSaved(ReviewModel review, boolean isReload) {
        AppDataManager.getInstance(this).putBoolean("key_reload_data_review", Boolean.TRUE);
        Toast.makeText(this, getResources().getString(R.string.cucess_review), Toast.LENGTH_LONG).show();
    }

    public void showReviewSuccess() {
        Toast.makeText(this, getResources().getString(R.string.cucess_review), Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps a short recent list with the newest entry first. For TRAINNING30DAY, the first entry
     * with the same achievement index is removed before the insert, so that achievement moves to
     * the front instead of being duplicated. The index alone is compared, not the type.
     */
    public final void showAchievement(UserAchievement ach) {
        List<UserAchievement> list = userPrefs.getUserAchievements();
        if (list.isEmpty()) {
            list.add(ach);
            userPrefs.saveAchievements(list);
            EventBus.getDefault().post(new EventMessage(9));
        } else {
            TypeAch type = ach.getTypeAchievement();
            int achIdx = ach.getAchievementIndex();
            if (type == TypeAch.TRAINNING30DAY) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UserAchievement uAch = list.get(i);
                    if (achIdx == uAch.getAchievementIndex()) {
                        list.remove(uAch);
                        break;
                    }
                }
            }
            list.add(0, ach);
            // Only the entry at index 4 is dropped. A list of 4 grows to 5 and loses its oldest
            // entry, leaving 4.
            if (list.size() > 4) {
                list.remove(4);
            }
            userPrefs.saveAchievements(list);
            EventBus.getDefault().post(new EventMessage(9));
        }
        // The share dialog opens for every achievement passed in, after the list has been saved
        // and event 9 posted.
        DialogShareAchievement dia = new DialogShareAchievement(ResultTodayActivity.this, R.layout.dialog_share_achievement, ach);
        dia.showDialog(true, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Only request code 200 goes on to the sign-in
        // manager, and only if one exists.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 200) {
            if (googleLoginManager != null) {
                googleLoginManager.handleSignInResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Event 6 is posted before the default back handling finishes the activity.
        EventBus.getDefault().post(new EventMessage(6));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while the result screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dbHelper = new WorkoutDataManager(this);
        WorkoutDao workoutDao = dbHelper.workoutDao;
        userPrefs = AppDataManager.getInstance(this);
        userPrefs.setInitialized(true);
        isLoggedIn = userPrefs.isLoggedIn();
        configModel = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());
        presenter = new ReviewSubmitPresenter(this, this);
        // Looks up today's weight row by the integer date key. The result decides whether
        // saveWeightAndFinish inserts or updates.
        weightTracker = workoutDao.getWeightTracker(AppDateUtils.toDateInt(new Date()));
        mediaPlayer = MediaPlayer.create(ResultTodayActivity.this, R.raw.shout_and_clapping);
        mediaPlayer.start();
        ScreenHelper.setup(this);
        // The check prevents a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int color1 = ContextCompat.getColor(this, R.color.co_yellow);
        int color2 = ContextCompat.getColor(this, R.color.co_blue);
        int color3 = ContextCompat.getColor(this, R.color.co_green);
        int color4 = ContextCompat.getColor(this, R.color.co_oranger);
        int color5 = ContextCompat.getColor(this, R.color.co_pink);
        ParticleSystem builder = new ParticleSystem(viewKonfetti);
        builder.addColors(color1, color2, color3, color4, color5);
        // Konfetti directions are in degrees, so 0 to 400 covers every direction. Particles live
        // 1500 ms and shrink out as they fade.
        builder.setDirection(0.0, 400.0);
        builder.setSpeed(1.0f, 5.0f);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(1500L);
        builder.addShapes(Shape.RECT, Shape.CIRCLE);
        builder.addSizes(new Size(10, 5.0f));
        // confetti starts along a line just above the top edge of the view
        builder.setPosition(0.0f, viewKonfetti.getWidth() + 1000.0f, -50.0f, -50.0f);
        // Emits 80 particles per second for 3000 ms.
        builder.streamFor(80, 3000L);
        Intent intent = getIntent();
        if (intent != null) {
            String classIdDay = intent.getStringExtra("intent_class_day_id");
            String workoutClassId = intent.getStringExtra("intent_workout_class_id");
            workoutDayIndex = intent.getIntExtra("intent_workout_class_day_index", 0);
            // All of the recording and loading below depends on the class-day id. Without it, only
            // the weight UI is set up.
            if (!TextUtils.isEmpty(classIdDay)) {
                // The user's existing review is requested only for signed-in users, using the
                // workout class id rather than the class-day id.
                if (isLoggedIn) {
                    UserModel user = userPrefs.getUser();
                    presenter.loadReview(workoutClassId, user.id, false);
                }
                int dayIdx = workoutDayIndex;
                AppDataManager prefs = AppDataManager.getInstance(this);
                boolean isLoginUser = prefs.isLoggedIn();
                UserModel user = prefs.getUser();
                ActivityCacheRepository cacheRepository = ActivityCacheRepository.getInstance(getApplicationContext());
                ArrayList<ActivityCache> entities = new ArrayList<>();
                // A positive achievement index stores the cache entry as type 2 with that index.
                // Otherwise it is type 1 with index 0. The day index is stored in both cases.
                int achIndex = AppUtils.getAchievementIndex(workoutClassId, dayIdx, false);
                ActivityCache activityCache = new ActivityCache();
                activityCache.classId = workoutClassId;
                // Guests, or a logged-in state without a stored user, are recorded with an empty
                // user id.
                activityCache.userId = isLoginUser && user != null ? user.id : "";
                activityCache.date = System.currentTimeMillis();
                if (achIndex > 0) {
                    activityCache.type = 2;
                    activityCache.achievementIndex = achIndex;
                    activityCache.dayIndex = dayIdx;
                } else {
                    activityCache.type = 1;
                    activityCache.achievementIndex = 0;
                    activityCache.dayIndex = dayIdx;
                }
                entities.add(activityCache);
                cacheRepository.saveActivityCaches(entities);
                ReviewSubmitPresenter dayPresenter = presenter;
                // The day result is fetched by the class-day id and the class overall by the
                // workout class id. Both run through the same scheduler transformer, and their
                // observers report back to the presenter.
                Single single = dayPresenter.workoutDao.getResultToday(classIdDay);
                SchedulerTransformers transformer = SchedulerTransformers.INSTANCE;
                single.compose(transformer).subscribe(new DayClassObserver(dayPresenter));
                ReviewSubmitPresenter overallPresenter = presenter;
                overallPresenter.workoutDao.getClassOverallByKey(workoutClassId).compose(transformer).subscribe(new ResultTodayClassObserver(overallPresenter));
            }
        }
        // configModel is re-read after the intent work so the weight field shows the merged stored
        // profile.
        configModel = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());
        // The stored weight is in kilograms. Unit 0 shows it as is, and any other unit converts it
        // to pounds for display.
        String weight = configModel.unit == 0 ? AppUtils.formatMeasurement(configModel.unit, configModel.weight) : AppUtils.formatMeasurement(configModel.unit, AppUtils.kgToLbs(configModel.weight));
        if (etWeight != null) {
            etWeight.setText(weight);
        }
        updateUnitViews(configModel.unit);
        // Signed-in users start with the review view hidden until updateReviewState decides
        // otherwise.
        if (isLoggedIn) setReviewVisible(false);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from reaching a view that is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (dbHelper != null) {
            RoomDatabase database = dbHelper.database;
            if (database != null && database.isOpen()) {
                // RoomDatabase.close() takes its close lock and stops multi-instance invalidation
                // before the open helper closes.
                database.close();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Disposing stops pending database results from being delivered to observers after the
        // activity is gone.
        if (presenter != null) {
            CompositeDisposable disposables = presenter.disposables;
            if (disposables != null && !disposables.isDisposed()) {
                presenter.disposables.dispose();
            }
        }
        if (googleLoginManager != null) {
            googleLoginManager.release();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only type 13 is handled: it re-reads the login state and, once
     * signed in with a pending class id, reloads the review with the reload flag set to true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.type) {
            case 13: {
                isLoggedIn = userPrefs.isLoggedIn();
                if (presenter != null) {
                    if (!TextUtils.isEmpty(pendingClassId) && isLoggedIn) {
                        UserModel user = userPrefs.getUser();
                        presenter.loadReview(pendingClassId, user.id, true);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The applause is paused here, and onResume does not restart it.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears all five difficulty icons before selecting the tapped one, so at most one of them
     * stays selected.
     */
    public final void selectFeedback(ImageView view) {
        ivEasily.setSelected(false);
        ivTwo.setSelected(false);
        ivThree.setSelected(false);
        ivFour.setSelected(false);
        ivHarder.setSelected(false);
        view.setSelected(true);
    }

    public final void setReviewVisible(boolean visible) {
        if (viewReview != null) {
            viewReview.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unit 0 shows the kilogram chooser. Any other value shows the pound chooser. Null checks
     * allow a layout that lacks either view.
     */
    public final void updateUnitViews(int unit) {
        if (unit == 0) {
            if (viewKgChoose != null) viewKgChoose.setVisibility(View.VISIBLE);
            if (viewLbChoose != null) viewLbChoose.setVisibility(View.GONE);
        } else {
            if (viewLbChoose != null) viewLbChoose.setVisibility(View.VISIBLE);
            if (viewKgChoose != null) viewKgChoose.setVisibility(View.GONE);
        }
    }
}
