package com.solmerex.women.homeworkout.exercise.exerciseinday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.AppDataManager;
import unnamed.ExercisePlayer;
import unnamed.TtsManager;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/** A downloaded day's exercise list, on a device with Google's TTS engine installed. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseInDayActivityTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ExercisePlayer.instance = null;
        TtsManager.instance = null;
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo tts = new PackageInfo();
        tts.packageName = "com.google.android.tts";
        tts.applicationInfo = new ApplicationInfo();
        tts.applicationInfo.packageName = tts.packageName;
        packages.installPackage(tts);
        ComponentName service = new ComponentName("com.google.android.tts", "com.google.android.tts.service.GoogleTTSService");
        packages.addServiceIfNotPresent(service);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForService(service, filter);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    static ExerciseInDayNew entry(String id, int index, int group) {
        ExerciseInDayNew entry = new ExerciseInDayNew();
        entry.id = id;
        entry.dayId = "list_day1";
        entry.exerciseIndex = index;
        entry.groupIndex = group;
        entry.repUnit = "TIME";
        entry.repValue = 20;
        return entry;
    }

    static WorkoutExercise exercise(String id) {
        WorkoutExercise exercise = new WorkoutExercise();
        exercise.id = id;
        exercise.name = id;
        exercise.met = 4;
        exercise.timePerRep = 2000;
        return exercise;
    }

    @Test
    public void startPlaysTheDayInTheOrderShown() {
        WorkoutDao dao = new WorkoutDataManager(app).workoutDao;
        WorkoutClassDay day = new WorkoutClassDay();
        day.id = "list_day1";
        day.classId = "list1";
        day.dayIndex = 1;
        day.totalExercise = 3;
        dao.saveWorkoutClassDay(day);
        dao.insertWorkoutExercises(Arrays.asList(exercise("stretch"), exercise("march"), exercise("squat"))).blockingAwait();
        // stored order (group, index) puts the cool-down first; the list shows warm-up, circuit, cool-down
        dao.insertExerciseInDayNew(Arrays.asList(entry("stretch", 3, -2), entry("march", 1, -1), entry("squat", 2, 1))).blockingAwait();

        Intent intent = new Intent(app, ExerciseInDayActivity.class);
        intent.putExtra("intent_workout_class_day", day);
        intent.putExtra("intent_class_name", "List class");
        intent.putExtra("intent_download_complete", true);
        ExerciseInDayActivity activity = Robolectric.buildActivity(ExerciseInDayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_start_exercise).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        List<String> played = new ArrayList<>();
        for (ExerciseInDayModel model : ExercisePlayer.instance.exercises) {
            played.add(model.idMovement);
        }
        assertEquals(Arrays.asList("march", "squat", "stretch"), played);
        assertEquals(0, ExercisePlayer.instance.currentIndex);
    }
}
