package com.solmerex.women.homeworkout.video;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.result.ResultClassActivity;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.BackgroundMusicPlayer;
import unnamed.ExercisePlayer;
import unnamed.TtsManager;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/**
 * The workout player as the program starts it: the server's class (stubs/server) downloaded by the app, its plan's
 * Start, then the day list's Start. Its first day is jumping jacks 30 s (rest 10 s), squats 12 reps (rest 15 s),
 * push-ups 8 reps, plank 20 s. Time moves with the main looper's clock; the TTS engine's initialisation (the
 * device's part) is signalled by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    static final String CLASS_ID = "fullbody_beginner";
    Application app;
    WorkoutDao dao;
    StubServer server;
    ClassOverall overall;
    ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        ClickDebouncer.reopen();
        StartApp.playsMedia();
        // singletons of an earlier test's application are dropped
        ExercisePlayer.instance = null;
        TtsManager.instance = null;
        BackgroundMusicPlayer.instance = null;
        AppDataManager.instance = null;
        ApiClient.instance = null;
        app = RuntimeEnvironment.getApplication();
        dao = new WorkoutDataManager(app).workoutDao;
        server = LocalServer.start();
        StartApp.installGoogleTts(app);
        overall = LocalServer.serverClass(app, CLASS_ID);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    /** The class opened from Home. */
    ClassDetailActivity open() {
        Intent intent = new Intent(app, ClassDetailActivity.class).putExtra("key_data_class", overall);
        return Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
    }

    /** The class joined and downloaded from its screen, then played. */
    VideoPlayerActivity start() {
        ClassDetailActivity detail = open();
        LocalServer.download(app, overall);
        await(() -> detail.myClass != null && detail.myClass.downloadComplete);
        return play(detail);
    }

    /** The plan's Start, then the day list's Start. */
    VideoPlayerActivity play(ClassDetailActivity detail) {
        detail.tabLayout.getTabAt(0).select();
        await(() -> detail.processFragment.daysLoaded);
        detail.viewStart.performClick();
        ExerciseInDayActivity dayList = Robolectric.buildActivity(ExerciseInDayActivity.class,
                LocalServer.started(app, ExerciseInDayActivity.class)).setup().get();
        await(() -> dayList.adapter.exercises != null && !dayList.adapter.exercises.isEmpty());
        dayList.findViewById(R.id.tv_start_exercise).performClick();
        // the TTS engine the day list's Start created has initialised (the device's part)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the player's saves run in step with its clock
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, LocalServer.started(app, VideoPlayerActivity.class)).setup();
        idle(0);
        return controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass until the exercise at the given position runs (its announcement and countdown done). */
    static void untilExercise(VideoPlayerActivity activity, int index) {
        for (int i = 0; i < 200 && !(activity.phase == 4 && activity.exercisePlayer.currentIndex == index); i++) {
            idle(1_000);
        }
        assertEquals(4, activity.phase);
        assertEquals(index, activity.exercisePlayer.currentIndex);
    }

    static List<String> spoken(VideoPlayerActivity activity) {
        return shadowOf(activity.voiceGuide.engine).getSpokenTextList();
    }

    @Test
    public void announcesEachExerciseAndRestsForThePreviousOnesRestTime() {
        VideoPlayerActivity activity = start();
        String seconds = activity.getString(R.string.all_seconds);
        // after the day list's empty utterance that starts the engine
        assertEquals(Arrays.asList("", activity.getString(R.string.all_first_exercises), "Jumping jacks", "30" + seconds),
                spoken(activity).subList(0, 4));
        assertEquals(2, activity.phase);

        idle(10_000); // get ready countdown
        assertEquals(4, activity.phase);
        idle(30_000); // the timed exercise
        assertEquals(3, activity.phase);
        assertEquals(1, activity.exercisePlayer.currentIndex);
        // jumping jacks' rest is 10 s (not the squats' 15 s nor the default 30 s)
        idle(9_500);
        assertEquals(3, activity.phase);
        idle(1_000);
        assertFalse(activity.phase == 3);
        List<String> said = spoken(activity);
        assertEquals(Arrays.asList(activity.getString(R.string.all_next_exercises), "Squats", "12" + activity.getString(R.string.all_reps)),
                said.subList(said.size() - 3, said.size()));

        untilExercise(activity, 3);
        said = spoken(activity);
        assertTrue(said.containsAll(Arrays.asList(activity.getString(R.string.all_last_exercises), "Plank", "20" + seconds)));
    }

    @Test
    public void pauseThenResumeKeepsTheRemainingTime() {
        VideoPlayerActivity activity = start();
        idle(10_000);
        assertEquals(4, activity.phase);
        idle(1_500);
        controller.pause();
        idle(5_000);
        assertEquals(0, dao.getExerciseHistories().size());
        controller.resume();
        // the timer goes on with what was left after the two counted seconds, not the whole 30 s
        for (int i = 0; i < 40 && activity.exerciseTimer == null; i++) {
            idle(100);
        }
        assertEquals(28_000, activity.exerciseTimer.millisInFuture);
        idle(28_000);
        assertEquals(1, dao.getExerciseHistories().size());
    }

    /** Next skips at most twice in a row; Previous steps back through the rest before the exercise. */
    @Test
    public void nextIsHeldAfterTwoSkipsInARowAndPreviousStepsBack() {
        VideoPlayerActivity activity = start();
        untilExercise(activity, 0);
        activity.onNext();
        untilExercise(activity, 1);
        activity.onNext();
        untilExercise(activity, 2);
        activity.onNext();
        idle(0);
        assertEquals(4, activity.phase);
        assertEquals(2, activity.exercisePlayer.currentIndex);
        assertEquals(2, dao.getExerciseHistories().size());

        activity.onPrevious();
        assertEquals(3, activity.phase);
        assertEquals(1, activity.exercisePlayer.currentIndex);
        assertEquals(0, activity.nextPressCount);
    }

    /** The server's days end on an ordinary exercise (no cool-down): Next can't skip it, its time ends the day. */
    @Test
    public void nextIsHeldOnTheLastExercise() {
        VideoPlayerActivity activity = start();
        untilExercise(activity, 3);
        activity.onNext();
        idle(1_000);
        assertEquals(4, activity.phase);
        assertEquals(3, dao.getExerciseHistories().size());
        assertNull(LocalServer.started(app, ResultTodayActivity.class));
    }

    /** The abs class's second day, offered once its first is played, ends on a cool-down (group -2): Next skips it and ends the day. */
    @Test
    public void nextOnACoolDownFinishesTheDay() {
        overall = LocalServer.serverClass(app, "abs_beginner");
        VideoPlayerActivity activity = start();
        untilExercise(activity, 1);
        idle(25_000);
        assertNotNull(LocalServer.started(app, ResultTodayActivity.class));
        controller.pause().stop().destroy();

        activity = play(open());
        untilExercise(activity, 2);
        assertEquals(-2, activity.exercisePlayer.getCurrentExercise().groupIndex);
        activity.onNext();
        idle(1_000);
        assertEquals(3, dao.getWorkoutClassDayByKey("abs_beginner_day2").currentExercise);
        // the class's last day: its result screen
        assertNotNull(LocalServer.started(app, ResultClassActivity.class));
    }

    @Test
    public void theFullScreenButtonGoesToLandscapeAndBack() {
        VideoPlayerActivity activity = start();
        activity.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle(0);
        assertTrue(activity.viewLandscape.isShown());
        // the video stays on screen under the landscape controls
        assertTrue(activity.viewVideoPlayer.isShown());
        assertTrue(activity.findViewById(R.id.iv_full_screen).isShown());

        activity.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void quittingFromTheDialogMarksTheClassActiveAndOpensMain() {
        VideoPlayerActivity activity = start();
        long before = dao.getClassById(CLASS_ID).lastActiveTime;
        activity.onClickEndWorkout();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.onViewClickedQuit();

        assertTrue(dao.getClassById(CLASS_ID).lastActiveTime > before);
        Intent next = LocalServer.started(app, MainActivity.class);
        assertTrue(next.getBooleanExtra("intent_is_refresh_data", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSoundPanelsNextTrackIsKeptForTheClass() {
        VideoPlayerActivity activity = start();
        activity.viewSoundSetting.onClickNext();
        String saved = AppDataManager.getInstance(app).getString("key_current_music" + CLASS_ID, "");
        assertTrue(saved.contains(activity.getString(R.string.music_default_motivation)));

        // a later session of the class starts on the saved track
        controller.pause().stop().destroy();
        BackgroundMusicPlayer.instance = null;
        VideoPlayerActivity again = play(open());
        assertEquals(1, again.backgroundMusic.currentIndex);
    }

    /** After the user's own pause the music stays off when the screen comes back, and when the exit dialog is left with Continue. */
    @Test
    public void theMusicStaysOffAfterAUserPause() {
        VideoPlayerActivity activity = start();
        assertEquals(2, activity.phase);
        assertTrue(activity.backgroundMusic.mediaPlayer.isPlaying());
        // the user's pause, as onPlayOrPause makes it while the video plays
        activity.isPausedByUser = true;
        activity.pausePlayback();
        activity.pauseBackgroundMusic();

        controller.pause().resume();
        idle(0);
        assertFalse(activity.backgroundMusic.mediaPlayer.isPlaying());

        activity.isPausedByUser = true;
        activity.onClickEndWorkout();
        activity.exitDialog.onViewClickedContinue();
        assertFalse(activity.backgroundMusic.mediaPlayer.isPlaying());
    }
}
