package com.solmerex.women.homeworkout.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.AppDataManager;
import unnamed.BackgroundMusicPlayer;
import unnamed.ExercisePlayer;
import unnamed.TtsManager;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/**
 * The workout player as the day list starts it: the shared ExercisePlayer holds the day's
 * exercises, the intent the day. Time moves with the main looper's clock; the TTS engine's
 * initialisation (the device's part) is signalled by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    Application app;
    WorkoutDao dao;
    WorkoutClassDay day;
    ActivityController<VideoPlayerActivity> controller;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Clips outlast the test: the shadow schedules a looping player's restart twice, so a short
        // looping music track would double its queued events at every loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ExercisePlayer.instance = null;
        TtsManager.instance = null;
        BackgroundMusicPlayer.instance = null;
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        dao = new WorkoutDataManager(app).workoutDao;
        InfoConfigModel config = new InfoConfigModel();
        config.weight = 60;
        AppDataManager.getInstance(app).saveInfoConfig(config);
        dao.saveClass(new MyClass("c1", false, true, true, 0, 1000L, 0L));
        day = new WorkoutClassDay();
        day.id = "d1";
        day.classId = "c1";
        day.dayIndex = 1;
        day.totalExercise = 2;
        dao.saveWorkoutClassDay(day);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static ExerciseInDayModel exercise(String id, String name, String unit, int value, int timePerRep, double met, int index, int group) {
        ExerciseInDayModel model = new ExerciseInDayModel();
        model.idMovement = id;
        model.nameMovement = name;
        model.dayId = "d1";
        model.repUnit = unit;
        model.repValue = value;
        model.timePerRep = timePerRep;
        model.metMovement = met;
        model.exerciseIndex = index;
        model.groupIndex = group;
        model.restTime = 2;
        return model;
    }

    VideoPlayerActivity start(List<ExerciseInDayModel> exercises, int startIndex) {
        ExercisePlayer player = ExercisePlayer.getInstance(app);
        player.exercises = exercises;
        player.currentIndex = startIndex;
        Intent intent = new Intent(app, VideoPlayerActivity.class);
        intent.putExtra("intent_workout_class_day", day);
        intent.putExtra("intent_class_name", "Class one");
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // the TTS engine the player created has initialised
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(0);
        return controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> spoken(VideoPlayerActivity activity) {
        return shadowOf(activity.voiceGuide.engine).getSpokenTextList();
    }

    List<ExerciseInDayModel> timedThenReps() {
        return Arrays.asList(exercise("ex1", "Squat", "TIME", 3, 0, 6, 1, 1),
                exercise("ex2", "Push up", "REP", 2, 1500, 12, 2, 1));
    }

    @Test
    public void playsADayThroughToItsResult() {
        VideoPlayerActivity activity = start(timedThenReps(), 0);
        assertEquals(Arrays.asList(activity.getString(R.string.all_first_exercises), "Squat",
                "3" + activity.getString(R.string.all_seconds)), spoken(activity).subList(0, 3));
        assertEquals(2, activity.phase);

        idle(10_000); // get ready countdown
        assertEquals(4, activity.phase);
        idle(3_000); // the timed exercise
        assertEquals(3, activity.phase); // rest before the next one
        assertEquals(1, activity.exercisePlayer.currentIndex);
        idle(2_000); // rest: the first exercise's restTime
        assertTrue(spoken(activity).contains(activity.getString(R.string.all_last_exercises)));
        idle(4_000); // 3-2-1-start
        assertEquals(4, activity.phase);
        idle(3_000); // 2 reps of 1.5 s, then the final message and the save

        List<ExerciseHistory> histories = dao.getExerciseHistories();
        assertEquals(2, histories.size());
        assertEquals("ex1", histories.get(0).exerciseId);
        // calories = weight x hours x MET: 60 kg x 3 s x 6 and 60 kg x 3 s x 12
        assertEquals(60 * (3000 / 3600000.0) * 6, histories.get(0).calorises, 0.05);
        assertEquals(60 * (3000 / 3600000.0) * 12, histories.get(1).calorises, 0.05);
        WorkoutClassDay saved = dao.getWorkoutClassDaysForSync("c1").get(0);
        assertEquals(2, saved.currentExercise);
        assertTrue(saved.shortDateComplete > 0);

        Intent result = shadowOf(app).getNextStartedActivity();
        while (result != null && !ResultTodayActivity.class.getName().equals(result.getComponent().getClassName())) {
            result = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(result);
        assertEquals("d1", result.getStringExtra("intent_class_day_id"));
        assertEquals("c1", result.getStringExtra("intent_workout_class_id"));
    }

    @Test
    public void pauseThenResumeKeepsTheRemainingTime() {
        VideoPlayerActivity activity = start(timedThenReps(), 0);
        idle(10_000);
        assertEquals(4, activity.phase);
        idle(1_500);
        controller.pause();
        idle(5_000);
        assertEquals(0, dao.getExerciseHistories().size());
        controller.resume();
        // the timer goes on with what was left after the two counted seconds, not the whole 3 s
        for (int i = 0; i < 40 && activity.exerciseTimer == null; i++) {
            idle(100);
        }
        assertEquals(1_000, activity.exerciseTimer.millisInFuture);
        idle(2_000);
        assertEquals(1, dao.getExerciseHistories().size());
    }

    @Test
    public void nextOnTheLastExerciseFinishesTheDay() {
        // the day ends with a cool-down (group -2), which never blocks skipping
        List<ExerciseInDayModel> exercises = Arrays.asList(exercise("ex1", "Squat", "TIME", 3, 0, 6, 1, 1),
                exercise("ex3", "Stretch", "TIME", 30, 0, 2, 2, -2));
        VideoPlayerActivity activity = start(exercises, 1);
        idle(10_000);
        assertEquals(4, activity.phase);
        activity.onNext();
        idle(0);

        assertEquals(1, dao.getExerciseHistories().size());
        Intent next;
        boolean resultOpened = false;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            resultOpened |= ResultTodayActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(resultOpened);
    }

    @Test
    public void theFullScreenButtonGoesToLandscapeAndBack() {
        VideoPlayerActivity activity = start(timedThenReps(), 0);
        activity.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle(0);
        assertTrue(activity.viewLandscape.isShown());
        assertTrue(activity.findViewById(R.id.iv_full_screen).isShown());

        activity.findViewById(R.id.iv_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void quittingFromTheDialogMarksTheClassActiveAndOpensMain() {
        VideoPlayerActivity activity = start(timedThenReps(), 0);
        activity.onClickEndWorkout();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.onViewClickedQuit();

        assertTrue(dao.getClassById("c1").lastActiveTime > 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("intent_is_refresh_data", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSoundPanelsNextTrackIsKeptForTheClass() {
        VideoPlayerActivity activity = start(timedThenReps(), 0);
        activity.viewSoundSetting.onClickNext();
        String saved = AppDataManager.getInstance(app).getString("key_current_music" + "c1", "");
        assertTrue(saved.contains(activity.getString(R.string.music_default_motivation)));

        // a later session of the class starts on the saved track
        controller.pause().stop().destroy();
        BackgroundMusicPlayer.instance = null;
        VideoPlayerActivity again = start(timedThenReps(), 0);
        assertEquals(1, again.backgroundMusic.currentIndex);
    }
}
