/*
 * Seeds a known history and then checks each statistics screen against it. setUp lets a
 * StubServer-backed MainActivity store the server's classes and joins two of them. It then takes
 * this week's start from WorkoutDataManager.startOfPeriod and inserts four ExerciseHistory rows
 * dated relative to that day, recording each time and calorie value in played. Tests open the
 * statistics tab, the timeline, the day history or the joined-class list and await their loading
 * flags. sumInSame and sumUpTo recompute expected totals from played, and the last test routes
 * RxJava's io work onto trampoline to cover a load that finishes after its screen is destroyed.
 */
package com.solmerex.women.homeworkout.statistics;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.myclass.MyJoinedClassActivity;
import com.solmerex.women.homeworkout.statistics.timeline.HistoryActivity;
import com.solmerex.women.homeworkout.statistics.timeline.TimeLineActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.WorkoutDataManager;

/**
 * Statistics tab, timeline, day history and joined classes: the user joins two of the server's classes,
 * played class A on the first three days of this week and class B on a day of the previous week.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticFragmentTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    WorkoutDataManager data;
    StubServer server;
    String classA = "fullbody_beginner";
    String classB = "abs_beginner";
    Date weekStart;

    @Before
    public void setUp() throws Exception {
        AppDataManager.instance = null;
        // Static like AppDataManager.instance; clearing it keeps a client made during an earlier
        // test from being left in place for this test's server.
        ApiClient.instance = null;
        server = LocalServer.start();
        data = new WorkoutDataManager(RuntimeEnvironment.getApplication());
        // the home tab stores the server's catalogue; the user joins two of its classes
        Robolectric.buildActivity(MainActivity.class).setup();
        // Home stores the catalogue in the background; joining waits until both classes are in the
        // database.
        await(() -> data.workoutDao.hasClass(classA) && data.workoutDao.hasClass(classB));
        LocalServer.join(RuntimeEnvironment.getApplication(), classA);
        LocalServer.join(RuntimeEnvironment.getApplication(), classB);
        // Period 1 is the week, as setDataType(1) later shows; every seeded day is an offset from
        // this date.
        weekStart = data.startOfPeriod(1, new Date());
        List<ExerciseHistory> rows = new ArrayList<>();
        // Class A gets 100, 50 and 30 kcal on days 0 to 2 of this week, 180 kcal and 1100 s in
        // all; class B gets 70 kcal three days before the week starts.
        rows.add(history(classA, 0, 100, 600));
        rows.add(history(classA, 1, 50, 300));
        rows.add(history(classA, 2, 30, 200));
        rows.add(history(classB, -3, 70, 400));
        // blockingAwait finishes the insert before any screen reads the history.
        data.workoutDao.insertExerciseHistory(rows).blockingAwait();
    }

    @After
    public void stopServer() {
        LocalServer.stop(server);
    }

    @Test
    public void theWeekShowsItsFiguresAndThePreviousWeekItsOwn() {
        StatisticFragment fragment = openStatistics();

        assertEquals(fragment.getString(R.string.all_text_week), fragment.tvTypeData.getText().toString());
        // Week figures: total 100 + 50 + 30 = 180, average 180 / 7 ≈ 25.7 over all seven days,
        // best day 100.
        assertEquals(AppUtils.formatDecimal1(180), fragment.tvStatsTotal.getText().toString());
        assertEquals(AppUtils.formatDecimal1(180f / 7), fragment.tvStatsAverage.getText().toString());
        assertEquals(AppUtils.formatDecimal1(100), fragment.tvStatsBest.getText().toString());
        // duration: the green line of the same week
        fragment.clickShowDuration();
        assertEquals(View.VISIBLE, fragment.chartDuration.getVisibility());
        // The duration chart takes the calorie chart's place and shows 600 + 300 + 200 = 1100 s.
        assertEquals(fragment.chartView.getTop(), fragment.chartDuration.getTop());
        assertEquals(AppDateUtils.formatDurationShort(1100), fragment.tvStatsTotal.getText().toString());
        // Back to calories before changing week, so the previous week's total is again a calorie
        // figure.
        fragment.clickShowCalo();

        // The previous week holds only class B's row at offset -3, so its total becomes 70 once
        // the reload ends.
        fragment.clickPrevCalendar();
        await(() -> AppUtils.formatDecimal1(70).equals(fragment.tvStatsTotal.getText().toString()));
        assertEquals(AppUtils.formatDecimal1(70), fragment.tvStatsTotal.getText().toString());
    }

    @Test
    public void monthAndYearSwitchAndTheClassFilterNarrowsToOneClass() {
        StatisticFragment fragment = openStatistics();

        fragment.clickSwitchData();
        // Type 3 is the year and type 2 the month, as the labels checked below show; each waits
        // for its own chart cache.
        fragment.setDataType(3);
        await(() -> !fragment.presenter.loading && fragment.presenter.yearChart != null);
        assertEquals(fragment.getString(R.string.all_text_year), fragment.tvTypeData.getText().toString());
        // sumInSame adds only seeded rows in this year or month, so a week crossing a month or
        // year boundary still gives the right expected total.
        assertEquals(AppUtils.formatDecimal1(sumInSame(Calendar.YEAR)), fragment.tvStatsTotal.getText().toString());

        fragment.clickSwitchData();
        fragment.setDataType(2);
        await(() -> !fragment.presenter.loading && fragment.presenter.cachedMonthChart != null);
        assertEquals(fragment.getString(R.string.all_text_month), fragment.tvTypeData.getText().toString());
        assertEquals(AppUtils.formatDecimal1(sumInSame(Calendar.MONTH)), fragment.tvStatsTotal.getText().toString());

        // the filter offers the joined classes among the app's own preset ids, which the server's
        // classes are not under the stand-in decoder: only "all classes", and no drop-down
        fragment.setDataType(1);
        await(() -> fragment.classModels != null);
        assertEquals(1, fragment.chooseClassDialog.adapter.classes.size());
        assertEquals(fragment.getString(R.string.all_class_title), fragment.tvClassName.getText().toString());
        assertFalse(fragment.viewDropAllClass.isEnabled());
    }

    @Test
    public void theTimelineListsTheDaysWithTheirFigures() {
        StatisticFragment fragment = openStatistics();
        fragment.clickTimeline();
        // The click only starts an intent; TimeLineActivity is then built from that same intent.
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), started.getComponent().getClassName());

        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, started).setup().get();
        await(() -> !timeline.adapter.items.isEmpty());
        double total = 0;
        for (StatisticModel day : timeline.adapter.items) {
            total += day.totalCalories;
        }
        // one row per day from the 1st of last month to today; the rows up to today are listed
        assertTrue(timeline.adapter.items.size() >= 28);
        // sumUpTo counts only seeded rows timed at or before now, matching a timeline that stops
        // at today.
        assertEquals(sumUpTo(new Date()), total, 0.001);
    }

    @Test
    public void theDayHistoryMovesBackAndForthButNotPastToday() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The first day load must finish before the calendar buttons are used.
        await(() -> history.viewLoading.getVisibility() == View.GONE);
        int today = AppDateUtils.toDateInt(new Date());

        history.findViewById(R.id.bt_calendar_next).performClick();
        await(() -> history.viewLoading.getVisibility() == View.GONE);
        // Next from today must leave the day on today, so the history never moves into the future.
        assertEquals(today, AppDateUtils.toDateInt(history.calendar.getTime()));

        Calendar target = Calendar.getInstance();
        target.setTime(weekStart);
        // Clicks back until the shown day is no later than weekStart, whose day holds class A's
        // 100 kcal row.
        while (AppDateUtils.toDateInt(history.calendar.getTime()) > AppDateUtils.toDateInt(target.getTime())) {
            history.findViewById(R.id.bt_calendar_back).performClick();
            await(() -> history.viewLoading.getVisibility() == View.GONE);
        }
        await(() -> history.viewLoading.getVisibility() == View.GONE && !history.historyList.isEmpty());
        // the class header then its exercise row
        assertEquals(2, history.historyList.size());
        assertEquals(1, history.historyList.get(0).type);
        assertEquals("Full body beginner", history.historyList.get(0).className);
        assertEquals(2, history.historyList.get(1).type);
    }

    @Test
    public void theJoinedClassesAreGroupedByWorkout() {
        MyJoinedClassActivity activity = Robolectric.buildActivity(MyJoinedClassActivity.class).setup().get();
        await(() -> activity.vLoading.getVisibility() == View.GONE);
        RecyclerView list = activity.rvMyClass;
        // Measuring and laying out at 1080 by 1920 makes the list bind its rows, so getChildCount
        // counts them.
        layout(list);

        // one row a workout, in workout id order, each listing its joined class by name
        assertEquals(2, list.getChildCount());
        assertEquals("Abs beginner", className(list.getChildAt(0)));
        assertEquals("Full body beginner", className(list.getChildAt(1)));
        assertEquals(View.GONE, activity.vEmpty.getVisibility());
    }

    static String className(View row) {
        // Each workout row holds a nested list that must show exactly one joined class; its
        // tv_level_class text is returned.
        RecyclerView classes = row.findViewById(R.id.recycle_group_item);
        layout(classes);
        assertEquals(1, classes.getChildCount());
        return ((TextView) classes.getChildAt(0).findViewById(R.id.tv_level_class)).getText().toString();
    }

    /**
     * Exact 1080 by 1920 specs give the view a fixed size, which a RecyclerView needs before it
     * creates and binds its visible children.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    StatisticFragment openStatistics() {
        // A fresh Home with the statistics tab tapped; the fragment is returned only after its
        // week chart has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.view_control_statstics).performClick();
        StatisticFragment fragment = main.statisticFragment;
        await(() -> fragment.presenter != null && !fragment.presenter.loading && fragment.presenter.cachedWeekChart != null);
        return fragment;
    }

    /**
     * One entry per seeded row, {time in ms, calories cast to long}, read by sumInSame and
     * sumUpTo; the seeded calories are whole, so the cast loses nothing.
     */
    final List<long[]> played = new ArrayList<>();

    /**
     * Dates the row at 10:00 on weekStart plus dayOffset days; ids run exercise_1, exercise_2 and
     * so on in insertion order.
     */
    ExerciseHistory history(String classId, int dayOffset, double calories, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(weekStart);
        calendar.add(Calendar.DATE, dayOffset);
        // A fixed hour keeps the row on its intended date whatever time the test runs.
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        Date date = calendar.getTime();
        played.add(new long[]{date.getTime(), (long) calories});
        return new ExerciseHistory("exercise_" + played.size(), classId + "_day1", 0, date.getTime(),
                AppDateUtils.toDateInt(date), seconds, calories);
    }

    double sumInSame(int field) {
        Calendar now = Calendar.getInstance();
        double sum = 0;
        for (long[] row : played) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(row[0]);
            // The year must match, and the month too unless field is YEAR; class B's row at offset
            // -3 can fall in the previous month and then counts only for the year.
            if (at.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && (field == Calendar.YEAR || at.get(Calendar.MONTH) == now.get(Calendar.MONTH))) {
                sum += row[1];
            }
        }
        return sum;
    }

    double sumUpTo(Date end) {
        double sum = 0;
        for (long[] row : played) {
            if (row[0] <= end.getTime()) {
                sum += row[1];
            }
        }
        return sum;
    }

    @Test
    public void closingTheDayHistoryWhileADayLoadsLeavesItsViewsAlone() {
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver are collected here, so the assertion can list them.
        RxJavaPlugins.setErrorHandler(errors::add);
        // Trampoline runs io work on the calling thread, so the day's query runs inline.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
            // a day is asked for; the screen closes before its rows reach the main thread
            controller.get().loadDate(new Date());
            // The activity is destroyed before the looper idles, so the queued result arrives
            // after its views are gone.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(errors.toString(), errors.isEmpty());
        } finally {
            // RxJavaPlugins is global, so its default handlers are restored even when the
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }
}
