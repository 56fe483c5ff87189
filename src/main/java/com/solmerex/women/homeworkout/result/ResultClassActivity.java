/*
 * Shows the results screen after a workout class: on creation it keeps the screen on, plays a
 * cheering sound, registers with EventBus and starts a confetti stream. When the intent carries a
 * class id, it also asks the ReviewPresenter for the user's review (only when logged in), writes
 * activity cache rows and loads the class overview through an Rx stream observed by
 * ResultOverallObserver. The presenter reports back through the ResultClassView methods
 * updateReviewState and showCourseSuggestions. A login event of type 13 reloads the review as an
 * update, which switches the review panel to its update texts. onDestroy undoes the registration,
 * subscriptions and media player set up in onCreate.
 */
package com.solmerex.women.homeworkout.result;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.achievement.TypeAch;
import com.solmerex.women.homeworkout.achievement.UserAchievement;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ActivityCache;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.dialog.DialogShareAchievement;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.main.adapter.ChooseClassAdapter;
import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

import org.greenrobot.eventbus.ThreadMode;

import nl.dionsegijn.konfetti.ParticleSystem;
import unnamed.SchedulerTransformers;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentUtils;
import nl.dionsegijn.konfetti.models.Shape;
import androidx.core.content.ContextCompat;
import unnamed.GoogleLoginManager;
import nl.dionsegijn.konfetti.models.Size;
import unnamed.SuggestionClickListener;
import unnamed.AppUtils;
import unnamed.ActivityCacheRepository;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResultClassView;
import unnamed.AppDataManager;
import unnamed.ResultOverallObserver;
import unnamed.ScreenHelper;
import unnamed.ReviewPresenter;

/**
 * Manage, view detail the result after finish any workout classes
 *
 * @see ReviewPresenter
 */
public class ResultClassActivity extends BaseActivity implements ResultClassView {

    @BindView(R.id.tv_exercise)
    public CustomTextView tvExercise;
    @BindView(R.id.tv_calories)
    public CustomTextView tvCalories;
    @BindView(R.id.tv_minutes)
    public CustomTextView tvMinutes;
    @BindView(R.id.tv_state_weight)
    public CustomTextView tvStateWeight;
    @BindView(R.id.tv_wight_medium_des)
    public CustomTextView tvWightMediumDes;
    @BindView(R.id.tv_kg)
    public CustomTextView tvKg;
    @BindView(R.id.tv_congra_title)
    public CustomTextView tvCongraTitle;

    @BindView(R.id.view_course_suggestion)
    public ViewGroup viewCourseSuggestion;
    @BindView(R.id.recycle_course)
    public RecyclerView recycleCourse;
    @BindView(R.id.iv_beginner)
    public AppCompatImageView ivBeginner;
    @BindView(R.id.iv_intermediate)
    public AppCompatImageView ivIntermediate;
    @BindView(R.id.iv_advanced)
    public AppCompatImageView ivAdvanced;

    @BindView(R.id.viewKonfetti)
    public KonfettiView viewKonfetti;
    @BindView(R.id.view_certificate)
    public CertificateView viewCertificate;

    @BindView(R.id.view_weight)
    public View viewWeight;
    @BindView(R.id.tv_congra_des)
    public TextView tvCongraDes;

    @BindView(R.id.view_review)
    public View viewReview;
    @BindView(R.id.tv_enable_review_fit)
    public TextView tvReview;
    @BindView(R.id.tv_review_fit)
    public TextView tvReviewFit;

