/*
 * Drives the day screen under Robolectric against a local stub server. Each download test starts
 * the server, runs the class download until the service stops itself, reads a stored day back
 * through the DAO, and opens the screen with the extras the plan tab passes. setUp runs
 * io-scheduled RxJava work on the calling thread and clears the singletons so each test builds
 * them against its own application. tearDown drains the main looper, restores RxJava and stops the
 * server. The last test bypasses the activity and binds the row adapter directly.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.ClassDetailActivityTest;
import com.solmerex.women.homeworkout.service.DownloadService;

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

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.ExercisePlayer;
import unnamed.TtsManager;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/** A downloaded class's day screen, on the days the app stored from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseInDayActivityTest {
    Application app;
    /**
     * Stays null in the adapter test, which never starts a server.
     */
    StubServer server;
    /**
     * Reads the same store that the download service and the activity write, through a separate
     * WorkoutDataManager on the same application.
     */
    WorkoutDao dao;

    @Before
    public void setUp() throws Exception {
        // Re-enables clicks so a debounce window left open by an earlier test does not swallow
        // this test's performClick.
        ClickDebouncer.reopen();
        // Trampoline runs io-scheduled work at once on the subscribing thread, so a DAO read or
        // write has finished before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        ApiClient.instance = null;
        ExercisePlayer.instance = null;
        TtsManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        dao = new WorkoutDataManager(app).workoutDao;
    }

    @After
    public void tearDown() {
        // Pending main-looper tasks run while the test's Rx handler is still installed; the reset
        // comes only afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    /** The day screen as the plan tab opens it for a downloaded class. */
    ExerciseInDayActivity open(WorkoutClassDay day) {
        Intent intent = new Intent(app, ExerciseInDayActivity.class);
        intent.putExtra("intent_workout_class_day", day);
        intent.putExtra("intent_class_name", "Full body beginner");
        intent.putExtra("intent_download_complete", true);
        intent.putExtra("intent_is_day_end", true);
        // setup() takes the activity through create, start and resume; the idle after it runs work
        // those steps posted before the caller inspects the screen.
        ExerciseInDayActivity activity = Robolectric.buildActivity(ExerciseInDayActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Downloads the class as the join tap starts it; the download stores its days and their exercises. */
    void download(String classId) {
        ClassOverall overall = new ClassOverall();
        overall.id = classId;
        DownloadService service = LocalServer.download(app, overall);
        // Polls until the service has called stopSelf, by which point the download has stored its
        // days.
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void skipMarksTheRelaxDayDoneAndOnADoneOneOnlyCloses() throws Exception {
        server = LocalServer.start();
        download("fullbody_beginner");
        WorkoutClassDay relax = dao.getWorkoutClassDayByKey("fullbody_beginner_day3");
        // Precondition: day 3 is a relax day that is not yet done, so the first skip has something
        // to mark.
        assertTrue(relax.isRelaxDay && relax.currentExercise < relax.totalExercise);

        ExerciseInDayActivity activity = open(relax);
        activity.findViewById(R.id.tv_skip_relax).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        WorkoutClassDay skipped = dao.getWorkoutClassDayByKey("fullbody_beginner_day3");
        // A skipped relax day counts as done because its current exercise is moved up to its total
        // and a completion date is stamped.
        assertEquals(skipped.totalExercise, skipped.currentExercise);
        assertTrue(skipped.shortDateComplete > 0);

        // the same day, done already: skip closes the screen and changes nothing
        ExerciseInDayActivity again = open(relax);
        again.findViewById(R.id.tv_skip_relax).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(skipped.shortDateComplete, dao.getWorkoutClassDayByKey("fullbody_beginner_day3").shortDateComplete);
    }

    /** A day of warm-up, circuit and cool-down exercises: Start plays them in the order the list shows them. */
    @Test
    public void startPlaysADayInGroupsInTheOrderItsListShows() throws Exception {
        server = LocalServer.start();
        StartApp.installGoogleTts(app);
        download("abs_beginner");
        ExerciseInDayActivity activity = open(dao.getWorkoutClassDayByKey("abs_beginner_day2"));
        // The list fills asynchronously, so the shown names are read only once the adapter has
        // rows.
        await(() -> !activity.adapter.exercises.isEmpty());
        // Collects each row's exercise-name text in display order.
        List<String> shown = ClassDetailActivityTest.shownTexts(activity.recycleView, R.id.tv_name_exercise);
        assertEquals(Arrays.asList("Jumping jacks", "Crunches", "Plank"), shown);

        activity.findViewById(R.id.tv_start_exercise).performClick();
        List<String> played = new ArrayList<>();
        // setUp cleared ExercisePlayer.instance, so the instance read here is the one the Start
        // tap created.
        for (ExerciseInDayModel model : ExercisePlayer.instance.exercises) {
            played.add(model.nameMovement);
        }
        // Comparing whole lists checks both which exercises play and their order.
        assertEquals(shown, played);
    }

    @Test
    public void aRowReboundToAnUndoneExerciseStartsNothing() {
        // A bare Activity is enough to host the adapter; no server or stored day is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdapterExerciseInDay adapter = new AdapterExerciseInDay(host);
        ExerciseInDayModel done = new ExerciseInDayModel();
        done.nameMovement = "Squats";
        done.isComplete = true;
        ExerciseInDayModel undone = new ExerciseInDayModel();
        undone.nameMovement = "Plank";
        adapter.setExercises(Arrays.asList(done, undone));
        // One holder is bound twice, so the second bind shows that an undone row clears the
        // listener the done row set, not just that it never sets one.
        AdapterExerciseInDay.ViewHolder row = (AdapterExerciseInDay.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(host), 0);

        adapter.onBindViewHolder(row, 0);
        assertTrue(row.itemView.hasOnClickListeners());
        adapter.onBindViewHolder(row, 1);
        assertFalse(row.itemView.hasOnClickListeners());
    }
}
