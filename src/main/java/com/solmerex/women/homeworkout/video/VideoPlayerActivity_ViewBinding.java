/*
 * Wires a VideoPlayerActivity to the views of its inflated layout and to its click handlers, using
 * ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor looks up each view
 * from the given root, stores most of them in the activity's fields, and keeps every clickable
 * view in a field of its own. Portrait and landscape controls are bound side by side, and each
 * landscape button calls the same activity method as its portrait twin. unbind clears the
 * activity's view fields, detaches every listener and drops the activity reference. It may run
 * only once per binding.
 */
package com.solmerex.women.homeworkout.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogTutorialCastTv;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.other.InformationExerciceActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.ExerciseBackgroundProgressView;
import com.solmerex.women.homeworkout.view.SoundSettingView;

import unnamed.CastTvListener;
import unnamed.ExercisePlayer;
import unnamed.IntentUtils;

/**
 * Holds the binding between one activity instance and its views until unbind releases them.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as the sign that the bindings
     * were already cleared.
     */
    public VideoPlayerActivity activity;
    /**
     * This field and each field below it keep a clicked view so that unbind can remove its
     * listener. Each anonymous listener captures the activity, so a view that keeps its listener
     * also keeps the activity reachable.
     */
    public View playOrPauseButton;
    public View fullScreenButton;
    public View nextButton;
    public View previousButton;
    public View endWorkoutButton;
    public View ignoreButton;
    public View infoExerciseButton;
    public View castTvButton;
    public View playOrPauseLandscapeButton;
    public View nextLandscapeButton;
    public View previousLandscapeButton;
    public View endWorkoutLandscapeButton;
    public View ignoreLandscapeButton;

    /**
     * The source must be the root that holds both the portrait and the landscape trees. Every
     * lookup here is a required one, and ButterKnife fails with an exception naming the quoted
     * field when an id is missing from the layout.
     */
    public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
        this.activity = target;

        View view;
        // Each quoted description exists only for ButterKnife's error message when the view is
        // missing or has the wrong type.
        target.viewVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_video_player, "field 'viewVideoPlayer'", StyledPlayerView.class);
        target.tvCountdownIgnore = Utils.findRequiredViewAsType(source, R.id.tv_countdown_ignore, "field 'tvCountdownIgnore'", TextView.class);
        target.viewRest = Utils.findRequiredViewAsType(source, R.id.view_rest, "field 'viewRest'", ConstraintLayout.class);
        // Clickable views are found as plain View first, so the same reference can be cast for the
        // activity field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_play_or_pause, "field 'ivPlayOrPause' and method 'onPlayOrPause'");
        target.ivPlayOrPause = Utils.castView(view, R.id.iv_play_or_pause, "field 'ivPlayOrPause'", AppCompatImageView.class);
        this.playOrPauseButton = view;
        // Debounced listeners drop rapid repeated taps, so one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayOrPause();
            }
        });
        target.tvExerciseNameRest = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name_rest, "field 'tvExerciseNameRest'", CustomTextView.class);
        target.tvCurrentExerciseIndex = Utils.findRequiredViewAsType(source, R.id.tv_current_exercise_index, "field 'tvCurrentExerciseIndex'", TextView.class);
        target.tvTotalExercise = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise, "field 'tvTotalExercise'", TextView.class);
        target.tvExerciseName = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name, "field 'tvExerciseName'", CustomTextView.class);
        target.viewPlayOrPause = Utils.findRequiredViewAsType(source, R.id.view_play_or_pause, "field 'viewPlayOrPause'", ViewGroup.class);
        target.progressBottomExercise = Utils.findRequiredViewAsType(source, R.id.progress_bottom, "field 'progressBottomExercise'", ProgressBar.class);
        target.exerciseBackgroundProgressView = Utils.findRequiredViewAsType(source, R.id.view_progress_background, "field 'exerciseBackgroundProgressView'", ExerciseBackgroundProgressView.class);
        // The cast only checks that the view has the expected type. The activity keeps no field
        // for this button, only its click handler.
        view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClickOrientation'");
        Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", AppCompatImageView.class);
        this.fullScreenButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Activity activity = target;
                // The requested orientation has to be read before locking. Read afterwards, it
                // would be LOCKED, and the toggle would always pick landscape.
                int currentOrientation = activity.getRequestedOrientation();

                // Lock first, then toggle between sensor landscape and sensor portrait
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

                // Only SENSOR_LANDSCAPE switches to portrait, and any other value switches to
                // landscape. From the default unspecified orientation, a first tap goes to
                // landscape and a second tap returns to portrait.
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)  {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

            }
        });
        target.viewCountExercise = Utils.findRequiredViewAsType(source, R.id.view_count_exercise, "field 'viewCountExercise'", ViewGroup.class);
        target.tvCountdownStart = Utils.findRequiredViewAsType(source, R.id.tv_countdown_start, "field 'tvCountdownStart'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onNext'");
        target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", AppCompatImageView.class);
        this.nextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onPrevious'");
        target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", AppCompatImageView.class);
        this.previousButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevious();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_workout, "field 'tvEndWorkout' and method 'onClickEndWorkout'");
        Utils.castView(view, R.id.tv_end_workout, "field 'tvEndWorkout'", TextView.class);
        this.endWorkoutButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndWorkout();
            }
        });
        // Ignore skips the remaining rest. Its handler lives here instead of in an activity
        // method, and its landscape twin repeats the same three steps.
        view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'tvIgnore' and method 'onClickIgnore'");
        target.tvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'tvIgnore'", CustomTextView.class);
        this.ignoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The rest flag is cleared before the timer is cancelled and the exercise
                // announced, so any isRest check made by those calls already sees the rest as
                // over.
                target.isRest = false;
                target.cancelRestTimer();
                target.announceExercise(false);
            }
        });
        target.tvRestDes = Utils.findRequiredViewAsType(source, R.id.tv_rest_des, "field 'tvRestDes'", CustomTextView.class);
        target.tvReady = Utils.findRequiredViewAsType(source, R.id.tv_ready, "field 'tvReady'", CustomTextView.class);
        target.viewSoundSetting = Utils.findRequiredViewAsType(source, R.id.view_sound_setting, "field 'viewSoundSetting'", SoundSettingView.class);
        view = Utils.findRequiredView(source, R.id.iv_info_exercise, "field 'ivInfoExercise' and method 'onClickInfoExercise'");
        target.ivInfoExercise = Utils.castView(view, R.id.iv_info_exercise, "field 'ivInfoExercise'", ImageView.class);
        this.infoExerciseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The player is fetched lazily from its shared instance with the application
                // context, so a tap works even if the activity has not set its player yet.
                if (target.exercisePlayer == null) {
                    target.exercisePlayer = ExercisePlayer.getInstance(target.getApplicationContext());
                }
                ExerciseInDayModel currenxerciseInDayModel  = target.exercisePlayer.getCurrentExercise();
                // With no current exercise the tap does nothing: playback keeps running and no
                // screen opens.
                if (currenxerciseInDayModel != null) {
                    // Video and background music are paused before the info screen covers this
                    // one.
                    target.pausePlayback();
                    target.pauseBackgroundMusic();

                    String currentExerciseId = currenxerciseInDayModel.idMovement;

                    Intent intent = new Intent(target, InformationExerciceActivity.class);
                    // The receiving activity must read the exercise id under this same extra key.
                    intent.putExtra("intent_exercise_id", currentExerciseId);
                    target.startActivity(intent);
                }
            }
        });
        target.ivInfoExerciseInvisiable = Utils.findRequiredViewAsType(source, R.id.iv_info_exercise_invisiable, "field 'ivInfoExerciseInvisiable'", ImageView.class);
        target.tvTypeExercise = Utils.findRequiredViewAsType(source, R.id.tvTypeExercise, "field 'tvTypeExercise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cast_tv, "field 'ivCastTv' and method 'onViewClicked'");
        target.ivCastTv = Utils.castView(view, R.id.iv_cast_tv, "field 'ivCastTv'", AppCompatImageView.class);
        this.castTvButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // TextUtils.equals is null-safe and case-sensitive, so only the exact manufacturer
                // string "SAMSUNG" opens the cast settings directly. A null manufacturer falls
                // through to the mapped branch.
                if (TextUtils.equals(target.manufacturer, "SAMSUNG")) {
                    IntentUtils.openCastSettings(target);
                } else {
                    // mapSetting returns a pair: the first value is handed to the tutorial dialog
                    // as its wireless setting, and the second becomes the isMaxSdk flag.
                    Pair<Integer, Boolean> pair = IntentUtils.mapSetting(target.manufacturer);
                    int wirelessSetting = pair.first;
                    // isMaxSdk is stored before the preferences check, so it is updated even when
                    // preferences is null and nothing else happens.
                    target.isMaxSdk = pair.second;

                    if (target.preferences != null) {
                        // A stored true for this key skips the tutorial and opens the system
                        // settings screen. A missing key counts as false and shows the tutorial.
                        boolean showTutorial = target.preferences.sharedPreferences.getBoolean("key_show_cast_intro_dialog", false);
                        if (showTutorial) {
                            target.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        } else {
                            // Playback and music pause only on the tutorial path. Opening system
                            // settings directly leaves them running.
                            target.pausePlayback();
                            target.pauseBackgroundMusic();
                            // The dialog is kept on the activity. Its callback wraps the activity,
                            // and it receives the same isMaxSdk flag before being shown.
                            target.castTutorialDialog = new DialogTutorialCastTv(target, R.layout.dialog_tutorial_cast_tv, wirelessSetting);
                            target.castTutorialDialog.callback = new CastTvListener(target);
                            target.castTutorialDialog.isMaxSdk = target.isMaxSdk;
                            target.castTutorialDialog.showDialog(true, false);
                        }
                    }
                }
            }
        });
        // Both orientation containers are bound, so the activity can show whichever one fits the
        // current orientation.
        target.viewPortrait = Utils.findRequiredViewAsType(source, R.id.view_portrait, "field 'viewPortrait'", ViewGroup.class);
        target.viewLandscape = Utils.findRequiredViewAsType(source, R.id.view_landscape, "field 'viewLandscape'", ViewGroup.class);
        target.tvCountdownIgnoreLandscape = Utils.findRequiredViewAsType(source, R.id.tv_countdown_ignore_landscape, "field 'tvCountdownIgnoreLandscape'", TextView.class);
        target.viewRestLandscape = Utils.findRequiredViewAsType(source, R.id.view_rest_landscape, "field 'viewRestLandscape'", ConstraintLayout.class);
        // The landscape controls below mirror the portrait ones one for one, each calling the same
        // activity method.
        view = Utils.findRequiredView(source, R.id.iv_play_or_pause_landscape, "field 'ivPlayOrPauseLandscape' and method 'onPlayOrPause'");
        target.ivPlayOrPauseLandscape = Utils.castView(view, R.id.iv_play_or_pause_landscape, "field 'ivPlayOrPauseLandscape'", AppCompatImageView.class);
        this.playOrPauseLandscapeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayOrPause();
            }
        });
        target.tvExerciseNameRestLandscape = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name_rest_landscape, "field 'tvExerciseNameRestLandscape'", CustomTextView.class);
        target.tvCurrentExerciseIndexLandscape = Utils.findRequiredViewAsType(source, R.id.tv_current_exercise_index_landscape, "field 'tvCurrentExerciseIndexLandscape'", TextView.class);
        target.tvTotalExerciseLandscape = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise_landscape, "field 'tvTotalExerciseLandscape'", TextView.class);
        target.tvExerciseNameLandscape = Utils.findRequiredViewAsType(source, R.id.tv_exercise_name_landscape, "field 'tvExerciseNameLandscape'", CustomTextView.class);
        target.viewPlayOrPauseLandscape = Utils.findRequiredViewAsType(source, R.id.view_play_or_pause_landscape, "field 'viewPlayOrPauseLandscape'", ViewGroup.class);
        target.progressBottomExerciseLandscape = Utils.findRequiredViewAsType(source, R.id.progress_bottom_landscape, "field 'progressBottomExerciseLandscape'", ProgressBar.class);
        // The view is only checked for presence and type here. The result is not stored on the
        // activity.
        Utils.findRequiredViewAsType(source, R.id.view_progress_background_landscape, "field 'exerciseBackgroundProgressViewLandscape'", ExerciseBackgroundProgressView.class);
        target.viewCountExerciseLandscape = Utils.findRequiredViewAsType(source, R.id.view_count_exercise_landscape, "field 'viewCountExerciseLandscape'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_next_landscape, "field 'ivNextLandscape' and method 'onNext'");
        target.ivNextLandscape = Utils.castView(view, R.id.iv_next_landscape, "field 'ivNextLandscape'", AppCompatImageView.class);
        this.nextLandscapeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous_landscape, "field 'ivPreviousLandscape' and method 'onPrevious'");
        target.ivPreviousLandscape = Utils.castView(view, R.id.iv_previous_landscape, "field 'ivPreviousLandscape'", AppCompatImageView.class);
        this.previousLandscapeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevious();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_workout_landscape, "field 'tvEndWorkoutLandscape' and method 'onClickEndWorkout'");
        Utils.castView(view, R.id.tv_end_workout_landscape, "field 'tvEndWorkoutLandscape'", TextView.class);
        this.endWorkoutLandscapeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEndWorkout();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ignore_landscape, "field 'tvIgnoreLandscape' and method 'onClickIgnore'");
        target.tvIgnoreLandscape = Utils.castView(view, R.id.tv_ignore_landscape, "field 'tvIgnoreLandscape'", CustomTextView.class);
        this.ignoreLandscapeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.isRest = false;
                target.cancelRestTimer();
                target.announceExercise(false);
            }
        });
        target.tvRestDesLandscape = Utils.findRequiredViewAsType(source, R.id.tv_rest_des_landscape, "field 'tvRestDesLandscape'", CustomTextView.class);
        target.tvReadyLandscape = Utils.findRequiredViewAsType(source, R.id.tv_ready_landscape, "field 'tvReadyLandscape'", CustomTextView.class);
        target.tvTypeExerciseLandscape = Utils.findRequiredViewAsType(source, R.id.tvTypeExercise_landscape, "field 'tvTypeExerciseLandscape'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable while its fields are cleared, after the
        // binding's own reference is set to null.
        VideoPlayerActivity target = this.activity;
        if (target == null) {
            // A second unbind on the same binding fails here instead of touching views a second
            // time.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, which is what makes any later unbind call
            // fail at the check above.
            this.activity = null;
            target.viewVideoPlayer = null;
            target.tvCountdownIgnore = null;
            target.viewRest = null;
            target.ivPlayOrPause = null;
            target.tvExerciseNameRest = null;
            target.tvCurrentExerciseIndex = null;
            target.tvTotalExercise = null;
            target.tvExerciseName = null;
            target.viewPlayOrPause = null;
            target.progressBottomExercise = null;
            target.exerciseBackgroundProgressView = null;
            target.viewCountExercise = null;
            target.tvCountdownStart = null;
            target.ivNext = null;
            target.ivPrevious = null;
            target.tvIgnore = null;
            target.tvRestDes = null;
            target.tvReady = null;
            target.viewSoundSetting = null;
            target.ivInfoExercise = null;
            target.ivInfoExerciseInvisiable = null;
            target.tvTypeExercise = null;
            target.ivCastTv = null;
            target.viewPortrait = null;
            target.viewLandscape = null;
            target.tvCountdownIgnoreLandscape = null;
            target.viewRestLandscape = null;
            target.ivPlayOrPauseLandscape = null;
            target.tvExerciseNameRestLandscape = null;
            target.tvCurrentExerciseIndexLandscape = null;
            target.tvTotalExerciseLandscape = null;
            target.tvExerciseNameLandscape = null;
            target.viewPlayOrPauseLandscape = null;
            target.progressBottomExerciseLandscape = null;
            target.viewCountExerciseLandscape = null;
            target.ivNextLandscape = null;
            target.ivPreviousLandscape = null;
            target.tvIgnoreLandscape = null;
            target.tvRestDesLandscape = null;
            target.tvReadyLandscape = null;
            target.tvTypeExerciseLandscape = null;
            // Removing each listener breaks the link from the view back to the activity through
            // the anonymous listener. The view fields are then nulled so this binding holds no
            // views.
            this.playOrPauseButton.setOnClickListener(null);
            this.playOrPauseButton = null;
            this.fullScreenButton.setOnClickListener(null);
            this.fullScreenButton = null;
            this.nextButton.setOnClickListener(null);
            this.nextButton = null;
            this.previousButton.setOnClickListener(null);
            this.previousButton = null;
            this.endWorkoutButton.setOnClickListener(null);
            this.endWorkoutButton = null;
            this.ignoreButton.setOnClickListener(null);
            this.ignoreButton = null;
            this.infoExerciseButton.setOnClickListener(null);
            this.infoExerciseButton = null;
            this.castTvButton.setOnClickListener(null);
            this.castTvButton = null;
            this.playOrPauseLandscapeButton.setOnClickListener(null);
            this.playOrPauseLandscapeButton = null;
            this.nextLandscapeButton.setOnClickListener(null);
            this.nextLandscapeButton = null;
            this.previousLandscapeButton.setOnClickListener(null);
            this.previousLandscapeButton = null;
            this.endWorkoutLandscapeButton.setOnClickListener(null);
            this.endWorkoutLandscapeButton = null;
            this.ignoreLandscapeButton.setOnClickListener(null);
            this.ignoreLandscapeButton = null;
        }
    }
}
