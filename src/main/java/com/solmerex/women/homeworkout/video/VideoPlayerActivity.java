/*
 * Drives a guided workout screen in which each exercise passes through a spoken announcement, a
 * countdown, its timed seconds or counted reps, and a rest countdown, while an ExoPlayer view
 * shows the exercise video and background music plays. A shared ExercisePlayer holds the exercise
 * list and the current position. Two CountDownTimer2 instances pace the work: one runs rests and
 * count-ins, the other runs the exercise itself, and the integer phase tells resumePlayback which
 * of them to restart after a pause. After each exercise, calories and completion are written
 * through ExerciseHistorySaver and a background Completable. Lifecycle callbacks pause and resume
 * all of this and take or give up audio focus.
 */
package com.solmerex.women.homeworkout.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.dialog.DialogTutorialCastTv;
import com.solmerex.women.homeworkout.exercise.dialog.ExitExerciseDialog;
import com.solmerex.women.homeworkout.exercise.dialog.WhyExitExerciseDialog;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.music.MusicModel;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.ExerciseBackgroundProgressView;
import com.solmerex.women.homeworkout.view.SoundSettingView;

import io.reactivex.Completable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.AudioController;
import unnamed.AudioFocusListener;
import unnamed.BackgroundMusicPlayer;
import unnamed.SchedulerTransformers;
import unnamed.GoogleLoginManager;
import unnamed.CountDownTimer2;
import unnamed.ExerciseAnnouncementRunnable;
import unnamed.ExerciseHistorySaver;
import unnamed.ExercisePlayer;
import unnamed.GoogleFitManager;
import unnamed.IntentUtils;
import unnamed.PlayerTouchListener;
import unnamed.RateManager;
import unnamed.SaveCompletionObserver;
import unnamed.SoundSettingCallback;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import unnamed.TtsManager;
import unnamed.VideoPlayerHost;
import unnamed.WorkoutSaveTask;

/**
 * Hosts the workout player and implements VideoPlayerHost, and it is passed as that host to the
 * touch, audio-focus, sound-setting and TTS helpers it creates. Both the portrait and the
 * landscape view groups are bound, so nearly every view update below is done twice, once per
 * orientation, and each is null-checked.
 */
public class VideoPlayerActivity extends BaseActivity implements VideoPlayerHost {
    @BindView(R.id.view_video_player)
    public StyledPlayerView viewVideoPlayer;
    @BindView(R.id.iv_previous_landscape)
    public AppCompatImageView ivPreviousLandscape;
    @BindView(R.id.iv_play_or_pause_landscape)
    public AppCompatImageView ivPlayOrPauseLandscape;
    @BindView(R.id.iv_next_landscape)
    public AppCompatImageView ivNextLandscape;
    @BindView(R.id.iv_previous)
    public AppCompatImageView ivPrevious;
    @BindView(R.id.iv_play_or_pause)
    public AppCompatImageView ivPlayOrPause;
    @BindView(R.id.iv_next)
    public AppCompatImageView ivNext;
    @BindView(R.id.tv_exercise_name)
    public CustomTextView tvExerciseName;
    @BindView(R.id.tv_exercise_name_landscape)
    public CustomTextView tvExerciseNameLandscape;
    @BindView(R.id.tv_ignore)
    public CustomTextView tvIgnore;
    @BindView(R.id.tv_ignore_landscape)
    public CustomTextView tvIgnoreLandscape;
    @BindView(R.id.tv_ready)
    public CustomTextView tvReady;
    @BindView(R.id.tv_ready_landscape)
    public CustomTextView tvReadyLandscape;
    @BindView(R.id.tv_exercise_name_rest)
    public CustomTextView tvExerciseNameRest;
    @BindView(R.id.tv_exercise_name_rest_landscape)
    public CustomTextView tvExerciseNameRestLandscape;
    @BindView(R.id.iv_cast_tv)
    public AppCompatImageView ivCastTv;
    @BindView(R.id.view_sound_setting)
    public SoundSettingView viewSoundSetting;
    @BindView(R.id.tv_countdown_start)
    public CustomTextView tvCountdownStart;
    @BindView(R.id.view_rest)
    public ConstraintLayout viewRest;
    @BindView(R.id.view_rest_landscape)
    public ConstraintLayout viewRestLandscape;
    @BindView(R.id.tv_rest_des)
    public CustomTextView tvRestDes;
    @BindView(R.id.tv_rest_des_landscape)
    public CustomTextView tvRestDesLandscape;
    @BindView(R.id.view_portrait)
    public ViewGroup viewPortrait;
    @BindView(R.id.iv_info_exercise_invisiable)
    public ImageView ivInfoExerciseInvisiable;
    @BindView(R.id.view_landscape)
    public ViewGroup viewLandscape;
    @BindView(R.id.tv_countdown_ignore)
    public TextView tvCountdownIgnore;
    @BindView(R.id.tv_countdown_ignore_landscape)
    public TextView tvCountdownIgnoreLandscape;
    @BindView(R.id.tv_current_exercise_index)
    public TextView tvCurrentExerciseIndex;
    @BindView(R.id.tv_current_exercise_index_landscape)
    public TextView tvCurrentExerciseIndexLandscape;
    @BindView(R.id.tv_total_exercise)
    public TextView tvTotalExercise;
    @BindView(R.id.tv_total_exercise_landscape)
    public TextView tvTotalExerciseLandscape;
    @BindView(R.id.tvTypeExercise)
    public TextView tvTypeExercise;
    @BindView(R.id.tvTypeExercise_landscape)
    public TextView tvTypeExerciseLandscape;
    @BindView(R.id.iv_info_exercise)
    public ImageView ivInfoExercise;
    @BindView(R.id.view_count_exercise)
    public ViewGroup viewCountExercise;
    @BindView(R.id.view_count_exercise_landscape)
    public ViewGroup viewCountExerciseLandscape;
    @BindView(R.id.view_play_or_pause)
    public ViewGroup viewPlayOrPause;
    @BindView(R.id.view_play_or_pause_landscape)
    public ViewGroup viewPlayOrPauseLandscape;
    @BindView(R.id.view_progress_background)
    public ExerciseBackgroundProgressView exerciseBackgroundProgressView;
    @BindView(R.id.progress_bottom)
    public ProgressBar progressBottomExercise;
    @BindView(R.id.progress_bottom_landscape)
    public ProgressBar progressBottomExerciseLandscape;

    public boolean isResumed;
    /**
     * Writes exercise history and supplies the context and database helper whose workoutDao this
     * class uses directly to read and update the class.
     */
    public ExerciseHistorySaver presenter;
    public AudioController audioController;
    /**
     * Plays the short voice clips: count-in numbers, the per-tick counting sound and the end
     * sound. It is reset before each new clip because a MediaPlayer accepts a data source only in
     * its idle state.
     */
    public MediaPlayer exerciseMediaPlayer;
    /**
     * A second clip player used for the last-five-seconds clips of timed exercises, so they do not
     * replace the per-tick clip on exerciseMediaPlayer.
     */
    public MediaPlayer countdownMediaPlayer;
    public ExercisePlayer exercisePlayer;
    /**
     * The planned length in milliseconds of each exercise, used for the progress bar maximum and
     * for the finished-part sum in updateProgress.
     */
    public List<Integer> exerciseDurations;
    public TtsManager voiceGuide;
    /**
     * The total milliseconds spent paused since the exercise timer started. scheduleNextExercise
     * subtracts it from wall time to get the active time.
     */
    public long pausedElapsed = 0;
    /**
     * The wall time at which the current exercise began running. scheduleNextExercise back-dates
     * it when applyDelay is set.
     */
    public long resumeTimestamp = 0;
    /**
     * The wall time of the last pauseEverything call.
     */
    public long pauseTimestamp = 0;
    /**
     * The full length of the current exercise in milliseconds, set by bindExerciseInfo.
     */
    public long exerciseDuration;
    /**
     * The length of one tick in milliseconds: 1000 for a timed exercise, timePerRep for a counted
     * one.
     */
    public long repDuration;
    /**
     * Counts the exercise-timer ticks done in the current exercise; it is not the exercise
     * position, which is exercisePlayer.currentIndex. It is shown as the rep or second count and
     * set back to defaultValue whenever a new phase begins.
     */
    public int currentExerciseIndex;
    public CountDownTimer2 exerciseTimer;
    /**
     * The timer for rest and count-in countdowns, cleared through cancelRestTimer.
     */
    public CountDownTimer2 countdownTimer;

    public BackgroundMusicPlayer backgroundMusic;

    public WorkoutClassDay workoutDay;
    public MyClass myClass;
    /**
     * Taken from the launching intent. The whole workout counts as complete only when this is set
     * and every exercise of the day is done.
     */
    public boolean isDayEnd;
    public boolean isLandscape;

