/*
 * Shows one day of a workout class. It reads the day, class name and flags from the launching
 * intent, fills the header, banner and relax/certificate panel, and asks the presenter's
 * repository to load that day's exercises. Tapping a list row, or the start button wired in the
 * binding class, goes through startExercise. That method requires a Google text-to-speech engine,
 * hands the exercise list and chosen item to the shared ExercisePlayer, and then replaces this
 * screen with the video player. The view fields must already be set when super.onCreate returns,
 * because the body uses recycleView and the app bar straight away.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.base.BaseActivityFullStatusbar;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.dialog.DialogInstallTTSEnige;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.List;

import unnamed.ExerciseInDayObserver;
import unnamed.ExerciseInDayPresenter;
import unnamed.ExerciseInDayActivityView;
import unnamed.ExercisePlayer;
import unnamed.AppBarOffsetListener;
import unnamed.IntentUtils;
import unnamed.SchedulerTransformers;
import unnamed.TtsManager;
import unnamed.WorkoutDataManager;

public class ExerciseInDayActivity extends BaseActivityFullStatusbar
        implements ExerciseInDayActivityView, AdapterExerciseInDay.OnItemClickListener {

    @BindView(R.id.recycle_view_exercise)
    public RecyclerView recycleView;
    @BindView(R.id.tv_start_exercise)
    public TextView tvDownloadExercise;
    @BindView(R.id.tv_title)
    public CustomTextView tvTitle;
    @BindView(R.id.tv_total_exercise)
    public CustomTextView tvTotalExercise;
    @BindView(R.id.tv_total_time)
    public CustomTextView tvTotalTime;
    @BindView(R.id.iv_banner)
    public ImageView ivBanner;
    @BindView(R.id.view_loading)
    public ViewGroup viewLoading;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.view_param)
    public ViewGroup viewParam;
    @BindView(R.id.view_statubar)
    public FrameLayout viewStatusbar;
    @BindView(R.id.iv_relax)
    public AppCompatImageView ivRelax;
    @BindView(R.id.tv_relax)
    public CustomTextView tvRelax;
    @BindView(R.id.iv_certificate)
    public AppCompatImageView ivCertificate;
    @BindView(R.id.tv_certificate)
    public CustomTextView tvCertificate;
    @BindView(R.id.view_relax)
    public LinearLayout viewRelax;
    @BindView(R.id.tv_skip_relax)
    public CustomTextView tvSkipRelax;
    @BindView(R.id.view_loading_feedback)
    public ViewGroup viewLoadingFeedback;
    @BindView(R.id.iv_premium)
    public AppCompatImageView ivPremium;

    /**
     * Built with this activity for both constructor arguments; onCreate reads its repository and
     * view to start the day's load.
     */
    public ExerciseInDayPresenter presenter;
    public TtsManager ttsManager;
    public AdapterExerciseInDay adapter;
    /**
     * Used in onCreate to fetch the class summary row directly, which decides whether the premium
     * badge shows.
     */
    public WorkoutDataManager databaseManager;
    /**
     * Shared player instance; startExercise writes the exercise list and chosen item into it
     * before the video player starts.
     */
    public ExercisePlayer exercisePlayer;

    public boolean downloadComplete = false; //những bài này đã được tải hay chưa
    public boolean classComplete = false; //lịch tập này đã tập xong hay chưa
    public WorkoutClassDay workoutClassDay;
    /**
     * Whether this day ends the class; it picks the certificate layout over the relax layout and
     * is forwarded to the video player.
     */
    public boolean isDayEnd;
    /**
     * Created the first time the engine is found missing, then reused on later attempts.
     */
    public DialogInstallTTSEnige ttsDialog;
    /**
     * Forwarded to the video player, but left out of that intent when it is null.
     */
    public String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        databaseManager = new WorkoutDataManager(this);
        exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        presenter = new ExerciseInDayPresenter(this, this);
        ttsManager = TtsManager.getInstance(getApplicationContext());
        MainApplication.instance.isRemoteLoaded = true;

        adapter = new AdapterExerciseInDay(this);
        adapter.listener = this;
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ViewGroup.MarginLayoutParams toolbarParam = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the status bar height; the next block gives the status-bar
        // placeholder the same height so the two line up.
        toolbarParam.setMargins(0, getStatusBarHeight(), 0, 0);
        toolbar.setLayoutParams(toolbarParam);

        FrameLayout.LayoutParams statusBarParam = (FrameLayout.LayoutParams) viewStatusbar.getLayoutParams();
        statusBarParam.height = getStatusBarHeight();
        viewStatusbar.setLayoutParams(statusBarParam);

        Intent intent = getIntent();
        // Without an intent nothing past the layout setup runs, so the header and the list stay
        // empty.
        if (intent == null) {
            return;
        }

        int bannerRes = 0;
        className = intent.getStringExtra("intent_class_name");
        workoutClassDay = (WorkoutClassDay) intent.getSerializableExtra("intent_workout_class_day");
        downloadComplete = intent.getBooleanExtra("intent_download_complete", false);
        classComplete = intent.getBooleanExtra("intent_class_complete", false);
        // A zero value means no banner was passed, and the banner is then left untouched even on
        // relax days.
        bannerRes = intent.getIntExtra("intent_res_banner", 0);

        if (exercisePlayer == null) {
            exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        }
        // Set before the null check, so the player's class is updated whenever a day was passed.
        if (workoutClassDay != null) exercisePlayer.classId = workoutClassDay.classId;
        isDayEnd = intent.getBooleanExtra("intent_is_day_end", false);

        if (workoutClassDay == null) {
            return;
        }

        ClassOverall classOverall = databaseManager.workoutDao.getClassOverallSync(workoutClassDay.classId);
        if (ivBanner != null && bannerRes != 0) {
            // Relax days replace the passed banner: the certificate banner if the day ends the
            // class, otherwise the rest banner.
            if (workoutClassDay.isRelaxDay) {
                if (isDayEnd) {
                    bannerRes = R.drawable.banner_certificate_day;
                } else {
                    bannerRes = R.drawable.banner_rest;
                }
            }
            ivBanner.setImageResource(bannerRes);
        }
        // The badge shows only when the class row is found and marked premium; with no row it
        // keeps its layout visibility.
        if (ivPremium != null && classOverall != null) {
            ivPremium.setVisibility(classOverall.isPremium ? View.VISIBLE : View.GONE);
        }

        if (workoutClassDay == null) {
            return;
        }

        if (tvTitle != null) {
            tvTitle.setText(getString(R.string.exercise_day_title, String.valueOf(workoutClassDay.dayIndex)));
        }

        if (tvTotalExercise != null) {
            tvTotalExercise.setText(getString(R.string.exercise_total, String.valueOf(workoutClassDay.totalExercise)));
        }

        if (tvTotalTime != null) {
            tvTotalTime.setText(IntentUtils.formatDuration(workoutClassDay.totalTime));
        }

        // The relax/certificate panel shows for either an end day or a relax day; for example,
        // isDayEnd false with isRelaxDay true shows it with the coffee icon set below.
        boolean isCertificate = isDayEnd || workoutClassDay.isRelaxDay;

        if (ivRelax != null) {
            ivRelax.setVisibility(isCertificate ? View.VISIBLE : View.GONE);
        }
        if (tvRelax != null) {
            tvRelax.setVisibility(isCertificate ? View.VISIBLE : View.GONE);
        }
        if (viewRelax != null) {
            viewRelax.setVisibility(isCertificate ? View.VISIBLE : View.GONE);
        }

        tvDownloadExercise.setText(R.string.all_start);
        // The end-day branch wins over the relax branch. Skip-relax shows only for a relax day
        // that is not yet complete: isRelaxDay true with classComplete false shows skip and the
        // start_exercise label, while classComplete true hides skip and uses all_start. Other days
        // keep the all_start label set above.
        if (isDayEnd) {
            ivRelax.setImageResource(R.drawable.vector_ic_certificate_ex);
            tvRelax.setText(R.string.certificate_day);
            ivCertificate.setVisibility(View.VISIBLE);
            tvCertificate.setText(R.string.cerciticate_des);
            tvSkipRelax.setVisibility(!workoutClassDay.isRelaxDay || classComplete ? View.GONE : View.VISIBLE);
            tvDownloadExercise.setText(!workoutClassDay.isRelaxDay || classComplete ? R.string.all_start : R.string.start_exercise);
        } else if (workoutClassDay.isRelaxDay) {
            ivRelax.setImageResource(R.drawable.vector_ic_coffee_exercise);
            tvRelax.setText(R.string.relax_day);
            ivCertificate.setVisibility(View.GONE);
            tvCertificate.setText(R.string.relax_des);
            tvDownloadExercise.setText(classComplete ? R.string.all_start : R.string.relax_with_exercise);
        }

        // show the loading view of the presenter's view, then load the exercises of this day
        String dayId = workoutClassDay.id;
        // The cast requires the presenter's view to be an ExerciseInDayActivity, or it throws
        // ClassCastException.
        ViewGroup presenterLoading = ((ExerciseInDayActivity) presenter.view).viewLoading;
        if (presenterLoading != null) {
            presenterLoading.setVisibility(View.VISIBLE);
        }
        // The load goes through the shared scheduler transformer, and its result goes to
        // ExerciseInDayObserver with the presenter; hideLoading hides the same loading view.
        presenter.repository.getExerciseInDayModels(dayId)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new ExerciseInDayObserver(presenter));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        // Releases the speech engine whenever the screen leaves the foreground; startExercise
        // fetches the manager again if the field is null.
        if (ttsManager != null) {
            ttsManager.release();
        }
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_in_day;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onItemClick(ExerciseInDayModel model) {
        // Starts from the tapped row and uses the adapter's whole current list as the playlist.
        startExercise(adapter.exercises, model);
    }

    public void hideLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Before launching, it needs a Google engine reported by TtsManager and the
     * com.google.android.tts package installed. If either is missing, it shows the install dialog
     * and returns, so nothing is set on the player and the screen stays open.
     */
    public final void startExercise(List<ExerciseInDayModel> list, ExerciseInDayModel model) {
        if (ttsManager == null) {
            ttsManager = TtsManager.getInstance(getApplicationContext());
        }
        ttsManager.speak("");

        TextToSpeech.EngineInfo engineInfo = ttsManager.findGoogleEngine();
        boolean isGoogleTTsInstalled = IntentUtils.isPackageInstalled("com.google.android.tts", getPackageManager());
        if (engineInfo == null || !isGoogleTTsInstalled) {
            if (ttsDialog == null) {
                ttsDialog = new DialogInstallTTSEnige(this, R.layout.dialog_install_tts_engine);
            }
            ttsDialog.showDialog(false, false);
            return;
        }

        if (exercisePlayer == null) {
            exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        }
        if (exercisePlayer != null) {
            // The list and the chosen item are both placed on the shared player before the video
            // player is started.
            exercisePlayer.exercises = list;
            exercisePlayer.setCurrentExercise(model);
        }

        Intent intent = new Intent(ExerciseInDayActivity.this, VideoPlayerActivity.class);
        intent.putExtra("intent_workout_class_day", workoutClassDay);
        if (className != null) {
            intent.putExtra("intent_class_name", className);
        }
        intent.putExtra("intent_is_day_end", isDayEnd);
        startActivity(intent);
        // Removes this screen from the back stack once the player is launched.
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow behaves like the superclass's back action.
        super.onBackPressed();
    }
}