    /**
     * Read from the intent extra "intent_workout_class_id"; when it is null, review loading, cache
     * writes and class loading are all skipped, and the login event handler will not reload the
     * review either.
     */
    public String classId;
    public AppDataManager dataManager;
    /**
     * isLoggedIn is read in onCreate and re-read on event 13; hasReview turns true only when an
     * update delivers a review with rate > 0. The review click handler reads both to choose
     * between the login dialog and the review dialog.
     */
    public boolean hasReview, isLoggedIn;
    /**
     * Only used when non-null: it receives sign-in results for request code 200 and is released in
     * onDestroy.
     */
    public GoogleLoginManager helper;
    /**
     * Created and started in onCreate, stopped in onPause and released in onDestroy; nothing
     * starts it again after a pause, so the sound plays at most once per creation.
     */
    public MediaPlayer shoutPlayer;
    /**
     * Passed unchanged to each ChooseClassAdapter built for suggestions.
     */
    public String unit;
    public InfoConfigModel infoConfig;
    public MyClass myClass;
    public ClassOverall classOverall;
    /**
     * Set only together with hasReview, and handed to the review dialog in place of a fresh model
     * so the user edits the existing rating.
     */
    public ReviewModel review;
    /**
     * Built with this activity as both context and view; its repository and disposables are also
     * used directly by this class.
     */
    public ReviewPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while the results are shown; the flag applies only to this
        // window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The presenter must exist before the class lookups below, which go through
        // presenter.repository.
        presenter = new ReviewPresenter(ResultClassActivity.this, this);
        dataManager = AppDataManager.getInstance(this);
        isLoggedIn = dataManager.isLoggedIn();
        infoConfig = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());
        // MediaPlayer.create returns a player that is already prepared, so start can follow
        // directly.
        shoutPlayer = MediaPlayer.create(this, R.raw.shout_and_clapping);
        shoutPlayer.start();

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ScreenHelper.setup(this);
        Intent intent = getIntent();
        if (intent != null) {
            classId = intent.getStringExtra("intent_workout_class_id");
            if (classId != null) {

                // Only request get review fit if user logged in
                if (isLoggedIn) {
                    UserModel userModel = dataManager.getUser();
                    // Passing false as the update flag makes updateReviewState hide the panel when
                    // a rated review exists and show it otherwise.
                    presenter.loadReview(classId, userModel.id, false);
                }

                // save the activity cache to local
                AppDataManager manager = AppDataManager.getInstance(this);
                boolean loggedIn = manager.isLoggedIn();
                // A logged-out user or a missing user record gives an empty userId in both cache
                // rows below.
                UserModel user = manager.getUser();
                ActivityCacheRepository repository = ActivityCacheRepository.getInstance(getApplicationContext());
                ArrayList<ActivityCache> caches = new ArrayList<>();
                // A type 2 row is written only for a positive index; an index of 0 writes nothing
                // for this step.
                int achievementIndex = AppUtils.getAchievementIndex(classId, 0, true);
                if (achievementIndex > 0) {
                    ActivityCache cache = new ActivityCache();
                    cache.classId = classId;
                    cache.userId = loggedIn && user != null ? user.id : "";
                    cache.date = System.currentTimeMillis();
                    cache.type = 2;
                    cache.achievementIndex = achievementIndex;
                    cache.dayIndex = 0;
                    caches.add(cache);
                    repository.saveActivityCaches(caches);
                }
                // Written only for classes with a certificate (not the single-session group).
                if (!IntentUtils.isKnownGroup(classId)) {
                    ActivityCache cache = new ActivityCache();
                    cache.classId = classId;
                    cache.userId = loggedIn && user != null ? user.id : "";
                    cache.date = System.currentTimeMillis();
                    cache.type = 3;
                    cache.achievementIndex = 0;
                    cache.dayIndex = 0;
                    // A fresh list keeps the type 2 row from being saved a second time along with
                    // the type 3 row.
                    caches = new ArrayList<>();
                    caches.add(cache);
                    repository.saveActivityCaches(caches);
                }

                // myClass is read at once, while the overview arrives later through the
                // subscription; the certificate click and the ordering in showCourseSuggestions
                // both depend on those values being loaded.
                myClass = presenter.repository.getClassByKey(classId);
                presenter.repository.getClassOverallByKey(classId)
                        .compose(SchedulerTransformers.INSTANCE)
                        .subscribe(new ResultOverallObserver(presenter));
            }
        }


        // Init list color
        int colorYellow = ContextCompat.getColor(this, R.color.co_yellow);
        int colorBlue = ContextCompat.getColor(this, R.color.co_blue);
        int colorGreen = ContextCompat.getColor(this, R.color.co_green);
        int colorOrange = ContextCompat.getColor(this, R.color.co_oranger);
        int colorPink = ContextCompat.getColor(this, R.color.co_pink);

        // The confetti runs whether or not a class id was supplied.
        ParticleSystem builder = new ParticleSystem(viewKonfetti);
        builder.addColors(colorYellow, colorBlue, colorGreen, colorOrange, colorPink);
        builder.setDirection(0.0, 400.0);
        builder.setSpeed(1.0F, 5.0F);
        builder.setFadeOutEnabled(true);
        // Each particle lives 1500 ms and fades out instead of vanishing at the end.
        builder.setTimeToLive(1500L);
        builder.addShapes(Shape.RECT, Shape.CIRCLE);
        builder.addSizes(new Size(10, 5.0F));
        // Views are not yet measured in onCreate, so getWidth() is normally 0 here. That makes
        // maxX about 0 + 1000 = 1000. minY and maxY are equal, so every particle starts at the
        // same height, 50 above the top edge.
        builder.setPosition(0.0F, viewKonfetti.getWidth() + 1000.0F, -50.0F, -50.0F);
        // Emits 80 particles per second for 3000 ms, so about 80 × 3 = 240 particles in all.
        builder.streamFor(80, 3000L);


        // For a logged-in user the panel stays hidden until the review answer arrives; logged-out
        // users keep the layout's own visibility so the button can lead to sign-in.
        if (isLoggedIn) {
            setReviewVisible(false);
        }
    }

    /**
     * The null check matters because unbinding clears the view fields, and presenter callbacks can
     * still arrive afterwards.
     */
    public final void setReviewVisible(boolean isShow) {
        if (viewReview != null) {
            viewReview.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No toolbar is supplied to BaseActivity for this screen.
     */
    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_class;
    }

    /**
     * Unregisters first so no event arrives during teardown, then disposes the presenter's
     * subscriptions so late results cannot reach views that are being destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (presenter != null && presenter.disposables != null && !presenter.disposables.isDisposed()) {
            presenter.disposables.dispose();
        }

        if (helper != null) {
            helper.release();
        }

        if (shoutPlayer != null) {
            shoutPlayer.release();
            // Clearing the field makes any later call skip the released player.
            shoutPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the handler can touch views; only type 13 is acted on and
     * any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.type) {
            case 13:
                isLoggedIn = dataManager.isLoggedIn();
                UserModel userModel = dataManager.getUser();

                if (presenter != null && !TextUtils.isEmpty(classId) && isLoggedIn && userModel != null) {
                    // Reloads with the update flag true, so the panel is shown and, for a rated
                    // review, switched to the update texts.
                    presenter.loadReview(classId, userModel.id, true);
                }

                break;
        }
    }

    /**
     * Update review result
     * If review is update => change all text to update
     */
    @Override
    public void updateReviewState(ReviewModel reviewModel, boolean isUpdate) {
        // With the update flag the panel is always shown, but texts, review and hasReview change
        // only for a review with rate > 0; a null or unrated review leaves the current texts.
        // Without the flag the rating only decides visibility, e.g. rate 4 hides the panel and
        // rate 0 shows it.
        if (isUpdate) {
            setReviewVisible(true);

            if (reviewModel != null && reviewModel.rate > 0) {
                review = reviewModel;
                hasReview = true;

                if (tvReview != null) {
                    tvReview.setText(R.string.all_text_update);
                }

                if (tvReviewFit != null) {
                    tvReviewFit.setText(getString(R.string.result_review_update_title));
                }
            }
        } else {
            boolean isShow;

            if (reviewModel != null && reviewModel.rate > 0) {
                isShow = false;
            } else {
                isShow = true;
            }

            setReviewVisible(isShow);
        }
    }

    /**
     * Show course suggestion, the current workout first
     */
    @Override
    public void showCourseSuggestions(List<ClassOverall> suggestions) {
        // A null or empty list hides the whole suggestion section and builds no adapter.
        if (suggestions != null && suggestions.size() > 0) {
            List<ClassOverall> sortedList = new ArrayList<>();
            for (ClassOverall classOverall : suggestions) {
                // this.classOverall is read for each item, so the overview must have loaded before
                // suggestions arrive. Items with the same workoutId go to the front: [A, B, C]
                // with B current becomes [B, A, C]; when several match, the last one ends up
                // first.
                if (TextUtils.equals(this.classOverall.workoutId, classOverall.workoutId)) {
                    sortedList.add(0, classOverall);
                } else {
                    sortedList.add(classOverall);
                }
            }

            // A new adapter is built on every call, replacing whatever the list showed before.
            ChooseClassAdapter adapter = new ChooseClassAdapter(this, unit);
            recycleCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recycleCourse.setNestedScrollingEnabled(false);
            recycleCourse.setFocusable(false);
            adapter.listener = new SuggestionClickListener(this);
            recycleCourse.setAdapter(adapter);

            // The adapter's list may start as null, so it is created before being filled.
            if (adapter.classes == null) {
                adapter.classes = new ArrayList<>();
            }
            adapter.classes.clear();
            adapter.classes.addAll(sortedList);
            adapter.notifyDataSetChanged();
        } else {
            if (viewCourseSuggestion != null) {
                viewCourseSuggestion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Save the achievement to local
     */
    public final void saveAchievement(UserAchievement userAchievement) {
        // Keeps at most four achievements, newest first, and posts EventMessage(9) after each
        // save. An empty list just takes the new entry; otherwise a 30-day entry first removes the
        // first stored entry with the same achievement index, then the new one is put at the front
        // and a fifth entry is dropped. Example: four distinct entries plus a new one gives five,
        // and index 4, the oldest, is removed. Replacing a 30-day entry goes 4 → 3 → 4, so nothing
        // is trimmed. The share dialog opens in both cases.
        List<UserAchievement> list = dataManager.getUserAchievements();
        if (list.isEmpty()) {
            list.add(userAchievement);
            dataManager.saveAchievements(list);
            EventBus.getDefault().post(new EventMessage(9));
        } else {
            if (userAchievement.getTypeAchievement() == TypeAch.TRAINNING30DAY) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    UserAchievement oldAchi = list.get(i);
                    if (userAchievement.getAchievementIndex() == oldAchi.getAchievementIndex()) {
                        list.remove(oldAchi);
                        break;
                    }
                }
            }

            list.add(0, userAchievement);
            if (list.size() > 4) {
                list.remove(4);
            }
            dataManager.saveAchievements(list);
            EventBus.getDefault().post(new EventMessage(9));
        }

        DialogShareAchievement dialogShareAchievement = new DialogShareAchievement(this, R.layout.dialog_share_achievement, userAchievement);
        dialogShareAchievement.showDialog(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled sign-in for request
        // 200.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 200:
                if (helper != null) {
                    helper.handleSignInResult(data);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainActivity with the refresh flag and finishes this screen, so the
        // results are not left on the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("intent_is_refresh_data", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        // Stops the sound whenever the screen leaves the foreground.
        if (shoutPlayer != null) {
            shoutPlayer.stop();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
