/*
 * Checks how the plan tab of the class detail screen picks its selected day from day rows stored
 * in the database. setUp makes RxJava's io work run on the calling thread, clears singletons and
 * builds 28 day rows of class plan28 with 3 exercises each. done marks a day finished on a given
 * date, and open saves the class and its days, then launches ClassDetailActivity with a matching
 * ClassOverall. The second test instead downloads a class from a stub server through LocalServer,
 * edits its first day in the database and opens the screen again.
 */
package com.solmerex.women.homeworkout.process;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
import unnamed.AppDateUtils;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/** The plan tab of a joined, downloaded class, its days read from the database. */
@RunWith(RobolectricTestRunner.class)
public class FragmentProcessTest {
    Application app;
    WorkoutDao dao;
    List<WorkoutClassDay> days;
    StubServer server;

    @Before
    public void setUp() {
        // Trampoline runs io-scheduled work synchronously on the subscribing thread, so saves and
        // loads are done before the asserts; tearDown's reset restores the default schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        ApiClient.instance = null;
        app = RuntimeEnvironment.getApplication();
        // The test writes through this dao, and the activity reads the same database.
        dao = new WorkoutDataManager(app).workoutDao;
        days = new ArrayList<>();
        // Builds ids plan28_1 to plan28_28 with dayIndex 1 to 28; totalExercise 3 matches the
        // currentExercise that done sets, so a marked day counts as finished.
        for (int i = 1; i <= 28; i++) {
            WorkoutClassDay day = new WorkoutClassDay();
            day.id = "plan28_" + i;
            day.classId = "plan28";
            day.dayIndex = i;
            day.totalExercise = 3;
            days.add(day);
        }
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    /**
     * Returns the date int for today minus count days in the default time zone. Calendar.add
     * crosses month and year ends, so daysAgo(1) on the first of a month gives the previous
     * month's last day.
     */
    static int daysAgo(int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -count);
        return AppDateUtils.toDateInt(calendar.getTime());
    }

    /**
     * dayIndex is 1-based, hence the -1; 3 equals each day's totalExercise.
     */
    void done(int dayIndex, int date) {
        days.get(dayIndex - 1).currentExercise = 3;
        days.get(dayIndex - 1).shortDateComplete = date;
    }

    /** A joined, downloaded 28-day class (the server has none of more than 7 days). */
    ClassDetailActivity open() {
        // The class row is saved besides its days, then both are in place before the activity
        // opens.
        dao.saveClass(new MyClass("plan28", false, true, true, 0, 1000L, 0L));
        dao.saveWorkoutClassDays(days);
        ClassOverall overall = new ClassOverall();
        overall.id = "plan28";
        overall.name = "Plan 28";
        // 28 days in weeks of 7 give the 4 adapter items asserted in the first test.
        overall.totalDay = 28;
        overall.totalExercice = 84;
        return open(overall);
    }

    ClassDetailActivity open(ClassOverall overall) {
        Intent intent = new Intent(app, ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        // Runs the loads the activity posted, so the tabs are filled when open returns.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void twentyEightDaysMakeFourWeeksAndTwoDaysDoneTodayHoldTheSelection() {
        // Day 1 is finished yesterday and days 2 and 3 today.
        done(1, daysAgo(1));
        done(2, daysAgo(0));
        done(3, daysAgo(0));
        ClassDetailActivity activity = open();
        FragmentProcess plan = activity.processFragment;

        // 28 days / 7 = 4 week items, the first holding 7 days.
        assertEquals(4, plan.adapter.items.size());
        assertEquals(7, plan.adapter.items.get(0).listWorkoutClassDay.size());
        // two days finished today: the plan stays on day 3 and asks to continue tomorrow
        assertEquals(3, plan.selectedDay);
        assertEquals(7, activity.actionState);
    }

    /** The server's class, downloaded from its screen: day 1, a relax day, then day 3 (so the rule, not the last-day fallback, picks it). */
    @Test
    public void aRelaxDayIsTodaysDayAfterADayDoneYesterday() throws Exception {
        // Kept in the field so tearDown stops it.
        server = LocalServer.start();
        ClassOverall overall = LocalServer.serverClass(app, "butt_beginner");
        ClassDetailActivity detail = open(overall);
        // The download runs after the first open, and await polls until that activity's myClass
        // reports downloadComplete.
        LocalServer.download(app, overall);
        await(() -> detail.myClass != null && detail.myClass.downloadComplete);
        // day 1 played yesterday: a date the player only writes as today's, so it is set here
        WorkoutClassDay day = dao.getWorkoutClassDayByKey("butt_beginner_day1");
        // Setting currentExercise to totalExercise marks the day finished, the same rule done
        // uses.
        day.currentExercise = day.totalExercise;
        day.shortDateComplete = daysAgo(1);
        dao.saveWorkoutClassDay(day);
        // A second screen is opened so the plan tab loads the edited day from the database, not
        // the state the first screen already holds.
        ClassDetailActivity activity = open(overall);
        activity.tabLayout.getTabAt(0).select();
        // Waits for the plan tab's day load before reading the selection.
        await(() -> activity.processFragment.daysLoaded);

        assertEquals(2, activity.processFragment.selectedDay);
    }
}