    /**
     * Read once in onCreate. In this class it gates only the MediaPlayer clips, not the TTS calls.
     */
    public boolean isVoiceEnabled;
    /**
     * Zero, used to reset the tick and press counters and as the post delay in
     * scheduleNextExercise.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public AppDataManager preferences;
    public WhyExitExerciseDialog whyExitDialog;
    public ExitExerciseDialog exitDialog;
    public GoogleFitManager googleFitTracker;
    /**
     * The bounds of the session sent to Google Fit. The start is set in onCreate and again in
     * loadWorkoutData; the end is set whenever the session is saved.
     */
    public long workoutStartTime, workoutEndTime;
    /**
     * The running calorie total, increased by saveExerciseResult for each saved exercise.
     */
    public float calories;
    public boolean isGoogleFitConnected;
    public String manufacturer;
    public DialogTutorialCastTv castTutorialDialog;
    /**
     * Carries the delayed restart of the exercise timer from scheduleNextExercise. pauseEverything
     * clears it so a pending restart cannot fire while the workout is paused.
     */
    public Handler handler = new Handler();
    public Handler secondaryHandler = new Handler();
    /**
     * Set true only in loadWorkoutData, for the get-ready stretch before the first exercise;
     * startRest and the end of a count-in set it false. It chooses between ready and rest wording
     * and hides the rep counter while true.
     */
    public boolean isRest;
    /**
     * Set while an exercise is being finished, so that scheduleNextExercise does not restart its
     * timer; startExerciseTimer clears it.
     */
    public boolean isSkipping;
    /**
     * True when the play/pause button caused the pause rather than a lifecycle callback.
     * resumePlayback keeps phases 1, 2 and 4 paused while it is set.
     */
    public boolean isPausedByUser = false;
    /**
     * Counts consecutive presses of next, or of previous on the line below. At 2 the button shows
     * as disabled and further presses are ignored, except during warm-up and cool-down exercises.
     */
    public int nextPressCount = 0;
    public int previousPressCount = 0;
    public AudioManager audioManager;
    public boolean hasPendingState;
    public AudioFocusRequest audioFocusRequest;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public int phase = 0; //0-none, 1-await move, 2-pre count, 3- nghỉ, 4- bài tập
    /**
     * The milliseconds left on the running countdown at its last tick, so resumePlayback can
     * restart a rest or count-in where it stopped; it is 0 once the countdown finishes.
     */
    public long countdownRemaining;
    /**
     * Tracks the button mode: showPlayButtons sets it true and updatePlaybackControls sets it
     * false. While it is true, previous restarts the exercise and next opens the sound settings.
     */
    public boolean isPaused = false;
    public boolean isWorkoutFinished = false;
    /**
     * Set by the cast button from IntentUtils.mapSetting; handed to the cast tutorial.
     */
    public boolean isMaxSdk;


    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen awake for the whole activity, not only while the video view is playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The ExercisePlayer is a shared instance that already holds the exercise list.
        // loadWorkoutData reads that list, so it must be assigned before the call below.
        exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        if (viewVideoPlayer != null) {
            // Keeps the last video frame on screen when the player resets between exercises.
            viewVideoPlayer.setKeepContentOnPlayerReset(true);
            viewVideoPlayer.setKeepScreenOn(true);
            viewVideoPlayer.setPlayer(exercisePlayer.player);
        }

