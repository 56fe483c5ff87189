/*
 * Checks the workout database end to end through WorkoutDataManager and its workoutDao on a real
 * SQLite file. The tests cover class progress lookups, history and statistics per week or year,
 * weight records, the plan list, the activity cache, the upgrade of a version 1 file and where a
 * week starts. The static builders fill fixed values into the fields each test ignores, so a test
 * sets only what its asserts read. joinedClass seeds one class layout that the first two tests
 * build on. Times come from at(), whose whole-hour values keep the day buckets and Date equality
 * checks exact.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solmerex.women.homeworkout.database.entity.ActivityCache;
import com.solmerex.women.homeworkout.database.entity.ClassDetail;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.main.model.DayMilestoneModel;
import com.solmerex.women.homeworkout.plan.PlanModel;
import com.solmerex.women.homeworkout.statistics.HistoryModel;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The data layer as the app builds it: WorkoutDataManager on a real SQLite file. A plain Application
 * keeps the app's own start-up out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutDataManagerTest {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * clear() first sets every field that set() leaves alone to zero, milliseconds included, so
     * equal arguments give equal Dates. The month is 1-based here and shifted for Calendar, so
     * at(2026, 12, 15, 9) is 15 December 2026 at 09:00:00.000 local time.
     */
    static Date at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0, 0);
        return calendar.getTime();
    }

    /**
     * Only id, class, index, completion date and current exercise vary; workoutId and
     * totalExercise are the same for every day.
     */
    static WorkoutClassDay day(String id, String classId, int index, int shortDateComplete, int currentExercise) {
        WorkoutClassDay day = new WorkoutClassDay();
        day.id = id;
        day.classId = classId;
        day.workoutId = "w1";
        day.dayIndex = index;
        day.totalExercise = 2;
        day.shortDateComplete = shortDateComplete;
        day.currentExercise = currentExercise;
        return day;
    }

    /**
     * restTime is always 10; dayId and index are what tell rows apart, because the seeded rows all
     * reuse one exercise id.
     */
    static ExerciseInDayNew exercise(String id, String dayId, int index, String unit, int value) {
        ExerciseInDayNew exercise = new ExerciseInDayNew();
        exercise.id = id;
        exercise.dayId = dayId;
        exercise.exerciseIndex = index;
        exercise.repUnit = unit;
        exercise.repValue = value;
        exercise.restTime = 10;
        return exercise;
    }

    /**
     * The short date is derived from the same Date as the completion time, so the two always
     * agree; at(2026, 12, 15, 9) gives a row that the tests look up as 20261215.
     */
    static ExerciseHistory history(String exerciseId, String dayId, int index, Date time, int totalTime, double calories) {
        return new ExerciseHistory(exerciseId, dayId, index, time.getTime(), AppDateUtils.toDateInt(time), totalTime, calories);
    }

    /**
     * Only id, name and totalExercise vary between callers; every other field has a fixed filler
     * value.
     */
    static ClassOverall overall(String id, String name, int totalExercise) {
        ClassOverall overall = new ClassOverall();
        overall.id = id;
        overall.workoutId = "w1";
        overall.name = name;
        overall.level = 2;
        overall.totalDay = 3;
        overall.totalExercice = totalExercise;
        return overall;
    }

    /** A joined class with three days, of which day 0 is done and day 1 is left part-way. */
    WorkoutDataManager joinedClass() {
        WorkoutDataManager manager = new WorkoutDataManager(context);
        WorkoutDao dao = manager.workoutDao;
        dao.insertClassOverall(overall("c1", "Full body", 6)).blockingAwait();
        // The asserts later expect this row to read as joined and downloaded but not complete.
        dao.insertClass(new MyClass("c1", false, true, true, 0, 1000L, 2000L)).blockingAwait();
        // Only d0 has a completion date, d1 stopped at exercise 1 of 2 and d2 has not started;
        // getWorkoutClassDay and getWorkoutClassDayByName are expected to give d1.
        dao.insertWorkoutClassDays(Arrays.asList(day("d0", "c1", 0, 20261215, 2), day("d1", "c1", 1, 0, 1), day("d2", "c1", 2, 0, 0))).blockingAwait();
        WorkoutExercise squat = new WorkoutExercise();
        squat.id = "e1";
        squat.name = "Squat";
        squat.met = 5.0;
        squat.timePerRep = 2000;
        dao.insertWorkoutExercises(Collections.singletonList(squat)).blockingAwait();
        // Every row reuses exercise e1: two on d0 at indexes 0 and 1 and one on d1 at index 0.
        // Histories and done flags are therefore matched by day and index alone.
        dao.insertExerciseInDayNew(Arrays.asList(exercise("e1", "d0", 0, "TIME", 30), exercise("e1", "d0", 1, "REP", 12), exercise("e1", "d1", 0, "TIME", 40))).blockingAwait();
        return manager;
    }

    @Test
    public void classProgressShowsJoinedDaysAndDoneExercises() {
        WorkoutDataManager manager = joinedClass();
        WorkoutDao dao = manager.workoutDao;
        Date done = at(2026, 12, 15, 9);
        // The third history repeats the second (d0, index 1), and the count below must not add it
        // twice.
        dao.insertExerciseHistory(Arrays.asList(history("e1", "d0", 0, done, 30, 4.5), history("e1", "d0", 1, done, 24, 3.0), history("e1", "d0", 1, done, 24, 3.0))).blockingAwait();

        ClassDetail detail = dao.getClassDetail("c1").blockingGet();
        assertEquals("Full body", detail.name);
        assertTrue(detail.isJoined && detail.downloadComplete);
        // Two exercise positions done, the repeat of one counted once.
        assertEquals(Integer.valueOf(2), dao.countExercises("c1"));
        assertEquals(Integer.valueOf(2), dao.countClass("c1"));
        assertTrue(manager.hasCompletedClass("c1"));
        assertFalse(manager.hasCompletedClass("c2"));
        // c0 has no row, so the match has to come from c1 and not from the order of the list.
        assertEquals("c1", dao.findClass(Arrays.asList("c0", "c1")).id);
        assertEquals(0, dao.getWorkoutClassDaysByName("c1").get(0).dayIndex);
        assertEquals("d1", dao.getWorkoutClassDay("c1").id);
        assertEquals("d1", dao.getWorkoutClassDayByName("c1").id);
        assertEquals("d2", dao.getWorkoutClassDayByIndex("c1", 2).id);

        List<ExerciseInDayModel> models = dao.getExerciseInDayModelsSync("d0");
        assertEquals(2, models.size());
        assertEquals("Squat", models.get(1).nameMovement);
        assertEquals(12, models.get(1).repValue);
        // Done because a history exists for d0 at index 1; the d1 row checked next has none.
        assertTrue(models.get(1).isComplete);
        assertFalse(dao.getExerciseInDayModelsSync("d1").get(0).isComplete);
        assertEquals(3, dao.getResultClasses("c1").size());
        assertEquals(1, dao.getAchievementMerges().size());
        // Zero while c1 is not complete; the same call gives 1 once isComplete is saved, with
        // nothing else changed.
        assertEquals(Integer.valueOf(0), dao.getTotalCount());

        MyClass myClass = dao.getClassByKey("c1");
        myClass.isComplete = true;
        // Not awaited: the read that follows expects the change to be stored already.
        dao.updateClass(myClass);
        assertTrue(dao.getClassById("c1").isComplete);
        assertEquals(Integer.valueOf(1), dao.getTotalCount());
    }

    @Test
    public void historyAndStatisticsByPeriod() {
        WorkoutDataManager manager = joinedClass();
        WorkoutDao dao = manager.workoutDao;
        // Three histories fall in the week of 14 December 2026 and one in March, all for days of
        // class c1.
        dao.insertExerciseHistory(Arrays.asList(
                history("e1", "d0", 0, at(2026, 12, 15, 9), 30, 4.5),
                history("e1", "d0", 1, at(2026, 12, 15, 10), 24, 3.0),
                history("e1", "d1", 0, at(2026, 12, 17, 8), 40, 6.0),
                history("e1", "d1", 0, at(2026, 3, 2, 8), 40, 6.0))).blockingAwait();
        Date wednesday = at(2026, 12, 16, 12);

        // The week from Monday 14th: one slot per day, the two days with history filled.
        List<StatisticModel> week = manager.getStatistics(1, wednesday).blockingGet();
        assertEquals(7, week.size());
        // Slot 1 is Tuesday the 15th: two exercises, 30 + 24 = 54 time and 4.5 + 3.0 = 7.5
        // calories. Slot 2, the Wednesday itself, is empty, and slot 3, the 17th, has one
        // exercise.
        assertEquals(2, week.get(1).totalExercise);
        assertEquals(54, week.get(1).totalTime);
        assertEquals(7.5, week.get(1).totalCalories, 0.001);
        assertEquals(0, week.get(2).totalExercise);
        assertEquals(1, week.get(3).totalExercise);

        // The year: twelve months, March and December filled.
        List<StatisticModel> year = manager.getStatistics(3, wednesday).blockingGet();
        assertEquals(12, year.size());
        // Index 2 is March with its single history; index 11 is December with the three from the
        // 15th and 17th.
        assertEquals(1, year.get(2).totalExercise);
        assertEquals(3, year.get(11).totalExercise);

        // One class by day: day 17 only when the class matches.
        Date start = manager.startOfPeriod(1, wednesday);
        Date end = manager.endOfPeriod(1, wednesday);
        // In this week the c1 histories fall on two dates, the 15th and the 17th, and two rows are
        // expected; c2 has no history at all.
        assertEquals(2, dao.getStatisticsForKey("c1", start, end).blockingGet().size());
        assertTrue(dao.getStatisticsForKey("c2", start, end).blockingGet().isEmpty());
        assertEquals(2, dao.getStatisticsByDate("c1", manager.startOfPeriod(3, wednesday), manager.endOfPeriod(3, wednesday)).blockingGet().size());

        // Only the two histories of the 15th, each given its class and exercise name.
        List<HistoryModel> history = dao.getHistory(20261215).blockingGet();
        assertEquals(2, history.size());
        assertEquals("Full body", history.get(0).className);
        assertEquals("Squat", history.get(0).exerciseName);

        DayMilestoneModel today = dao.getDayMilestone(20261215).blockingGet();
        assertEquals(2, today.totalExercise);
        assertEquals(54, today.totalTimeActive);
        // 80 is 40 + 40 from both d1 histories, 17 December and 2 March, so this total follows the
        // day id, not the calendar day.
        assertEquals(80, dao.getResultToday("d1").blockingGet().totalTime);
    }

    @Test
    public void weightTrackerKeepsOneRecordPerDay() {
        WorkoutDao dao = new WorkoutDataManager(context).workoutDao;
        Date monday = at(2026, 12, 14, 8);
        // Records are read back by short day, and the Date stored with them must come back
        // exactly, which the whole-hour times from at() allow.
        dao.insertWeightTracker(new WeightTracker(60.5, monday, 20261214)).blockingAwait();
        dao.insertWeightTracker(new WeightTracker(60.0, at(2026, 12, 16, 8), 20261216)).blockingAwait();
        dao.insertWeightTracker(new WeightTracker(59.0, at(2026, 12, 30, 8), 20261230)).blockingAwait();

        WeightTracker tracker = dao.getWeightTracker(20261214);
        assertEquals(monday, tracker.date);
        tracker.weight = 61.0;
        dao.updateWeightTracker(tracker).blockingAwait();
        assertEquals(61.0, dao.getWeightTracker(20261214).weight, 0.001);
        assertNull(dao.getWeightTracker(20261215));

        // The range includes the 14th and the 16th but not the 30th; the 16th comes second, so
        // results are in day order.
        List<WeightTracker> week = dao.getWeightTrackers(20261214, 20261221).blockingGet();
        assertEquals(2, week.size());
        assertEquals(60.0, week.get(1).weight, 0.001);
    }

    @Test
    public void plansListGroupsAndTheirClassesInPriorityOrder() {
        WorkoutDao dao = new WorkoutDataManager(context).workoutDao;
        // Priorities run against insertion order: groups and classes go in with the higher number
        // first, so the plan order checked below can only come from sorting.
        ClassOverall abs = overall("c2", "Abs", 10);
        abs.priority = 2;
        ClassOverall body = overall("c1", "Full body", 6);
        body.priority = 1;
        WorkoutGroup toned = new WorkoutGroup();
        toned.workoutId = "g2";
        toned.workoutName = "Get toned";
        toned.priority = 2;
        toned.listClassOverall = Collections.singletonList(overall("c3", "Arms", 4));
        WorkoutGroup full = new WorkoutGroup();
        full.workoutId = "g1";
        full.workoutName = "Full body";
        full.priority = 1;
        full.listClassOverall = Arrays.asList(abs, body);
        dao.insertClassOveralls(Arrays.asList(abs, body, toned.listClassOverall.get(0))).blockingAwait();
        dao.insertWorkoutGroups(Arrays.asList(toned, full)).blockingAwait();
        // Only c2 is joined, and the plan list is expected to report that on its row.
        dao.insertClass(new MyClass("c2", false, true, false, 0, 1L, 1L)).blockingAwait();

        List<PlanModel> plans = dao.getPlans().blockingGet();
        assertEquals(3, plans.size());
        // Group g1 (priority 1) comes first, with its classes by priority, c1 then c2; group g2's
        // single class follows.
        assertEquals("c1", plans.get(0).classId);
        assertEquals("c2", plans.get(1).classId);
        assertTrue(plans.get(1).isJoined);
        assertEquals("Get toned", plans.get(2).groupName);
        assertEquals(2, dao.getClassOverallList(Arrays.asList("c1", "c3")).blockingGet().size());
        // c3 has a ClassOverall but no MyClass row and is still expected to be found.
        assertTrue(dao.hasClass("c3"));
        // Abs, class c2, is expected first here, although c1 has the lower priority value.
        assertEquals("Abs", dao.getChooseClassModels(Arrays.asList("c1", "c2")).blockingGet().get(0).getClassName());
    }

    @Test
    public void activityCacheIsReadNewestFirstAndCleared() {
        WorkoutDao dao = new WorkoutDataManager(context).workoutDao;
        List<ActivityCache> caches = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ActivityCache cache = new ActivityCache();
            cache.classId = "c1";
            cache.userId = "u1";
            // Dates 1000, 2000 and 3000 go with day indexes 1 to 3, so the newest row is the one
            // with day index 3.
            cache.date = i * 1000L;
            cache.dayIndex = i;
            caches.add(cache);
        }
        dao.insertActivityCaches(caches).blockingAwait();
        List<ActivityCache> read = dao.getActivityCaches().blockingGet();
        assertEquals(3, read.size());
        assertEquals(3, read.get(0).dayIndex);
        // Not awaited: the read right after expects the table to be empty already.
        dao.deleteActivityCaches();
        assertTrue(dao.getActivityCaches().blockingGet().isEmpty());
    }

    @Test
    public void versionOneDatabaseMigratesToThree() throws Exception {
        // This must be the file that WorkoutDataManager opens; otherwise the reads below would
        // find none of these rows.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("solmerex_db"), null);
        // The tables are built by hand as version 1 had them. workout_class holds the catalogue
        // fields and the joined, downloaded and complete flags in one row, and after the upgrade
        // they are read from ClassOverall and MyClass.
        old.execSQL("CREATE TABLE `workout_class` (`id` TEXT NOT NULL, `workout_id` TEXT NOT NULL, `name` TEXT, `level` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `download_complete` INTEGER NOT NULL, `is_complete` INTEGER NOT NULL, `is_joined` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL, `complete_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `workout_class_day` (`id` TEXT NOT NULL, `class_id` TEXT, `workout_id` TEXT, `day_index` INTEGER NOT NULL, `total_exercise` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `current_exercise` INTEGER NOT NULL, `is_relax_day` INTEGER NOT NULL, `short_date_complete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `workout_exercise_day` (`id` TEXT NOT NULL, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `rep_unit` TEXT, `rep_value` INTEGER NOT NULL, `rest_time` INTEGER NOT NULL, PRIMARY KEY(`id`, `day_id`, `exercise_index`))");
        old.execSQL("CREATE TABLE `workout_exercise` (`id` TEXT NOT NULL, `name` TEXT, `met` REAL NOT NULL, `time_per_rep` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `exercise_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exercise_id` TEXT, `day_id` TEXT NOT NULL, `exercise_index` INTEGER NOT NULL, `complete_time` INTEGER NOT NULL, `short_date` INTEGER NOT NULL, `total_time` INTEGER NOT NULL, `calorises` REAL NOT NULL, `is_complete` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `workout_group` (`workout_id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `workout_name` TEXT, `class_id` TEXT NOT NULL, `class_priority` INTEGER NOT NULL, PRIMARY KEY(`workout_id`, `class_id`))");
        old.execSQL("CREATE TABLE `weight_tracker` (`shortDay` INTEGER NOT NULL, `date` INTEGER, `weight` REAL NOT NULL, PRIMARY KEY(`shortDay`))");
        // Values by column: level 2, total_exercise 6, total_time 900, total_day 3,
        // download_complete 1, is_complete 0, is_joined 1, short_date_complete 0, complete_type 1.
        old.execSQL("INSERT INTO workout_class VALUES ('c1', 'w1', 'Full body', 2, 6, 900, 3, 1, 0, 1, 0, 1)");
        old.execSQL("INSERT INTO workout_class_day VALUES ('d0', 'c1', 'w1', 0, 2, 60, 2, 0, 20200101)");
        old.execSQL("INSERT INTO workout_exercise_day VALUES ('e1', 'd0', 0, 'TIME', 30, 10)");
        old.execSQL("INSERT INTO workout_exercise_day VALUES ('e1', 'd0', 1, 'REP', 12, 10)");
        // setVersion writes SQLite's user_version, so the manager's open reads 1 and upgrades from
        // there.
        old.setVersion(1);
        old.close();

        WorkoutDao dao = new WorkoutDataManager(context).workoutDao;
        // Opening runs both migrations; the day keeps its row and gets is_status_update 0.
        WorkoutClassDay day = dao.getWorkoutClassDayByKey("d0");
        assertEquals(20200101, day.shortDateComplete);
        assertFalse(day.isStatusUpdate);
        // The copies are made within the migrations, so they are there once the open returns.
        MyClass myClass = dao.getClassByKey("c1");
        ClassOverall overall = dao.getClassOverallSync("c1");
        // The old exercise table still gives its two rows, and the same two are found again under
        // d0 in the new list.
        assertEquals(2, dao.getExerciseInDays().blockingGet().size());
        assertEquals(2, dao.getExerciseInDayNewList("d0").blockingGet().size());
        assertTrue(myClass.isJoined && myClass.downloadComplete);
        assertEquals("Full body", overall.name);
        assertEquals(6, overall.totalExercice);
    }

    @Test
    public void aWeekStartsAtMidnightOnTheMondayOnOrBeforeTheDay() {
        WorkoutDataManager manager = new WorkoutDataManager(context);
        Calendar sunday = Calendar.getInstance();
        sunday.setTime(at(2026, 12, 20, 12));
        sunday.set(Calendar.SECOND, 30);
        sunday.set(Calendar.MILLISECOND, 500);

        // Sunday the 20th with 30.5 seconds set must map to exactly Monday the 14th at midnight,
        // so the start drops the time of day down to the millisecond.
        assertEquals(at(2026, 12, 14, 0), manager.startOfPeriod(1, sunday.getTime()));
        // The end is compared as a day only. It falls on the Sunday itself, so a Sunday closes its
        // week and does not open a new one.
        assertEquals(20261220, AppDateUtils.toDateInt(manager.endOfPeriod(1, sunday.getTime())));
    }
}