        Context applicationContext = getApplicationContext();
        // The music player is a shared instance, created on first use.
        if (BackgroundMusicPlayer.instance == null) {
            BackgroundMusicPlayer.instance = new BackgroundMusicPlayer(applicationContext);
        }
        backgroundMusic = BackgroundMusicPlayer.instance;
        preferences = AppDataManager.getInstance(this);
        isGoogleFitConnected = preferences.isGoogleFitConnected();
        audioController = new AudioController(this);
        isVoiceEnabled = preferences.isVoiceEnabled();
        // Orientation comes from the requested orientation rather than the configuration, so only
        // sensor-landscape counts as landscape.
        isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        googleFitTracker = new GoogleFitManager(this);
        workoutStartTime = StringUtils.getCurrentTime();
        presenter = new ExerciseHistorySaver(this, this);
        voiceGuide = TtsManager.getInstance(getApplicationContext());
        // When the TTS reports completion, the follow-up runnable is posted with runOnUiThread so
        // it can touch views whichever thread reported it.
        voiceGuide.completeListener = new VideoPlayerTtsCallback(this) {
            @Override
            public void onSpeakComplete() {
                runOnUiThread(new ExerciseAnnouncementRunnable(this));
            }
        };
        // Raise the media volume to at least about a third of its maximum
        AudioManager controllerManager = audioController.audioManager;
        // The music stream is the one the video and clips play on.
        int currentVolume = controllerManager == null ? 0 : controllerManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The minimum is the stream maximum divided by 3.3 and truncated: a maximum of 15 gives 4,
        // since 15 / 3.3 is 4.54. If the current volume is lower it is raised to that value. A
        // missing AudioManager gives 0 for both, so nothing changes.
        int minVolume = (int) ((controllerManager == null ? 0 : controllerManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 3.3);
        if (currentVolume < minVolume) {
            try {
                AudioManager volumeManager = audioController.audioManager;
                if (volumeManager != null) {
                    // FLAG_VIBRATE is passed without FLAG_SHOW_UI, so no volume panel appears.
                    volumeManager.setStreamVolume(AudioManager.STREAM_MUSIC, minVolume, AudioManager.FLAG_VIBRATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        exerciseMediaPlayer = new MediaPlayer();
        countdownMediaPlayer = new MediaPlayer();
        // Each clip prepared with prepareAsync on either player starts as soon as it is ready. The
        // rest of the class relies on this and never calls start on these players.
        MediaPlayer.OnPreparedListener preparedListener = MediaPlayer::start;
        exerciseMediaPlayer.setOnPreparedListener(preparedListener);
        countdownMediaPlayer.setOnPreparedListener(preparedListener);
        if (viewVideoPlayer != null) {
            viewVideoPlayer.setOnTouchListener(new PlayerTouchListener(this));
        }
        // Reads the intent and starts the first announcement. It needs presenter, preferences,
        // voiceGuide and the clip players created above.
        loadWorkoutData();
        RateManager.getInstance(this).refresh();

        manufacturer = Build.MANUFACTURER.toUpperCase();
        // On one device manufacturer the cast button is always hidden; on others it is shown only
        // when IntentUtils finds a suitable app.
        boolean includeWifi = !"HUAWEI".equals(manufacturer);

        if (!includeWifi || !IntentUtils.isAnyAppAvailable(this)) {
            if (ivCastTv != null) {
                ivCastTv.setVisibility(View.GONE);
            }
        } else {
            if (ivCastTv != null) {
                ivCastTv.setVisibility(View.VISIBLE);
            }
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(this);
        int sdkVersion = Build.VERSION.SDK_INT;
        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // On API 26 and later, focus is requested through an AudioFocusRequest that accepts
        // delayed gain. Older versions use the listener form in onResume and onStop.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener).build();
        }
        // Purchases are restored only when a network is available.
        if (IntentUtils.isOnline(this)) {
            unnamed.BillingManager2.INSTANCE.restorePurchases();
        }
    }

    @Override
    public void onResume() {
        // The video is told to play when ready before super.onResume, so it continues as the
        // screen comes back.
        if (exercisePlayer != null && exercisePlayer.player != null) {
            exercisePlayer.player.setPlayWhenReady(true);
        }
        super.onResume();
        // Audio focus is requested on every resume and given up in onStop.
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioFocusRequest != null) {
                    audioManager.requestAudioFocus(audioFocusRequest);
                }
            } else if (audioFocusListener != null) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
        // resumePlayback clears isPausedByUser in phases 1 and 2, so its value is captured first.
        // Music restarts only when the user had not paused the workout.
        boolean wasPausedByUser = isPausedByUser;
        resumePlayback();
        if (!wasPausedByUser) {
            playBackgroundMusic();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Switches between the two bound layouts without recreating the activity. The hidden
        // layout stays bound and keeps receiving updates.
        isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        if (viewSoundSetting != null) {
            viewSoundSetting.setOrientationLandscape(isLandscape);
        }
        if (isLandscape) {
            viewPortrait.setVisibility(View.GONE);
            viewLandscape.setVisibility(View.VISIBLE);

        } else {
            viewPortrait.setVisibility(View.VISIBLE);
            viewLandscape.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Any open exit, exit-reason or cast tutorial dialog is dismissed before playback pauses.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (whyExitDialog != null && whyExitDialog.isShowing()) {
            whyExitDialog.dismiss();
        }
        if ((castTutorialDialog != null) && castTutorialDialog.isShowing()) {
            castTutorialDialog.dismiss();
        }
        // pausePlayback marks the TTS paused and cancels both timers; onResume undoes this through
        // resumePlayback.
        pausePlayback();
        pauseBackgroundMusic();
        super.onPause();
    }

    @Override
    public void onStop() {
        // pauseEverything runs again, which refreshes pauseTimestamp. Audio focus is then given up
        // with the same request or listener used to obtain it.
        pauseEverything();
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
                if (audioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                }
            } else {
                AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = this.audioFocusListener;
                if (onAudioFocusChangeListener != null) {
                    audioManager.abandonAudioFocus(onAudioFocusChangeListener);
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Marks the TTS paused and stops its engine, then releases the video and both clip
        // players. The clip fields are set to null so later null checks skip them.
        if (voiceGuide != null) {
            voiceGuide.paused = true;
            if (voiceGuide.engine != null) {
                voiceGuide.engine.stop();
            }
        }
        if (exercisePlayer != null) {
            exercisePlayer.release();
        }
        if (exerciseMediaPlayer != null) {
            exerciseMediaPlayer.release();
            exerciseMediaPlayer = null;
        }
        if (countdownMediaPlayer != null) {
            countdownMediaPlayer.release();
            countdownMediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sound panel; otherwise it opens the exit dialog.
        if (viewSoundSetting != null && viewSoundSetting.getVisibility() == View.VISIBLE) {
            viewSoundSetting.onCloseSoundSetting();
            return;
        }
        onClickEndWorkout();
    }

    /**
     * Leaves the workout for the main screen. It stamps the class as recently active and flagged
     * for update, sends the session to Google Fit, and starts the main screen with a refresh flag.
     * It adds the Google Fit introduction extras, with this session's times and calories, only
     * when Fit is not connected and the introduction flag is unset.
     */
    public final void exitToMain() {
        if (myClass != null) {
            myClass.lastActiveTime = System.currentTimeMillis();
            if (myClass != null) {
                myClass.isStatusUpdate = true;
                AppDataManager.getInstance(presenter.context).setReloadDataProcess(true);
                presenter.dbHelper.workoutDao.updateClass(myClass);
            }
        }
        if (exercisePlayer == null) {
            exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        }
        // Sets workoutEndTime and sends the session. The intro extras below then read the end time
        // again.
        saveSessionProgress();
        Intent mainIntent = new Intent(this, MainActivity.class);
        boolean hasShownIntro = preferences.sharedPreferences.getBoolean("key_is_show_google_fit_introduction", false);
        mainIntent.putExtra("intent_is_refresh_data", true);
        if (googleFitTracker != null && !isGoogleFitConnected && !hasShownIntro) {
            workoutEndTime = StringUtils.getCurrentTime();
            mainIntent.putExtra("intent_show_dialog_google_fit_intro", true);
            mainIntent.putExtra("intent_time_start_google_fit", workoutStartTime);
            mainIntent.putExtra("intent_time_end_google_fit", workoutEndTime);
            mainIntent.putExtra("intent_calorise_google_fit", calories);
        }

        startActivity(mainIntent);
        // Also clears the shared TTS instance and the background music player before the activity
        // finishes.
        releasePlayers();
        finish();
    }

    /**
     * Reads the day from the intent, computes each exercise's duration and the progress bar range,
     * restores the voice volume and the music playlist, and then starts the first announcement. It
     * returns before any of this when the intent or its day is missing.
     */
    public final void loadWorkoutData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        workoutDay = (WorkoutClassDay) intent.getSerializableExtra("intent_workout_class_day");
        intent.getStringExtra("intent_class_name");
        isDayEnd = intent.getBooleanExtra("intent_is_day_end", false);
        if (workoutDay == null) {
            return;
        }
        // A class not found in the database is replaced by a new MyClass, so exitToMain always has
        // an object to update.
        myClass = presenter.dbHelper.workoutDao.getClassById(workoutDay.classId);
        if (myClass == null) {
            myClass = new MyClass();
        }
        List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
        if (exercises != null && !exercises.isEmpty()) {
            exerciseDurations = new ArrayList<>();
            for (ExerciseInDayModel exercise : exercises) {
                if (exercise == null) {
                    continue;
                }
                boolean isTimeBased = TextUtils.equals(exercise.repUnit, "TIME");
                // A timed exercise lasts repValue seconds; a counted one lasts repValue ×
                // timePerRep ms, so 12 reps at 2500 ms give 30000.
                int totalTime = exercise.repValue * (isTimeBased ? 1000 : exercise.timePerRep);
                exerciseDurations.add(totalTime);
            }
            exerciseBackgroundProgressView.setListExerciseDuration(exerciseDurations);
        } else {
            exerciseDurations = null;
        }
        if (exerciseDurations != null && !exerciseDurations.isEmpty()) {
            int totalDuration = 0;
            for (int duration : exerciseDurations) {
                totalDuration += duration;
            }
            // Adds 500 ms for each gap between exercises, matching the 500 that updateProgress
            // adds per finished exercise. Durations of 30000, 20000 and 45000 give 95000 + 1000 =
            // 96000.
            int totalProgressMax = totalDuration + (500 * (exerciseDurations.size() - 1));

            if (progressBottomExercise != null && totalProgressMax > 0) {
                progressBottomExercise.setMax(totalProgressMax);
            }
            if (progressBottomExerciseLandscape != null && totalProgressMax > 0) {
                progressBottomExerciseLandscape.setMax(totalProgressMax);
            }
        }

        bindExerciseInfo();

        if (viewSoundSetting != null) {
            viewSoundSetting.setListenner(new SoundSettingCallback(this));
            viewSoundSetting.refreshSettings(workoutDay.classId);
        }
        // The saved voice volume defaults to 1, which is full volume.
        setVoiceVolume(preferences.sharedPreferences.getFloat("key_voice_guide_value", 1f));
        // The session start is taken again here, from Calendar, once the data has loaded.
        workoutStartTime = Calendar.getInstance().getTimeInMillis();
        if (workoutDay != null && preferences != null) {
            // The music choice is stored per class as JSON under a key ending in the class id; an
            // empty string means no saved choice.
            String jsonMusic = preferences.getString("key_current_music" + workoutDay.classId, "");
            MusicModel currentMusic = TextUtils.isEmpty(jsonMusic) ? null : new Gson().fromJson(jsonMusic, MusicModel.class);
            boolean musicEnabled = preferences.isMusicEnabled();
            String packageName = workoutDay.classId;

            // The playlist order is the two bundled tracks first, then every file found in this
            // class's folder under the app files directory.
            List<MusicModel> rawMusicList = new ArrayList<>();
            MusicModel defaultMusic = new MusicModel();
            defaultMusic.setName(getString(R.string.music_default_inspiration));
            defaultMusic.setRawFile(R.raw.music_bacground_one);
            MusicModel defaultMusicTwo = new MusicModel();
            defaultMusicTwo.setName(getString(R.string.music_default_motivation));
            defaultMusicTwo.setRawFile(R.raw.music_background_two);
            rawMusicList.add(defaultMusic);
            rawMusicList.add(defaultMusicTwo);

            List<MusicModel> musicList = new ArrayList<>();
            File file = new File(AppUtils.getAppFilesDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            // A second folder, whose name comes from StringDecoder, is also created if it is
            // missing.
            File musicFolder = new File(file, StringDecoder.decode(-228552685762905L));
            if (!musicFolder.exists()) {
                musicFolder.mkdirs();
            }
            File musicDir = new File(file, packageName);
            if (!musicDir.exists()) {
                musicDir.mkdirs();
            }
            String path = musicDir.getAbsolutePath();

            File musicFolderPath = new File(path);
            if (musicFolderPath.isDirectory()) {
                File[] files = musicFolderPath.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (f.exists()) {
                            MusicModel musicModel = new MusicModel();
                            musicModel.setName(f.getName());
                            musicModel.setFilePath(f.getPath());
                            musicList.add(musicModel);
                        }
                    }
                }
            }
            List<MusicModel> finalMusicList = new ArrayList<>();
            finalMusicList.addAll(rawMusicList);
            finalMusicList.addAll(musicList);

            if (!finalMusicList.isEmpty() && backgroundMusic != null) {
                backgroundMusic.playlist = finalMusicList;
                // The saved track is found with contains and indexOf, which rely on MusicModel
                // equality. Otherwise the player keeps its existing index.
                if (currentMusic != null && finalMusicList.contains(currentMusic)) {
                    backgroundMusic.currentIndex = backgroundMusic.playlist.indexOf(currentMusic);
                }
                // Music starts only when it is enabled in preferences.
                if (musicEnabled) {
                    backgroundMusic.play();
                }
                if (viewSoundSetting != null) {
                    viewSoundSetting.refreshSettings(workoutDay.classId);
                }
            }
        }
        // The first exercise starts in get-ready mode: isRest true selects the ready wording and
        // hides the rep counter.
        currentExerciseIndex = 0;
        isRest = true;
        announceExercise(true);

        // The countdown labels read 10 until the first countdown tick replaces them.
        if (tvCountdownIgnore != null) {
            tvCountdownIgnore.setText(String.valueOf(10));
        }
        if (tvCountdownIgnoreLandscape != null) {
            tvCountdownIgnoreLandscape.setText(String.valueOf(10));
        }

    }

    /**
     * Silences and releases everything before leaving: the clip player, the video, both timers,
     * the shared TTS (clearing its engine, listener and singleton field) and the shared music
     * player, whose MediaPlayer field is set to null.
     */
    public final void releasePlayers() {
        currentExerciseIndex = defaultValue;
        if (exerciseMediaPlayer != null) {
            exerciseMediaPlayer.reset();
            exerciseMediaPlayer.release();
        }
        if (exercisePlayer != null) {
            exercisePlayer.release();
        }
        cancelExerciseTimer();
        cancelRestTimer();
        if (voiceGuide != null) {
            voiceGuide.stopAll();
            voiceGuide.engine = null;
            TtsManager.instance = null;
            voiceGuide.completeListener = null;
        }
        if (backgroundMusic != null) {
            MediaPlayer musicPlayer = backgroundMusic.mediaPlayer;
            if (musicPlayer != null) {
                musicPlayer.pause();
                backgroundMusic.mediaPlayer.reset();
                backgroundMusic.mediaPlayer.release();
                backgroundMusic.mediaPlayer = null;
                backgroundMusic.currentMusic = null;
            }
        }
    }

    /**
     * Starts phase 1 for the current exercise: it binds the exercise's texts, shows the
     * announcement layout, moves the progress bar to the start of this exercise, loads its video
     * and speaks three messages. The prefix is the last-exercise text when the list is empty or
     * this is the final position. Otherwise it is the first-exercise text when isFirstExercise is
     * true, and the next-exercise text when it is false.
     */
    public final void announceExercise(boolean isFirstExercise) {
        phase = 1;
        currentExerciseIndex = defaultValue;
        if (voiceGuide != null) {
            voiceGuide.paused = false;
        }
        if (exercisePlayer == null) {
            return;
        }
        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();
        if (exercise == null) {
            return;
        }
        boolean isTimeBased = TextUtils.equals(exercise.repUnit, "TIME");
        bindExerciseInfo();
        showCountdownView();

        // With the tick counter at 0, the bar shows only the finished exercises and their gaps.
        updateProgress(0);
        exercisePlayer.prepare(exercise);
        String repString = isTimeBased ? exercise.repValue + getString(R.string.all_seconds) : exercise.repValue + getString(R.string.all_reps);
        String prefix = getString(R.string.all_first_exercises);
        List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
        boolean isLast = exercises == null || exercises.isEmpty()
                || exercisePlayer.currentIndex == exercisePlayer.exercises.size() - 1;
        if (isLast) {
            prefix = getString(R.string.all_last_exercises);
        } else if (!isFirstExercise) {
            prefix = getString(R.string.all_next_exercises);
        }
        // The three messages are the prefix, the exercise name and the amount; for example, a
        // timed repValue of 30 gives "30" followed by the all_seconds string.
        List<String> utterances = Arrays.asList(prefix, exercise.nameMovement, repString);
        if (voiceGuide != null) {
            if (voiceGuide.utterances == null) {
                voiceGuide.utterances = new ArrayList<>();
            }
            if (utterances != null) {
                voiceGuide.utterances = utterances;
            }
            List<String> messages = voiceGuide.utterances;
            // Speaks from the TTS's own index. When that index is already past the list,
            // completion is reported at once so the flow still moves on.
            if (messages != null && voiceGuide.index < messages.size()) {
                voiceGuide.speak(messages.get(voiceGuide.index));
            } else if (voiceGuide.completeListener != null) {
                voiceGuide.completeListener.onSpeakComplete();
            }
        }
    }

    /**
     * Starts phase 3, the rest before the current exercise. It shows the rest layout with that
     * exercise's name and counts down the rest time of the exercise before it.
     */
    public final void startRest() {
        isRest = false;
        phase = 3;
        bindExerciseInfo();
        showRestView();
        // The rest is announced only when more exercises follow this one.
        if (voiceGuide != null && exercisePlayer != null && exercisePlayer.hasMoreExercises()) {
            voiceGuide.speak(getString(R.string.take_a_rest));
        }

        // Any earlier countdown is cancelled, so two countdowns never tick into the same labels.
        cancelRestTimer();

        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();

        if (exercise == null) {
            return;
        }
        if (tvExerciseNameRest != null) {
            tvExerciseNameRest.setText(exercise.nameMovement);
        }

        if (tvExerciseNameRestLandscape != null) {
            tvExerciseNameRestLandscape.setText(exercise.nameMovement);
        }
        List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
        ExerciseInDayModel previousExercise = null;
        if (exercises != null && !exercises.isEmpty() && exercisePlayer.currentIndex >= 1
                && exercisePlayer.exercises.size() > exercisePlayer.currentIndex) {
            previousExercise = exercisePlayer.exercises.get(exercisePlayer.currentIndex - 1);
        }
        // The rest length in seconds comes from the previous exercise. At position 0 there is no
        // previous exercise, so 30 s is used. A previous restTime of 20 gives 20000 ms and labels
        // showing 20.
        int restTime = (previousExercise != null ? previousExercise.restTime : 30) * 1000;

        if (tvCountdownIgnore != null) {
            tvCountdownIgnore.setText(String.valueOf(restTime / 1000));
        }
        if (tvCountdownIgnoreLandscape != null) {
            tvCountdownIgnoreLandscape.setText(String.valueOf(restTime / 1000));
        }
        startCountdown(restTime, true);
    }

    public final void setTypeLabelsVisible(boolean visible) {
        if (tvTypeExercise != null) {
            tvTypeExercise.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (tvTypeExerciseLandscape != null) {
            tvTypeExerciseLandscape.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs a one-second countdown for either a rest (isRest true; the parameter shadows the field)
     * or an exercise count-in. Each tick records the time left for resumePlayback and updates the
     * labels, and count-in ticks also play the spoken numbers. When the countdown finishes, a rest
     * leads to the next announcement and a count-in starts the exercise.
     */
    public final void startCountdown(long endMillis, boolean isRest) {
        if (isRest) {
            bindExerciseInfo();
            showRestView();
        }

        if (tvCountdownStart != null) {
            tvCountdownStart.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        CountDownTimer2 timer = new CountDownTimer2(endMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownRemaining = millisUntilFinished;

                if (viewCountExercise != null) {
                    if (viewRest != null && viewRest.getVisibility() == View.VISIBLE) {
                        viewCountExercise.setVisibility(View.GONE);
                    }
                }
                if (viewCountExerciseLandscape != null) {
                    if (viewRestLandscape != null && viewRestLandscape.getVisibility() == View.VISIBLE) {
                        viewCountExerciseLandscape.setVisibility(View.GONE);
                    }
                }
                // The seconds left are rounded and shown minus one: 4600 ms rounds to 5 and shows
                // 4.
                int remainingSeconds = (int) Math.round(millisUntilFinished / 1000.0);
                if (tvCountdownIgnore != null) {
                    tvCountdownIgnore.setText(String.valueOf(remainingSeconds - 1));
                }
                if (tvCountdownIgnoreLandscape != null) {
                    tvCountdownIgnoreLandscape.setText(String.valueOf(remainingSeconds - 1));
                }
                // đếm cuối
                if (isRest) {
                    return;
                }
                // Count-in only: at rounded 4, 3, 2 and 1 seconds, the index remainingSeconds - 1
                // selects v_3, v_2, v_1 and then the start sound. For example, 2300 ms rounds to
                // 2, giving index 1 and v_1.
                if (remainingSeconds <= 4) {
                    int countdownIndex = remainingSeconds - 1;
                    // Index 0 announces the start, the others speak the remaining seconds
                    List<Integer> countdownSounds = new ArrayList<>();
                    countdownSounds.add(R.raw.start_exercise);
                    countdownSounds.add(R.raw.v_1);
                    countdownSounds.add(R.raw.v_2);
                    countdownSounds.add(R.raw.v_3);
                    AssetFileDescriptor descriptor;
                    if (countdownIndex >= countdownSounds.size()) {
                        descriptor = null;
                    } else {
                        descriptor = getResources().openRawResourceFd(countdownSounds.get(countdownIndex));
                    }
                    if (descriptor != null) {
                        if (tvCountdownStart != null) {
                            // The large number stays hidden for the start sound and in get-ready
                            // mode. Otherwise it shows the index and the landscape play/pause
                            // group is hidden.
                            boolean shouldHide = countdownIndex == 0 || VideoPlayerActivity.this.isRest;
                            tvCountdownStart.setVisibility(shouldHide ? View.GONE : View.VISIBLE);
                            if (viewPlayOrPauseLandscape != null && !shouldHide) {
                                viewPlayOrPauseLandscape.setVisibility(View.GONE);
                            }
                            tvCountdownStart.setText(String.valueOf(countdownIndex));
                        }
                        // When voice is off the descriptor is still closed, so its file handle is
                        // freed either way.
                        if (exerciseMediaPlayer != null && isVoiceEnabled) {
                            try {
                                exerciseMediaPlayer.reset();
                                exerciseMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                                descriptor.close();
                                exerciseMediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                descriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                countdownRemaining = 0;
                setNavigationVisible(true);
                // A finished rest announces the following exercise.
                if (isRest) {
                    announceExercise(false);
                } else {
                    // A finished count-in starts phase 4. It resets the tick counter, restarts the
                    // video from the beginning, clears the pause bookkeeping and starts the
                    // exercise timer with the lengths set by bindExerciseInfo.
                    currentExerciseIndex = defaultValue;
                    phase = 4;
                    VideoPlayerActivity.this.isRest = false;
                    resetExerciseView();
                    if (exercisePlayer != null) {
                        exercisePlayer.play();
                        if (exercisePlayer.player != null) {
                            exercisePlayer.player.seekTo(0L);
                        }
                        pausedElapsed = 0L;
                        resumeTimestamp = System.currentTimeMillis();
                        startExerciseTimer(exerciseDuration, repDuration);
                    }
                }
                if (viewCountExercise != null) {
                    viewCountExercise.setVisibility(View.VISIBLE);
                }
                if (viewCountExerciseLandscape != null) {
                    viewCountExerciseLandscape.setVisibility(View.VISIBLE);
                }
            }
        };
        timer.start();
        countdownTimer = timer;
    }

    /**
     * Stops the countdown by removing pending messages with what equal to 1 from its handler, then
     * drops the reference.
     */
    public final void cancelRestTimer() {
        if (countdownTimer != null) {
            countdownTimer.handler.removeMessages(1);
            countdownTimer = null;
        }
    }

    /**
     * Runs the exercise timer for millisInFuture with one tick per rep or second. Each tick plays
     * the counting clip for the current tick count (and, for timed exercises, a last-five-seconds
     * clip), then advances the tick counter and the progress bar. When the timer finishes, the
     * exercise ends as if by time. A zero tick length returns before anything changes, including
     * isSkipping.
     */
    public final void startExerciseTimer(long millisInFuture, long millisPerTick) {
        if (millisPerTick == 0L) {
            return;
        }
        isSkipping = false;
        if (exercisePlayer == null || exercisePlayer.getCurrentExercise() == null) {
            return;
        }
        resetExerciseView();
        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();
        // Any earlier exercise timer is cancelled so ticks never arrive from two timers.
        cancelExerciseTimer();
        boolean isTimeBased = TextUtils.equals("TIME", exercise.repUnit);
        exerciseTimer = new CountDownTimer2(millisInFuture, millisPerTick) {
            @Override
            public void onFinish() {
                finishExercise(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (exerciseMediaPlayer != null && isVoiceEnabled) {
                    try {
                        exerciseMediaPlayer.reset();
                        // The clip depends on whether the exercise is timed and on the tick count
                        // before it is incremented below.
                        AssetFileDescriptor descriptor = AppUtils.openVoiceFile(VideoPlayerActivity.this, isTimeBased, currentExerciseIndex);
                        exerciseMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                        descriptor.close();
                        exerciseMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isTimeBased) {
                    int remainingSeconds = (int) Math.round(millisUntilFinished / 1000.0);
                    // Timed exercises only: for rounded seconds 5 down to 1, clip remainingSeconds
                    // - 1 plays on the second player. For example, 2800 ms rounds to 3 and plays
                    // clip 2, while 0 plays nothing.
                    if (remainingSeconds <= 5) {
                        if (remainingSeconds != 0) {
                            if (isVoiceEnabled) {
                                try {
                                    countdownMediaPlayer.reset();
                                    AssetFileDescriptor descriptor = AppUtils.openVoiceClip(VideoPlayerActivity.this, remainingSeconds - 1);
                                    countdownMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                                    descriptor.close();
                                    countdownMediaPlayer.prepareAsync();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // After the increment, the label shows the number of ticks done so far.
                currentExerciseIndex++;
                updateProgress(millisPerTick);
                if (tvCurrentExerciseIndex != null) {
                    tvCurrentExerciseIndex.setText(String.valueOf(currentExerciseIndex));
                }
                if (tvCurrentExerciseIndexLandscape != null) {
                    tvCurrentExerciseIndexLandscape.setText(String.valueOf(currentExerciseIndex));
                }
            }
        }.start();
    }

    /**
     * Stops the exercise timer the same way cancelRestTimer stops the countdown.
     */
    public final void cancelExerciseTimer() {
        if (exerciseTimer != null) {
            exerciseTimer.handler.removeMessages(1);
            exerciseTimer = null;
        }
    }

    /**
     * Freezes the exercise phase. It pauses the video, switches the buttons to paused mode, drops
     * any scheduled timer restart, cancels the exercise timer and records when the pause began for
     * scheduleNextExercise. The countdown timer is left alone; pausePlayback cancels it
     * separately.
     */
    public final void pauseEverything() {
        if (exercisePlayer != null) {
            exercisePlayer.pause();
        }
        showPlayButtons();
        handler.removeCallbacksAndMessages(null);
        cancelExerciseTimer();
        pauseTimestamp = System.currentTimeMillis();
    }

    /**
     * Resumes music only when it is enabled and a MediaPlayer already exists; this method never
     * creates one.
     */
    public final void playBackgroundMusic() {
        if (preferences != null && backgroundMusic != null && preferences.isMusicEnabled() && backgroundMusic.mediaPlayer != null) {
            backgroundMusic.mediaPlayer.start();
        }
    }

    /**
     * The sound panel closed: music opened for the panel stops again while the workout is paused.
     */
    public void onSoundSettingClosed() {
        if (isPaused) {
            pauseBackgroundMusic();
        }
    }

    public final void pauseBackgroundMusic() {
        if (backgroundMusic != null && backgroundMusic.mediaPlayer != null && backgroundMusic.mediaPlayer.isPlaying()) {
            backgroundMusic.mediaPlayer.pause();
        }
    }

    /**
     * Stamps the session end and hands Google Fit the accumulated calories with the session bounds
     * and the connection flag.
     */
    public final void saveSessionProgress() {
        long endTime = workoutEndTime = StringUtils.getCurrentTime();
        if (googleFitTracker != null) {
            googleFitTracker.saveWorkoutSession(calories, workoutStartTime, endTime, isGoogleFitConnected);
        }
    }

    /**
     * Stops the video, pauses and resets the clip player so that it can take a new data source,
     * cancels the exercise timer and returns the tick counter to zero.
     */
    public final void stopPlayback() {
        currentExerciseIndex = defaultValue;
        if (exercisePlayer != null) {
            exercisePlayer.pause();
            if (exercisePlayer.player != null) {
                exercisePlayer.player.stop();
            }
        }
        if (exerciseMediaPlayer != null) {
            if (exerciseMediaPlayer.isPlaying()) {
                exerciseMediaPlayer.pause();
            }
            exerciseMediaPlayer.reset();
        }

        cancelExerciseTimer();
    }

    /**
     * Restarts the exercise timer after a pause. With applyDelay false it resumes mid-exercise:
     * active time is the wall time since resumeTimestamp minus all paused time, and the timer
     * restarts at the next tick boundary with the unconsumed length. With applyDelay true it
     * back-dates resumeTimestamp by the whole exercise and posts a zero-length timer with no
     * delay.
     */
    public final void scheduleNextExercise(boolean applyDelay) {
        handler.removeCallbacksAndMessages(null);
        // Does nothing while an exercise is being finished.
        if (isSkipping || exercisePlayer == null) {
            return;
        }
        updatePlaybackControls();
        if (applyDelay) {
            resumeTimestamp = System.currentTimeMillis() - exerciseDuration;
            repDuration = getRepDuration();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startExerciseTimer(0, repDuration);
                }
            }, defaultValue);
        } else {
            long now = System.currentTimeMillis();
            pausedElapsed += now - pauseTimestamp;
            // Example: with repDuration 2000, 4 ticks counted and 7000 ms active, the delay is
            // 8000 - 7000 = 1000 ms and 20000 - 8000 = 12000 ms remain of a 20000 ms exercise. A
            // negative delay makes the post run at once.
            long delay = (currentExerciseIndex * repDuration) - (now - resumeTimestamp - pausedElapsed);
            long remaining = exerciseDuration - (currentExerciseIndex * repDuration);
            if (exercisePlayer != null) {
                exercisePlayer.play();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startExerciseTimer(remaining, repDuration);
                }
            }, delay);
        }
    }

    /**
     * Restarts whichever phase was paused. Phases 1 and 2 only clear isPausedByUser and stay
     * paused when the user paused them. Phase 3 always restarts its rest countdown. Phase 4 stays
     * paused while isPausedByUser is set and otherwise reschedules the exercise timer.
     */
    public final void resumePlayback() {
        // Only a paused announcement moves on to its next message; the first resume after
        // onCreate keeps the message being spoken.
        boolean wasPaused = voiceGuide.paused;
        voiceGuide.paused = false;
        switch (phase) {
            case 1:
                //dừng hiện tại
                if (isPausedByUser) {
                    isPausedByUser = false;
                    return;
                }
                //tiếp tục
                if (voiceGuide != null && exercisePlayer != null) {
                    if (wasPaused) voiceGuide.playNext();
                    exercisePlayer.play();
                    // Restores the announcement layout, the pause icons and the navigation
                    // buttons.
                    showCountdownView();
                    break;
                }
                break;
            case 2:
                //dừng hiện tại
                if (isPausedByUser) {
                    isPausedByUser = false;
                    return;
                }
                //tiếp tục
                if (exercisePlayer != null) {
                    exercisePlayer.play();
                }
                // The count-in restarts from the time left captured at its last tick.
                startCountdown(countdownRemaining, false);
                showPreCountdownView();
                break;
            case 3:
                //tiếp tục
                if (exercisePlayer != null) {
                    exercisePlayer.play();
                }
                // The old rest timer is cancelled before a new one starts from the captured time
                // left.
                cancelRestTimer();
                startCountdown(countdownRemaining, true);
               break;
            case 4:
                //dừng hiện tại của case 4 nguoc lại
               if (isPausedByUser) {
                    return;
                }
                scheduleNextExercise(false);
                break;

        }
    }

    /**
     * The full pause used by both lifecycle and buttons. It marks the TTS paused, which
     * resumePlayback checks to move on to the next message, then stops the video, the exercise
     * timer and the countdown.
     */
    public final void pausePlayback() {
        if (voiceGuide != null) {
            voiceGuide.paused = true;
        }
        pauseEverything();
        cancelRestTimer();
    }

    /**
     * Ends the current exercise, either from the timer (isNextButton false) or from the next
     * button. Playback always stops first. After the last exercise, the finish text is handed to
     * the TTS and the method returns. Otherwise the end clip plays and the result is saved.
     */
    public final void finishExercise(boolean isNextButton) {
        // Prevents scheduleNextExercise from restarting this exercise's timer.
        isSkipping = true;
        if (!isNextButton) {
            // Finishing by timer resets both press limits.
            nextPressCount = 0;
            previousPressCount = 0;
        }
        stopPlayback();
        if (exercisePlayer == null) {
            return;
        }
        exercisePlayer.pause();
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_play);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_play);
        }
        if (voiceGuide != null && !exercisePlayer.hasMoreExercises()) {
            String finishText = getString(R.string.all_finish);
            voiceGuide.completionPending = true;
            voiceGuide.utterance = finishText;
            // If an engine exists and initializing is set, the finish text is spoken now.
            // Otherwise a new engine is built with voiceGuide as its init listener, using the
            // engine that findGoogleEngine returns when there is one.
            if (voiceGuide.engine != null && voiceGuide.initializing) {
                voiceGuide.speakCurrent();
            } else {
                voiceGuide.pendingRequests = 0;
                TextToSpeech.EngineInfo engineInfo = voiceGuide.findGoogleEngine();
                if (engineInfo != null) {
                    voiceGuide.engine = new TextToSpeech(voiceGuide.context, voiceGuide, engineInfo.name);
                } else {
                    voiceGuide.engine = new TextToSpeech(voiceGuide.context, voiceGuide);
                }
                voiceGuide.initializing = true;
            }
            return;
        }
        if (isVoiceEnabled) {
            try {
                // stopPlayback has already reset exerciseMediaPlayer, so a new source can be set
                // directly.
                AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.end);
                exerciseMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                exerciseMediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        saveExerciseResult(isNextButton);
    }

    /**
     * The tick length for the current exercise: 1000 ms if timed, otherwise timePerRep. It returns
     * 0 when nothing is loaded, which makes startExerciseTimer return at once.
     */
    public final int getRepDuration() {
        if (exercisePlayer == null) {
            return 0;
        }
        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();
        if (exercise == null) {
            return 0;
        }
        boolean isTimeBased = TextUtils.equals("TIME", exercise.repUnit);
        return isTimeBased ? 1000 : exercise.timePerRep;
    }

    /**
     * Records the finished exercise: adds its calories to the session total and saves an
     * ExerciseHistory. A repeat of an already completed exercise only pauses and saves the
     * history. A first completion also marks the exercise complete in the list, advances the day's
     * progress and saves both off the main thread, with SaveCompletionObserver receiving the
     * history and the flags.
     */
    public final void saveExerciseResult(boolean isNextButton) {
        if (exercisePlayer == null) {
            return;
        }
        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();
        int index = exercisePlayer.currentIndex;
        if (exercise == null) {
            // With no current exercise, the screen closes.
            finish();
            return;
        }

        boolean isTimeBased = TextUtils.equals(exercise.repUnit, "TIME");
        int totalTime = exercise.repValue * (isTimeBased ? 1000 : exercise.timePerRep);

        InfoConfigModel infoConfig = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());
        double totalHours = AppDateUtils.millisToHours(totalTime);
        // Calories come from AppUtils.roundedProduct of body weight, the duration converted by
        // millisToHours, and the exercise's MET value.
        double currentCalories = AppUtils.roundedProduct(infoConfig.weight, totalHours, exercise.metMovement);
        calories += currentCalories;
        ExerciseHistory exerciseHistory = new ExerciseHistory(exercise.idMovement,
                exercise.dayId,
                exercise.exerciseIndex,
                System.currentTimeMillis(),
                StringUtils.todayDate(),
                totalTime,
                currentCalories);
        if (exercise.isComplete) {
            pausePlayback();

            presenter.saveHistory(exerciseHistory, false, false, false, false);
        } else {
            exercise.isComplete = true;
            List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
            if (exercises != null && exercises.size() > index) {
                exercisePlayer.exercises.set(index, exercise);
            }
            if (workoutDay == null) {
                finish();
            } else {
                // Day progress only moves forward: currentExercise becomes the highest
                // exerciseIndex completed so far.
                if (workoutDay.currentExercise <= exercise.exerciseIndex) {
                    workoutDay.currentExercise = exercise.exerciseIndex;
                }
                // The day is complete when that value reaches totalExercise, and its completion
                // date becomes today. The workout counts as complete only if this is also the
                // final day (isDayEnd).
                boolean isComplete = workoutDay.currentExercise == workoutDay.totalExercise;
                if (isComplete) {
                    workoutDay.shortDateComplete = StringUtils.todayDate();
                }
                boolean isWorkoutComplete = isDayEnd && isComplete;
                Completable.create(new WorkoutSaveTask(presenter, workoutDay, isWorkoutComplete))
                        .compose(SchedulerTransformers.INSTANCE)
                        .subscribe(new SaveCompletionObserver(presenter, exerciseHistory, isNextButton, isComplete, isWorkoutComplete));
            }
        }
    }

    /**
     * Applies one level to both clip players and the TTS, and saves it under the key that
     * loadWorkoutData reads back.
     */
    public final void setVoiceVolume(float volume) {
        if (exerciseMediaPlayer != null) {
            exerciseMediaPlayer.setVolume(volume, volume);
        }
        if (countdownMediaPlayer != null) {
            countdownMediaPlayer.setVolume(volume, volume);
        }
        if (voiceGuide != null) {
            voiceGuide.volume = volume;
        }
        SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
        editor.putFloat("key_voice_guide_value", volume);
        editor.apply();
    }

    /**
     * Pauses everything and shows the exit dialog, which is created once and reused. Its choices
     * are finish, exit to main, or continue, and continue resumes the same way onResume does.
     */
    @OnClick({R.id.tv_ready, R.id.tv_ready_landscape})
    public void onClickEndWorkout() {
        pausePlayback();
        pauseBackgroundMusic();
        if (exitDialog == null) {
            exitDialog = new ExitExerciseDialog(this, R.layout.dialog_exit_exercise);
            exitDialog.listener = new ExitExerciseDialog.Listener() {
                public void onFinish() {
                    finish();
                }

                @Override
                public void onExit(boolean quitting) {
                    exitToMain();
                }

                @Override
                public void onContinue() {
                    boolean wasPausedByUser = isPausedByUser;
                    resumePlayback();
                    if (!wasPausedByUser) {
                        playBackgroundMusic();
                    }
                }
            };
        }
        // The dialog is told whether the user had paused the workout.
        exitDialog.quitting = isPausedByUser;
        exitDialog.showDialog(true, false);
    }

    /**
     * In paused mode this button shows the volume icon, so it opens the sound settings and plays
     * music; onSoundSettingClosed pauses the music again. Otherwise it skips to the end of the
     * current exercise, at most twice in a row unless the exercise is warm-up (-1) or cool-down
     * (-2).
     */
    @OnClick({R.id.iv_next, R.id.iv_next_landscape})
    public void onNext() {
        if (isPaused) {
            if (viewSoundSetting != null) {
                viewSoundSetting.setVisibility(View.VISIBLE);
            }
            playBackgroundMusic();
        } else {
            previousPressCount = 0;
            if (ivPrevious != null) {
                ivPrevious.setImageResource(R.drawable.vector_ic_previous_enable);
            }
            if (ivPreviousLandscape != null) {
                ivPreviousLandscape.setImageResource(R.drawable.vector_ic_previous_enable_landscape);
            }

            boolean isRestOrWarmup = false;
            if (exercisePlayer != null && exercisePlayer.getCurrentExercise() != null) {
                int groupIndex = exercisePlayer.getCurrentExercise().groupIndex;
                isRestOrWarmup = groupIndex == -1 || groupIndex == -2;
            }
            if (isRestOrWarmup) {
                nextPressCount = 0;
            }
            // Example: two quick skips set the count to 2 and show the disabled icon. A third
            // press returns here until previous is pressed or an exercise ends by timer.
            if (nextPressCount >= 2) {
                return;
            }
            nextPressCount++;
            if (nextPressCount >= 2) {
                ivNext.setImageResource(R.drawable.vector_ic_next_disable);
                ivNextLandscape.setImageResource(R.drawable.vector_ic_next_disable_landscape);
            }
            if (voiceGuide != null) {
                voiceGuide.stopAll();
            }
            finishExercise(true);
        }
    }

    /**
     * In paused mode this button shows the restart icon and replays the current exercise from its
     * announcement. Otherwise it steps back one position and starts the rest before that exercise,
     * with the same two-press limit as next.
     */
    @OnClick({R.id.iv_previous, R.id.iv_previous_landscape})
    public void onPrevious() {
        if (isPaused) {
            stopPlayback();
            if (exercisePlayer != null) {
                exercisePlayer.pause();
                if (exercisePlayer.player != null) {
                    exercisePlayer.player.seekTo(0L);
                }
                if (ivPlayOrPause != null) {
                    ivPlayOrPause.setImageResource(R.drawable.video_ic_play);
                }
                if (ivPlayOrPauseLandscape != null) {
                    ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_play);
                }
                if (voiceGuide != null) {
                    voiceGuide.stopAll();
                    voiceGuide.paused = false;
                }
                cancelRestTimer();
                announceExercise(false);
            }
        } else {
            nextPressCount = defaultValue;
            if (ivNext != null) {
                ivNext.setImageResource(R.drawable.vector_ic_next_enable);
            }
            if (ivNextLandscape != null) {
                ivNextLandscape.setImageResource(R.drawable.vector_ic_next_enable_landscape);
            }

            boolean isRestOrWarmup = false;
            if (exercisePlayer != null && exercisePlayer.getCurrentExercise() != null) {
                int groupIndex = exercisePlayer.getCurrentExercise().groupIndex;
                isRestOrWarmup = groupIndex == -1 || groupIndex == -2;
            }

            if (isRestOrWarmup) {
                previousPressCount = defaultValue;
            }
            if (previousPressCount >= 2) {
                return;
            }
            previousPressCount++;
            stopPlayback();
            if (exercisePlayer == null) {
                return;
            }
            exercisePlayer.pause();
            List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
            if (exercises != null && !exercises.isEmpty()) {
                // At position 0 nothing moves, and the rest that follows is for the current
                // exercise.
                int previousIndex = exercisePlayer.currentIndex - 1;
                if (previousIndex >= 0 && previousIndex < exercisePlayer.exercises.size()) {
                    exercisePlayer.currentIndex = previousIndex;
                    exercisePlayer.prepare(exercisePlayer.exercises.get(previousIndex));
                }
            }
            showPlayButtons();
            if (voiceGuide != null) {
                voiceGuide.stopAll();
            }
            cancelRestTimer();
            startRest();
        }
    }

    /**
     * Toggles according to whether the video player reports that it is playing. A user pause sets
     * isPausedByUser, so lifecycle resumes keep the workout paused.
     */
    @OnClick({R.id.iv_play_or_pause, R.id.iv_play_or_pause_landscape})
    public void onPlayOrPause() {
        if (exercisePlayer == null) {
            return;
        }

        boolean isPlaying = exercisePlayer.player != null && exercisePlayer.player.isPlaying();
        if (isPlaying) {
            isPausedByUser = true;
            pausePlayback();
            pauseBackgroundMusic();
        } else {
            isPausedByUser = false;
            resumePlayback();
            playBackgroundMusic();
        }
    }

    /**
     * Shows the rest panel and hides the counters, the type labels, the landscape play/pause group
     * and the navigation buttons; the countdown's onFinish shows the navigation buttons again.
     */
    public final void showRestView() {
        if (viewPlayOrPauseLandscape != null) {
            viewPlayOrPauseLandscape.setVisibility(View.GONE);
        }
        if (viewCountExercise != null) {
            viewCountExercise.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        if (viewCountExerciseLandscape != null) {
            viewCountExerciseLandscape.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        setTypeLabelsVisible(false);
        if (viewRest != null) {
            viewRest.setVisibility(isRest ? View.VISIBLE : View.VISIBLE);
        }
        if (viewRestLandscape != null) {
            viewRestLandscape.setVisibility(isRest ? View.VISIBLE : View.VISIBLE);
        }

        setNavigationVisible(false);
    }

    /**
     * The layout for the announcement phase: the get-ready panel when isRest is true, otherwise
     * the counters and type labels. Navigation is shown, with pause icons and refreshed button
     * states.
     */
    public final void showCountdownView() {
        if (viewCountExercise != null) {
            viewCountExercise.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        if (viewCountExerciseLandscape != null) {
            viewCountExerciseLandscape.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        setTypeLabelsVisible(!isRest);
        if (viewRest != null) {
            viewRest.setVisibility(isRest ? View.VISIBLE : View.GONE);
        }
        if (viewRestLandscape != null) {
            viewRestLandscape.setVisibility(isRest ? View.VISIBLE : View.GONE);
        }
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_pause);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_pause);
        }
        if (tvCountdownStart != null) {
            tvCountdownStart.setVisibility(View.GONE);
        }
        setNavigationVisible(true);
        updatePlaybackControls();
    }

    /**
     * Like showCountdownView, but it shows the large count-in number and leaves navigation
     * visibility unchanged.
     */
    public final void showPreCountdownView() {
        if (viewCountExercise != null) {
            viewCountExercise.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        if (viewCountExerciseLandscape != null) {
            viewCountExerciseLandscape.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        setTypeLabelsVisible(!isRest);
        if (viewRest != null) {
            viewRest.setVisibility(isRest ? View.VISIBLE : View.GONE);
        }
        if (viewRestLandscape != null) {
            viewRestLandscape.setVisibility(isRest ? View.VISIBLE : View.GONE);
        }
        if (tvCountdownStart != null) {
            tvCountdownStart.setVisibility(View.VISIBLE);
        }
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_pause);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_pause);
        }
        updatePlaybackControls();
    }

    /**
     * The layout for the running exercise: counters and type labels are shown, and the rest panel
     * and count-in number are hidden.
     */
    public final void resetExerciseView() {
        updatePlaybackControls();
        setTypeLabelsVisible(true);
        if (viewRest != null) {
            viewRest.setVisibility(View.GONE);
        }
        if (viewRestLandscape != null) {
            viewRestLandscape.setVisibility(View.GONE);
        }
        if (tvCountdownStart != null) {
            tvCountdownStart.setVisibility(View.GONE);
        }
        if (viewCountExercise != null) {
            viewCountExercise.setVisibility(View.VISIBLE);
        }
        if (viewCountExerciseLandscape != null) {
            viewCountExerciseLandscape.setVisibility(View.VISIBLE);
        }
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_pause);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_pause);
        }
    }

    /**
     * Leaves paused mode and refreshes the icons. At the first position previousPressCount is
     * forced to 2, and with no exercises left nextPressCount is forced to 2, so those buttons show
     * disabled. For warm-up and cool-down exercises, previous still shows enabled.
     */
    public final void updatePlaybackControls() {
        isPaused = false;
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_pause);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_pause);
        }
        if (exercisePlayer == null) {
            return;
        }
        List<ExerciseInDayModel> exercises = exercisePlayer.exercises;
        if (exercises != null && !exercises.isEmpty() && exercisePlayer.currentIndex == 0) {
            previousPressCount = 2;
        }
        if (!exercisePlayer.hasMoreExercises()) {
            nextPressCount = 2;
        }
        boolean isRestOrWarmup = false;
        ExerciseInDayModel currentExercise = exercisePlayer.getCurrentExercise();
        if (currentExercise != null) {
            int groupIndex = currentExercise.groupIndex;
            isRestOrWarmup = groupIndex == -1 || groupIndex == -2;
        }
        boolean disablePrevious = previousPressCount >= 2 && !isRestOrWarmup;
        if (ivPrevious != null) {
            ivPrevious.setImageResource(disablePrevious ? R.drawable.vector_ic_previous_disable : R.drawable.vector_ic_previous_enable);
        }
        if (ivNext != null) {
            ivNext.setImageResource(nextPressCount >= 2 ? R.drawable.vector_ic_next_disable : R.drawable.vector_ic_next_enable);
        }
        if (ivPreviousLandscape != null) {
            ivPreviousLandscape.setImageResource(disablePrevious ? R.drawable.vector_ic_previous_disable_landscape : R.drawable.vector_ic_previous_enable_landscape);
        }
        if (ivNextLandscape != null) {
            ivNextLandscape.setImageResource(nextPressCount >= 2 ? R.drawable.vector_ic_next_disable_landscape : R.drawable.vector_ic_next_enable_landscape);
        }
    }

    /**
     * Paused mode: play icons are shown, previous becomes restart and next becomes volume.
     * onPrevious and onNext read isPaused to act on this.
     */
    public final void showPlayButtons() {
        isPaused = true;
        if (ivPlayOrPause != null) {
            ivPlayOrPause.setImageResource(R.drawable.video_ic_play);
        }
        if (ivPrevious != null) {
            ivPrevious.setImageResource(R.drawable.vector_ic_refresh);
        }
        if (ivNext != null) {
            ivNext.setImageResource(R.drawable.vector_ic_volume);
        }
        if (ivPlayOrPauseLandscape != null) {
            ivPlayOrPauseLandscape.setImageResource(R.drawable.video_ic_play);
        }
        if (ivPreviousLandscape != null) {
            ivPreviousLandscape.setImageResource(R.drawable.vector_ic_refresh_landscape);
        }
        if (ivNextLandscape != null) {
            ivNextLandscape.setImageResource(R.drawable.vector_ic_volume_landscape);
        }
    }

    /**
     * Progress is the ticks done times the tick length, plus each finished exercise's duration and
     * a 500 ms gap. Example: with durations 30000 then 20000, position 1 and 4 ticks of 2000 ms,
     * the result is 8000 + 30500 = 38500. Nothing updates when the durations are missing or do not
     * reach the position.
     */
    public final void updateProgress(long millisPerTick) {
        if (exercisePlayer == null) {
            return;
        }
        int currentIndex = exercisePlayer.currentIndex;
        if (exerciseDurations == null || exerciseDurations.isEmpty() || exerciseDurations.size() <= currentIndex) {
            return;
        }
        int progress = (int) millisPerTick * currentExerciseIndex;
        for (int i = 0; i < exerciseDurations.size() && i < currentIndex; i++) {
            int exerciseDuration = exerciseDurations.get(i);
            progress += exerciseDuration + 500;
        }
        if (progressBottomExercise != null) {
            progressBottomExercise.setProgress(progress);
        }
        if (progressBottomExerciseLandscape != null) {
            progressBottomExerciseLandscape.setProgress(progress);
        }
    }

    /**
     * Shows or hides previous and next in both layouts.
     */
    public final void setNavigationVisible(boolean isVisible) {
        if (ivNext != null) {
            ivNext.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (ivPrevious != null) {
            ivPrevious.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (ivNextLandscape != null) {
            ivNextLandscape.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (ivPreviousLandscape != null) {
            ivPreviousLandscape.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the current exercise's timing into repDuration and exerciseDuration and fills every
     * label: ready or rest wording by isRest, the tick counter, the total, the name with its
     * amount, the info icon and the group title.
     */
    public final void bindExerciseInfo() {
        if (exercisePlayer == null) {
            exercisePlayer = ExercisePlayer.getInstance(getApplicationContext());
        }
        ExerciseInDayModel exercise = exercisePlayer.getCurrentExercise();
        if (exercise == null) {
            return;
        }
        int repValue = exercise.repValue;
        boolean isTimeBased = TextUtils.equals("TIME", exercise.repUnit);

        repDuration = isTimeBased ? 1000 : exercise.timePerRep;
        // A timed exercise of 45 seconds gives 45000 ms; a counted one of 15 reps at 2000 ms gives
        // 30000.
        exerciseDuration = repValue * (isTimeBased ? 1000 : repDuration);
        if (tvReady != null) {
            tvReady.setText(isRest ? R.string.rest_ready : R.string.rest_next);
        }
        if (tvReadyLandscape != null) {
            tvReadyLandscape.setText(isRest ? R.string.rest_ready : R.string.rest_next);
        }
        if (tvRestDes != null) {
            tvRestDes.setText(isRest ? R.string.rest_get_ready : R.string.take_a_rest);
        }
        if (tvRestDesLandscape != null) {
            tvRestDesLandscape.setText(!isRest ? R.string.take_a_rest : R.string.rest_get_ready);
        }
        if (tvIgnore != null) {
            tvIgnore.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        if (tvIgnoreLandscape != null) {
            tvIgnoreLandscape.setVisibility(isRest ? View.GONE : View.VISIBLE);
        }
        if (tvCurrentExerciseIndex != null) {
            tvCurrentExerciseIndex.setText(String.valueOf(currentExerciseIndex));
        }
        if (tvCurrentExerciseIndexLandscape != null) {
            tvCurrentExerciseIndexLandscape.setText(String.valueOf(currentExerciseIndex));
        }
        // The label reads "45s" when timed, or "15 " plus the reps string when counted; the total
        // shows 45'' or just 15.
        String label = isTimeBased ? repValue + "s" : repValue + " " + getString(R.string.all_reps);
        if (tvTotalExercise != null) {
            tvTotalExercise.setText(isTimeBased ? repValue + "\'\'" : String.valueOf(repValue));
        }
        if (tvTotalExerciseLandscape != null) {
            tvTotalExerciseLandscape.setText(isTimeBased ? repValue + "\'\'" : String.valueOf(repValue));
        }
        if (tvExerciseName != null) {
            tvExerciseName.setText(String.format("%s (%s)", exercise.nameMovement, label));
        }
        if (tvExerciseNameLandscape != null) {
            tvExerciseNameLandscape.setText(String.format("%s (%s)", exercise.nameMovement, label));
        }
        if (tvExerciseNameRest != null) {
            tvExerciseNameRest.setText(String.format("%s (%s)", exercise.nameMovement, label));
        }

        if (tvExerciseNameRestLandscape != null) {
            tvExerciseNameRestLandscape.setText(String.format("%s (%s)", exercise.nameMovement, label));
        }
        String imagePath = AppUtils.getLocalImagePath(exercise.idMovement);
        if (ivInfoExercise != null) {
            // When no local image exists, the info icon keeps its space (INVISIBLE) while its twin
            // is removed (GONE).
            ivInfoExercise.setVisibility(TextUtils.isEmpty(imagePath) ? View.INVISIBLE : View.VISIBLE);
        }
        if (ivInfoExerciseInvisiable != null) {
            ivInfoExerciseInvisiable.setVisibility(TextUtils.isEmpty(imagePath) ? View.GONE : View.VISIBLE);
        }
        String typeText = "";
        // Group -2 is cool-down, -1 is warm-up, 0 has no title, and any other value is a numbered
        // circuit.
        switch (exercise.groupIndex) {
            case -2:
                typeText = getString(R.string.cool_down_title);
                break;

            case -1:
                typeText = getString(R.string.warm_up_title);
                break;
            case 0:
                break;
            default:
                typeText = getString(R.string.circuit_title, exercise.groupIndex);
                break;
        }
        if (tvTypeExercise != null) {
            tvTypeExercise.setVisibility(TextUtils.isEmpty(typeText) ? View.GONE : View.VISIBLE);
            tvTypeExercise.setText(typeText);

        }
        if (tvTypeExerciseLandscape != null) {
            tvTypeExerciseLandscape.setVisibility(TextUtils.isEmpty(typeText) ? View.GONE : View.VISIBLE);
            tvTypeExerciseLandscape.setText(typeText);

        }

    }
}
