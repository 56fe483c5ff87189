/*
 * Maps the workout, history, weight and activity-cache operations onto SQL run against a
 * RoomDatabase. Reads go through list, first and count, with a RowReader lambda turning each
 * cursor row into an entity or model; the synchronous lookups give null when nothing matches,
 * while single fails. Writes go through write, which executes one statement per argument array
 * inside runInTransaction, so a list is stored as one batch. Insert statements and shared query
 * fragments are constants kept beside the row builders and readers whose column order must match
 * them.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solmerex.women.homeworkout.achievement.AchievementMerge;
import com.solmerex.women.homeworkout.database.entity.ActivityCache;
import com.solmerex.women.homeworkout.database.entity.ClassDetail;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDay;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.main.model.DayMilestoneModel;
import com.solmerex.women.homeworkout.plan.PlanModel;
import com.solmerex.women.homeworkout.result.ResultClassModel;
import com.solmerex.women.homeworkout.result.ResultTodayModel;
import com.solmerex.women.homeworkout.statistics.ChooseClassModel;
import com.solmerex.women.homeworkout.statistics.HistoryModel;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * WorkoutDao on the tables IWorkoutDatabase_Impl creates. Every value is bound as a parameter;
 * Single and Completable methods run their statement when subscribed.
 */
public final class WorkoutDaoImpl implements WorkoutDao {

    /** Turns the current cursor row into one result object. */
    interface RowReader<T> {
        /**
         * Reads only the row the cursor is positioned on; list moves and closes the cursor, so a
         * reader must do neither.
         */
        T read(Cursor c);
    }

    /**
     * Every query goes through its query method, and every write through its writable open helper.
     */
    public final RoomDatabase __db;

    public WorkoutDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    // ---- columns of the joined class rows --------------------------------------------------

    static final String CLASS_DETAIL_SQL = "SELECT o.*, m.is_complete, m.is_joined, m.download_complete, m.short_date_complete, m.joined_time, m.last_active_time FROM class_overall o LEFT JOIN my_class m ON m.id = o.id";

    /**
     * Joins each day exercise with its catalogue entry; the LEFT JOIN keeps exercises missing from
     * workout_exercise, with NULL name and values. is_complete is 1 when any completed history row
     * exists for the same day and exercise_index, so a position done twice still reads 1.
     */
    static final String EXERCISE_MODEL_SQL = "SELECT e.id AS id, e.day_id AS day_id, e.exercise_index AS exercise_index, e.rep_unit AS rep_unit, e.rep_value AS rep_value, e.rest_time AS rest_time, e.group_index AS group_index, w.name AS name, w.met AS met, w.time_per_rep AS time_per_rep, EXISTS(SELECT 1 FROM exercise_history h WHERE h.day_id = e.day_id AND h.exercise_index = e.exercise_index AND h.is_complete = 1) AS is_complete FROM exercise_in_day_new e LEFT JOIN workout_exercise w ON w.id = e.id";

    /**
     * Links each history row to its day so callers can filter by d.class_id; history whose day is
     * not stored drops out of this inner join.
     */
    static final String HISTORY_OF_CLASS = " FROM exercise_history h JOIN workout_class_day d ON d.id = h.day_id";

    /**
     * Aggregates one group of history rows. SUM(is_complete) counts completed exercises because
     * the flag is stored as 1 or 0, and the two MAX columns give the group's latest time and
     * latest day; callers append FROM, WHERE and GROUP BY.
     */
    static final String STATISTIC_COLUMNS = "SELECT SUM(h.total_time) AS total_time, SUM(h.is_complete) AS total_exercise, SUM(h.calorises) AS calories, MAX(h.complete_time) AS complete_time, MAX(h.short_date) AS short_date";

    // ---- readers ---------------------------------------------------------------------------

    static String str(Cursor c, String column) {
        // An absent column (index below 0) and SQL NULL both give null, so one reader also fits a
        // query that selects fewer columns.
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    static int integer(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        // As with str, a column the query did not select gives 0 instead of an exception from the
        // cursor.
        return i < 0 ? 0 : c.getInt(i);
    }

    static long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getLong(i);
    }

    static double real(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getDouble(i);
    }

    static boolean bool(Cursor c, String column) {
        // write binds Java booleans as 1 or 0, so any non-zero stored value reads as true.
        return integer(c, column) != 0;
    }

    static final RowReader<ClassOverall> CLASS_OVERALL = c -> {
        ClassOverall o = new ClassOverall();
        o.id = str(c, "id");
        o.workoutId = str(c, "workout_id");
        o.name = str(c, "name");
        o.level = integer(c, "level");
        o.totalDay = integer(c, "total_day");
        o.totalExercice = integer(c, "total_exercise");
        o.totalTime = integer(c, "total_time");
        o.completeType = integer(c, "complete_type");
        o.memberJoined = integer(c, "member_joined");
        o.avgRating = str(c, "avg_rating");
        o.totalRating = integer(c, "total_rating");
        o.isPremium = bool(c, "is_premium");
        return o;
    };

    /**
     * The CLASS_OVERALL columns plus the my_class fields, matching the column list of
     * CLASS_DETAIL_SQL; for a class never joined those my_class columns are NULL in the row.
     */
    static final RowReader<ClassDetail> CLASS_DETAIL = c -> {
        ClassDetail o = new ClassDetail();
        o.id = str(c, "id");
        o.workoutId = str(c, "workout_id");
        o.name = str(c, "name");
        o.level = integer(c, "level");
        o.totalDay = integer(c, "total_day");
        o.totalExercice = integer(c, "total_exercise");
        o.totalTime = integer(c, "total_time");
        o.completeType = integer(c, "complete_type");
        o.memberJoined = integer(c, "member_joined");
        o.avgRating = str(c, "avg_rating");
        o.totalRating = integer(c, "total_rating");
        o.isPremium = bool(c, "is_premium");
        o.isComplete = bool(c, "is_complete");
        o.isJoined = bool(c, "is_joined");
        o.downloadComplete = bool(c, "download_complete");
        o.shortDateComplete = integer(c, "short_date_complete");
        o.joinedTime = number(c, "joined_time");
        o.lastActiveTime = number(c, "last_active_time");
        return o;
    };

    static final RowReader<MyClass> MY_CLASS = c -> {
        MyClass o = new MyClass();
        o.id = str(c, "id");
        o.isComplete = bool(c, "is_complete");
        o.isJoined = bool(c, "is_joined");
        o.downloadComplete = bool(c, "download_complete");
        o.shortDateComplete = integer(c, "short_date_complete");
        o.joinedTime = number(c, "joined_time");
        o.lastActiveTime = number(c, "last_active_time");
        o.isStatusUpdate = bool(c, "is_status_update");
        return o;
    };

    static final RowReader<WorkoutClassDay> CLASS_DAY = c -> {
        WorkoutClassDay o = new WorkoutClassDay();
        o.id = str(c, "id");
        o.classId = str(c, "class_id");
        o.workoutId = str(c, "workout_id");
        o.dayIndex = integer(c, "day_index");
        o.totalExercise = integer(c, "total_exercise");
        o.totalTime = integer(c, "total_time");
        o.currentExercise = integer(c, "current_exercise");
        o.isRelaxDay = bool(c, "is_relax_day");
        o.shortDateComplete = integer(c, "short_date_complete");
        o.isStatusUpdate = bool(c, "is_status_update");
        return o;
    };

    static final RowReader<ExerciseHistory> HISTORY = c -> {
        ExerciseHistory o = new ExerciseHistory();
        o.id = integer(c, "id");
        o.exerciseId = str(c, "exercise_id");
        o.dayId = str(c, "day_id");
        o.exerciseIndex = integer(c, "exercise_index");
        o.completeTime = number(c, "complete_time");
        o.shortDate = integer(c, "short_date");
        o.totalTime = integer(c, "total_time");
        o.calorises = real(c, "calorises");
        o.isStatusUpdate = bool(c, "is_status_update");
        o.isComplete = bool(c, "is_complete");
        return o;
    };

    static final RowReader<ExerciseInDay> EXERCISE_IN_DAY = c -> {
        ExerciseInDay o = new ExerciseInDay();
        o.id = str(c, "id");
        o.dayId = str(c, "day_id");
        o.exerciseIndex = integer(c, "exercise_index");
        o.repUnit = str(c, "rep_unit");
        o.repValue = integer(c, "rep_value");
        o.restTime = integer(c, "rest_time");
        return o;
    };

    static final RowReader<ExerciseInDayNew> EXERCISE_IN_DAY_NEW = c -> {
        ExerciseInDayNew o = new ExerciseInDayNew();
        o.id = str(c, "id");
        o.dayId = str(c, "day_id");
        o.exerciseIndex = integer(c, "exercise_index");
        o.repUnit = str(c, "rep_unit");
        o.repValue = integer(c, "rep_value");
        o.restTime = integer(c, "rest_time");
        o.groupIndex = integer(c, "group_index");
        return o;
    };

    static final RowReader<WorkoutExercise> EXERCISE = c -> {
        WorkoutExercise o = new WorkoutExercise();
        o.id = str(c, "id");
        o.name = str(c, "name");
        o.met = real(c, "met");
        o.timePerRep = integer(c, "time_per_rep");
        return o;
    };

    static final RowReader<WeightTracker> WEIGHT = c -> {
        WeightTracker o = new WeightTracker();
        // weight_tracker uses camel-case column names such as shortDay, unlike the other tables.
        o.shortDay = integer(c, "shortDay");
        int i = c.getColumnIndex("date");
        // The date is stored as a number and converted back through AppUtils.toDate; a NULL date
        // is kept as null rather than passed to toDate.
        o.date = c.isNull(i) ? null : AppUtils.INSTANCE.toDate(c.getLong(i));
        o.weight = real(c, "weight");
        return o;
    };

    static final RowReader<ActivityCache> ACTIVITY = c -> {
        ActivityCache o = new ActivityCache();
        o.id = integer(c, "id");
        o.classId = str(c, "class_id");
        o.userId = str(c, "user_id");
        o.date = number(c, "date");
        o.type = integer(c, "type");
        o.achievementIndex = integer(c, "achievement_index");
        o.dayIndex = integer(c, "day_index");
        return o;
    };

    static final RowReader<StatisticModel> STATISTIC = c -> {
        // The group's latest complete_time becomes the row's Date, and its latest short_date
        // becomes shortDate.
        StatisticModel o = new StatisticModel(number(c, "total_time"), integer(c, "total_exercise"),
                real(c, "calories"), new Date(number(c, "complete_time")));
        o.shortDate = integer(c, "short_date");
        return o;
    };

    static final RowReader<ResultClassModel> RESULT_CLASS = c -> {
        ResultClassModel o = new ResultClassModel();
        // The day exercise's id fills idMovement; name, met and time_per_rep come from the
        // catalogue through the LEFT JOIN in getResultClasses.
        o.idMovement = str(c, "id");
        o.dayId = str(c, "day_id");
        o.exerciseIndex = integer(c, "exercise_index");
        o.repUnit = str(c, "rep_unit");
        o.repValue = integer(c, "rep_value");
        o.restTime = integer(c, "rest_time");
        o.nameMovement = str(c, "name");
        o.metMovement = real(c, "met");
        o.timePerRep = integer(c, "time_per_rep");
        return o;
    };

    static final RowReader<ExerciseInDayModel> EXERCISE_MODEL = c -> {
        ExerciseInDayModel o = new ExerciseInDayModel();
        o.idMovement = str(c, "id");
        o.dayId = str(c, "day_id");
        o.exerciseIndex = integer(c, "exercise_index");
        o.repUnit = str(c, "rep_unit");
        o.repValue = integer(c, "rep_value");
        o.restTime = integer(c, "rest_time");
        o.groupIndex = integer(c, "group_index");
        o.nameMovement = str(c, "name");
        o.metMovement = real(c, "met");
        o.timePerRep = integer(c, "time_per_rep");
        // Read from the EXISTS column computed in EXERCISE_MODEL_SQL, not from a stored column.
        o.isComplete = bool(c, "is_complete");
        return o;
    };

    // ---- running statements ----------------------------------------------------------------

    <T> List<T> list(String sql, RowReader<T> reader, Object... args) {
        List<T> result = new ArrayList<>();
        // Every row is read at once into a list, and the cursor is closed in finally even when a
        // reader throws; no rows give an empty list, never null.
        Cursor c = __db.query(sql, args);
        try {
            while (c.moveToNext()) {
                result.add(reader.read(c));
            }
        } finally {
            c.close();
        }
        return result;
    }

    <T> T first(String sql, RowReader<T> reader, Object... args) {
        // LIMIT 1 is appended, so sql may end in ORDER BY but must not already contain a LIMIT;
        // the first row in that order wins, and no match gives null.
        List<T> rows = list(sql + " LIMIT 1", reader, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A Single of one row fails with NoSuchElementException when nothing matches. */
    <T> Single<T> single(String sql, RowReader<T> reader, Object... args) {
        return Single.fromCallable(() -> {
            // Every reader here returns a new object, so a null from first only means the query
            // matched no row.
            T row = first(sql, reader, args);
            if (row == null) {
                throw new NoSuchElementException("Query returned empty result set: " + sql);
            }
            return row;
        });
    }

    <T> Single<List<T>> singleList(String sql, RowReader<T> reader, Object... args) {
        // An empty result is emitted as an empty list rather than as an error, unlike single.
        return Single.fromCallable(() -> list(sql, reader, args));
    }

    Integer count(String sql, Object... args) {
        Cursor c = __db.query(sql, args);
        try {
            // Reads column 0 of the first row; no row, or a NULL value, gives null, so callers
            // must check before unboxing.
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : null;
        } finally {
            c.close();
        }
    }

    /** Runs one statement per argument row, all in one transaction. */
    void write(String sql, List<Object[]> rows) {
        // If any statement throws, runInTransaction rolls back the whole batch, so a list of rows
        // is stored entirely or not at all.
        __db.runInTransaction(() -> {
            for (Object[] args : rows) {
                // The same statement text runs once per array; each array must hold one value per
                // placeholder, in placeholder order.
                __db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            }
        });
    }

    void write(String sql, Object... args) {
        // Wraps one argument array as a one-row batch; with no arguments it runs sql once with an
        // empty array, as the DELETE statements do.
        List<Object[]> rows = new ArrayList<>();
        rows.add(args);
        write(sql, rows);
    }

    static String in(List<String> keys) {
        // Builds one placeholder per key, so three keys give "(?,?,?)"; the values are bound
        // separately through args.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < keys.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(")").toString();
    }

    static Object[] args(List<String> keys, Object... more) {
        // Keys come first, then the extra values, matching SQL where the IN list comes before any
        // later placeholders.
        List<Object> all = new ArrayList<Object>(keys);
        for (Object o : more) {
            all.add(o);
        }
        return all.toArray();
    }

    static Long millis(Date date) {
        // Dates bound to statements go through AppUtils.dateToMillis; WEIGHT reads them back with
        // AppUtils.toDate.
        return AppUtils.INSTANCE.dateToMillis(date);
    }

    // ---- classes ---------------------------------------------------------------------------

    @Override
    public Single<ClassOverall> getClassOverall(List<String> classKeys) {
        // Several keys may match, but only the first row SQLite yields is returned, since there is
        // no ORDER BY; no match fails the Single.
        return single("SELECT * FROM class_overall WHERE id IN " + in(classKeys), CLASS_OVERALL, args(classKeys));
    }

    @Override
    public Integer getTotalCount() {
        // COUNT(*) always yields exactly one row, so this is never null; whether the class is
        // still joined is not checked.
        return count("SELECT COUNT(*) FROM my_class WHERE is_complete = 1");
    }

    @Override
    public Single<ClassDetail> getClassDetail(String classKey) {
        // Because of the LEFT JOIN, a stored class that was never joined still gives a detail.
        return single(CLASS_DETAIL_SQL + " WHERE o.id = ?", CLASS_DETAIL, classKey);
    }

    @Override
    public ClassOverall getClassOverallSync(String key) {
        // Null when no description is stored for the key.
        return first("SELECT * FROM class_overall WHERE id = ?", CLASS_OVERALL, key);
    }

    @Override
    public Single<ClassOverall> getClassOverallByKey(String key) {
        // The same query as getClassOverallSync, but a missing class fails the Single with
        // NoSuchElementException instead of giving null.
        return single("SELECT * FROM class_overall WHERE id = ?", CLASS_OVERALL, key);
    }

    @Override
    public Single<List<ClassDetail>> getClassDetails(List<String> keys) {
        // Keys with no class_overall row are simply absent, and the order is whatever SQLite
        // returns, not the order of the keys.
        return singleList(CLASS_DETAIL_SQL + " WHERE o.id IN " + in(keys), CLASS_DETAIL, args(keys));
    }

    @Override
    public Single<List<ClassOverall>> getClassOverallList(List<String> classKeys) {
        return singleList("SELECT * FROM class_overall WHERE id IN " + in(classKeys), CLASS_OVERALL, args(classKeys));
    }

    @Override
    public Single<List<ClassOverall>> getClassOverallsAsync(List<String> classKeys) {
        // The same statement and reader as getClassOverallList.
        return singleList("SELECT * FROM class_overall WHERE id IN " + in(classKeys), CLASS_OVERALL, args(classKeys));
    }

    /** The joined class among the keys that was active last. */
    @Override
    public MyClass findClass(List<String> keys) {
        // Ordering by last_active_time descending lets first return the latest; null when none of
        // the keys names a joined class.
        return first("SELECT * FROM my_class WHERE is_joined = 1 AND id IN " + in(keys) + " ORDER BY last_active_time DESC", MY_CLASS, args(keys));
    }

    @Override
    public MyClass getClassByKey(String key) {
        return first("SELECT * FROM my_class WHERE id = ?", MY_CLASS, key);
    }

    @Override
    public MyClass getClassById(String id) {
        // The same lookup as getClassByKey; both match my_class.id.
        return first("SELECT * FROM my_class WHERE id = ?", MY_CLASS, id);
    }

    /** Whether the class description is stored. */
    @Override
    public boolean hasClass(String key) {
        // count may return null, so the check guards the unboxing; with COUNT(*) a missing class
        // gives 0.
        Integer n = count("SELECT COUNT(*) FROM class_overall WHERE id = ?", key);
        return n != null && n > 0;
    }

    @Override
    public List<MyClass> getClassesSync() {
        return list("SELECT * FROM my_class", MY_CLASS);
    }

    @Override
    public Single<List<MyClass>> getAllClasses() {
        return singleList("SELECT * FROM my_class", MY_CLASS);
    }

    @Override
    public Single<List<MyClass>> getClassesAsync() {
        // getAllClasses and getClassesAsync run the same statement; getClassesSync runs it at once
        // on the caller's thread.
        return singleList("SELECT * FROM my_class", MY_CLASS);
    }

    /** Days of the class not completed yet. */
    @Override
    public Integer countClass(String key) {
        // Counts the class's days whose short_date_complete is still 0; skipRelaxDay stores a date
        // value there when it completes a day, so such days drop out of this count.
        return count("SELECT COUNT(*) FROM workout_class_day WHERE class_id = ? AND short_date_complete = 0", key);
    }

    /** Days stored for the class. */
    @Override
    public Integer countWorkoutClasses(String key) {
        return count("SELECT COUNT(*) FROM workout_class_day WHERE class_id = ?", key);
    }

    /** Exercise positions of the class done at least once. */
    @Override
    public Integer countExercises(String classKey) {
        // Concatenating day_id, '#' and exercise_index gives one text key per position: day "a"
        // position 2 becomes "a#2", so repeats of one position count once. The '#' keeps day "a1"
        // position 2 apart from day "a" position 12.
        return count("SELECT COUNT(DISTINCT h.day_id || '#' || h.exercise_index)" + HISTORY_OF_CLASS + " WHERE d.class_id = ? AND h.is_complete = 1", classKey);
    }

    @Override
    public Single<List<WorkoutClass>> getWorkoutClasses() {
        // Reads the workout_class table that deleteWorkoutData clears; its rows also carry join,
        // download and completion state, so CLASS_OVERALL is not reused.
        return singleList("SELECT * FROM workout_class", c -> {
            WorkoutClass o = new WorkoutClass();
            o.id = str(c, "id");
            o.workoutId = str(c, "workout_id");
            o.name = str(c, "name");
            o.level = integer(c, "level");
            o.totalExercice = integer(c, "total_exercise");
            o.totalTime = integer(c, "total_time");
            o.totalDay = integer(c, "total_day");
            o.downloadComplete = bool(c, "download_complete");
            o.isComplete = bool(c, "is_complete");
            o.isJoined = bool(c, "is_joined");
            o.shortDateComplete = integer(c, "short_date_complete");
            o.completeType = integer(c, "complete_type");
            return o;
        });
    }

    @Override
    public Single<List<ChooseClassModel>> getChooseClassModels(List<String> classTags) {
        // Only joined classes among the tags, oldest join first; the inner JOIN drops tags without
        // both a class_overall and a my_class row.
        return singleList("SELECT o.id, o.name FROM class_overall o JOIN my_class m ON m.id = o.id WHERE m.is_joined = 1 AND o.id IN " + in(classTags) + " ORDER BY m.joined_time",
                c -> new ChooseClassModel(str(c, "id"), str(c, "name")), args(classTags));
    }

    @Override
    public Single<List<PlanModel>> getPlans() {
        // Each workout_group row gives one plan entry for its class, sorted by group priority and
        // then class priority. The inner join drops groups whose class description is not stored,
        // while the LEFT JOIN keeps classes never joined. group_id is the group's workout_id,
        // renamed so it does not clash with o.workout_id.
        return singleList("SELECT g.workout_id AS group_id, g.workout_name, g.priority, g.class_priority, o.*, m.is_joined, m.download_complete, m.is_complete, m.short_date_complete FROM workout_group g JOIN class_overall o ON o.id = g.class_id LEFT JOIN my_class m ON m.id = o.id ORDER BY g.priority, g.class_priority", c -> {
            PlanModel o = new PlanModel();
            o.groupId = str(c, "group_id");
            o.groupName = str(c, "workout_name");
            o.groupPriority = integer(c, "priority");
            o.workoutId = str(c, "workout_id");
            o.classId = str(c, "id");
            o.className = str(c, "name");
            o.avgRating = str(c, "avg_rating");
            o.classLevel = integer(c, "level");
            o.classPriority = integer(c, "class_priority");
            o.shortDateComplete = integer(c, "short_date_complete");
            o.totalDay = integer(c, "total_day");
            o.totalExercice = integer(c, "total_exercise");
            o.totalTime = integer(c, "total_time");
            o.memberJoined = integer(c, "member_joined");
            o.completeType = integer(c, "complete_type");
            o.isPremium = bool(c, "is_premium");
            o.isJoined = bool(c, "is_joined");
            o.downloadComplete = bool(c, "download_complete");
            o.isComplete = bool(c, "is_complete");
            return o;
        });
    }

    /** One row per completed day; timeCompleteClass is set once the whole class is complete. */
    @Override
    public List<AchievementMerge> getAchievementMerges() {
        // time_complete is the latest history time of that day. time_complete_class equals the
        // class's last_active_time only when my_class marks the class complete, and is 0
        // otherwise. Rows come grouped by class in ascending day order, so one class's days are
        // consecutive.
        return list("SELECT d.class_id, o.name, o.level, o.total_exercise, o.total_time, d.day_index, (SELECT MAX(h.complete_time) FROM exercise_history h WHERE h.day_id = d.id) AS time_complete, CASE WHEN m.is_complete = 1 THEN m.last_active_time ELSE 0 END AS time_complete_class FROM workout_class_day d JOIN class_overall o ON o.id = d.class_id LEFT JOIN my_class m ON m.id = d.class_id WHERE d.short_date_complete > 0 ORDER BY d.class_id, d.day_index", c -> {
            AchievementMerge o = new AchievementMerge();
            o.classId = str(c, "class_id");
            o.className = str(c, "name");
            o.classLevel = integer(c, "level");
            o.totalExercise = integer(c, "total_exercise");
            o.totalTime = integer(c, "total_time");
            o.dayIndex = integer(c, "day_index");
            o.timeComplete = number(c, "time_complete");
            o.timeCompleteClass = number(c, "time_complete_class");
            return o;
        });
    }

    // ---- days ------------------------------------------------------------------------------

    /** Completed days of the class, the latest first. */
    @Override
    public List<WorkoutClassDay> getWorkoutClassDaysByName(String dayName) {
        // dayName is bound to class_id; with the highest day_index first, element 0 is the
        // furthest completed day.
        return list("SELECT * FROM workout_class_day WHERE class_id = ? AND short_date_complete > 0 ORDER BY day_index DESC", CLASS_DAY, dayName);
    }

    @Override
    public List<WorkoutClassDay> getWorkoutClassDaysSync() {
        // Every class's days, grouped by class and in day order.
        return list("SELECT * FROM workout_class_day ORDER BY class_id, day_index", CLASS_DAY);
    }

    @Override
    public List<WorkoutClassDay> getWorkoutClassDaysForSync(String classKey) {
        return list("SELECT * FROM workout_class_day WHERE class_id = ? ORDER BY day_index", CLASS_DAY, classKey);
    }

    /** The first day of the class not completed yet. */
    @Override
    public WorkoutClassDay getWorkoutClassDayByName(String dayName) {
        // dayName is matched against class_id; the lowest day_index still at short_date_complete =
        // 0 is returned, and null once every day is completed.
        return first("SELECT * FROM workout_class_day WHERE class_id = ? AND short_date_complete = 0 ORDER BY day_index", CLASS_DAY, dayName);
    }

    /** The day of the class left part-way through. */
    @Override
    public WorkoutClassDay getWorkoutClassDay(String key) {
        // current_exercise > 0 on a day not yet completed picks a day already started; the lowest
        // day_index wins, and null when there is none.
        return first("SELECT * FROM workout_class_day WHERE class_id = ? AND short_date_complete = 0 AND current_exercise > 0 ORDER BY day_index", CLASS_DAY, key);
    }

    @Override
    public WorkoutClassDay getWorkoutClassDayByIndex(String classKey, int day) {
        // day_index is bound as an integer; null when the class has no day at that index.
        return first("SELECT * FROM workout_class_day WHERE class_id = ? AND day_index = ?", CLASS_DAY, classKey, day);
    }

    @Override
    public Single<List<WorkoutClassDay>> getWorkoutClassDaysFor(String workoutKey) {
        return singleList("SELECT * FROM workout_class_day WHERE class_id = ? ORDER BY day_index", CLASS_DAY, workoutKey);
    }

    @Override
    public Single<List<WorkoutClassDay>> getAllWorkoutClassDays() {
        return singleList("SELECT * FROM workout_class_day ORDER BY class_id, day_index", CLASS_DAY);
    }

    @Override
    public Single<List<WorkoutClassDay>> getWorkoutClassDaysAsync() {
        // The same statement as getAllWorkoutClassDays and getWorkoutClassDaysSync.
        return singleList("SELECT * FROM workout_class_day ORDER BY class_id, day_index", CLASS_DAY);
    }

    @Override
    public Single<Integer> skipRelaxDay(String classId) {
        return Single.fromCallable(() -> {
            // The subquery finds the lowest-index relax day of the class not yet completed. The
            // UPDATE marks it done with today's date and current_exercise equal to total_exercise,
            // and sets is_status_update. Only that one row can change, so the emitted count is 1,
            // or 0 when no relax day is pending.
            SupportSQLiteStatement update = __db.compileStatement("UPDATE workout_class_day SET current_exercise = total_exercise, short_date_complete = ?, is_status_update = 1"
                    + " WHERE id = (SELECT id FROM workout_class_day WHERE class_id = ? AND is_relax_day = 1 AND short_date_complete = 0 ORDER BY day_index LIMIT 1)");
            try {
                // Placeholders are numbered from 1 in the order they appear: first the date, then
                // the class id inside the subquery.
                update.bindLong(1, AppDateUtils.toDateInt(new Date()));
                update.bindString(2, classId);
                return update.executeUpdateDelete();
            } finally {
                // The compiled statement is closed even when the update throws.
                update.close();
            }
        });
    }

    @Override
    public WorkoutClassDay getWorkoutClassDayByKey(String key) {
        return first("SELECT * FROM workout_class_day WHERE id = ?", CLASS_DAY, key);
    }

    // ---- exercises -------------------------------------------------------------------------

    /** The version-1 table of a day's exercises. */
    @Override
    public Single<List<ExerciseInDay>> getAllExerciseInDays() {
        return singleList("SELECT * FROM workout_exercise_day", EXERCISE_IN_DAY);
    }

    @Override
    public Single<List<ExerciseInDay>> getExerciseInDays() {
        // Reads exercise_in_day, not the workout_exercise_day table that getAllExerciseInDays
        // reads.
        return singleList("SELECT * FROM exercise_in_day", EXERCISE_IN_DAY);
    }

    @Override
    public Single<List<WorkoutExercise>> getWorkoutExercises(String key) {
        // DISTINCT because an exercise used on several days of the class would otherwise appear
        // once per use.
        return singleList("SELECT DISTINCT w.* FROM workout_exercise w JOIN exercise_in_day_new e ON e.id = w.id JOIN workout_class_day d ON d.id = e.day_id WHERE d.class_id = ?", EXERCISE, key);
    }

    @Override
    public Single<List<ExerciseInDayNew>> getExerciseInDayNewList(String dayId) {
        // Ordered by group_index, then by exercise_index within each group.
        return singleList("SELECT * FROM exercise_in_day_new WHERE day_id = ? ORDER BY group_index, exercise_index", EXERCISE_IN_DAY_NEW, dayId);
    }

    @Override
    public Single<List<ExerciseInDayModel>> getExerciseInDayModels(String workoutKey) {
        // Reuses the synchronous query, so both forms return identical rows.
        return Single.fromCallable(() -> getExerciseInDayModelsSync(workoutKey));
    }

    @Override
    public List<ExerciseInDayModel> getExerciseInDayModelsSync(String workoutKey) {
        // workoutKey is bound to e.day_id, so this lists one day's exercises with their names,
        // METs and completion.
        return list(EXERCISE_MODEL_SQL + " WHERE e.day_id = ? ORDER BY e.group_index, e.exercise_index", EXERCISE_MODEL, workoutKey);
    }

    /** Every exercise of the class with its MET and time per rep. */
    @Override
    public List<ResultClassModel> getResultClasses(String classId) {
        // Ordered by day, group and position, so the list follows the class from its first day;
        // the LEFT JOIN keeps exercises missing from the catalogue, with NULL name and MET.
        return list("SELECT e.*, w.name, w.met, w.time_per_rep FROM exercise_in_day_new e JOIN workout_class_day d ON d.id = e.day_id LEFT JOIN workout_exercise w ON w.id = e.id WHERE d.class_id = ? ORDER BY d.day_index, e.group_index, e.exercise_index", RESULT_CLASS, classId);
    }

    @Override
    public Single<List<ResultClassModel>> getResultClassesAsync(String key) {
        return Single.fromCallable(() -> getResultClasses(key));
    }

    // ---- history and statistics ------------------------------------------------------------

    @Override
    public List<ExerciseHistory> getExerciseHistories() {
        // Oldest first by complete_time; getExerciseHistoryList and getAllExerciseHistories run
        // the same statement.
        return list("SELECT * FROM exercise_history ORDER BY complete_time", HISTORY);
    }

    @Override
    public Single<List<ExerciseHistory>> getExerciseHistoryList() {
        return singleList("SELECT * FROM exercise_history ORDER BY complete_time", HISTORY);
    }

    @Override
    public Single<List<ExerciseHistory>> getAllExerciseHistories() {
        return singleList("SELECT * FROM exercise_history ORDER BY complete_time", HISTORY);
    }

    /** All classes, one row per day. */
    @Override
    public Single<List<StatisticModel>> getStatisticsBetween(Date start, Date end) {
        // BETWEEN includes both ends. Each group is one short_date, and a day with no history
        // gives no row rather than a row of zeros.
        return singleList(STATISTIC_COLUMNS + " FROM exercise_history h WHERE h.complete_time BETWEEN ? AND ? GROUP BY h.short_date ORDER BY h.short_date", STATISTIC, millis(start), millis(end));
    }

    /** All classes, one row per month. */
    @Override
    public Single<List<StatisticModel>> getStatistics(Date start, Date end) {
        // short_date is yyyyMMdd, so integer division by 100 drops the day digits and leaves
        // yyyyMM. Every day of one month lands in one group, and the row's short_date is that
        // month's latest day with history.
        return singleList(STATISTIC_COLUMNS + " FROM exercise_history h WHERE h.complete_time BETWEEN ? AND ? GROUP BY h.short_date / 100 ORDER BY h.short_date / 100", STATISTIC, millis(start), millis(end));
    }

    /** One class, one row per day. */
    @Override
    public Single<List<StatisticModel>> getStatisticsForKey(String key, Date start, Date end) {
        // Through HISTORY_OF_CLASS, only history on the class's stored days counts; the key is
        // bound before the two dates, matching placeholder order.
        return singleList(STATISTIC_COLUMNS + HISTORY_OF_CLASS + " WHERE d.class_id = ? AND h.complete_time BETWEEN ? AND ? GROUP BY h.short_date ORDER BY h.short_date", STATISTIC, key, millis(start), millis(end));
    }

    /** One class, one row per month. */
    @Override
    public Single<List<StatisticModel>> getStatisticsByDate(String classId, Date start, Date end) {
        // Monthly grouping as in getStatistics, limited to one class as in getStatisticsForKey.
        return singleList(STATISTIC_COLUMNS + HISTORY_OF_CLASS + " WHERE d.class_id = ? AND h.complete_time BETWEEN ? AND ? GROUP BY h.short_date / 100 ORDER BY h.short_date / 100", STATISTIC, classId, millis(start), millis(end));
    }

    @Override
    public Single<DayMilestoneModel> getDayMilestone(int day) {
        // An aggregate always gives one row (zeros when nothing matches).
        return single("SELECT SUM(is_complete), SUM(calorises), SUM(total_time) FROM exercise_history WHERE short_date = ?", c -> {
            DayMilestoneModel o = new DayMilestoneModel();
            // The SUMs have no aliases, so they are read by index: 0 completed exercises, 1
            // calories, 2 active time.
            o.totalExercise = c.getInt(0);
            o.totalCalories = c.getDouble(1);
            o.totalTimeActive = c.getLong(2);
            return o;
        }, day);
    }

    /** Totals of the exercises done in one day of a class. */
    @Override
    public Single<ResultTodayModel> getResultToday(String today) {
        // today is bound to day_id, so the totals cover one class day across all its history rows.
        return single("SELECT SUM(is_complete), SUM(total_time), SUM(calorises) FROM exercise_history WHERE day_id = ?", c -> {
            ResultTodayModel o = new ResultTodayModel();
            // The column order differs from getDayMilestone: 0 completed exercises, 1 time, 2
            // calories.
            o.totalExercise = c.getInt(0);
            o.totalTime = c.getInt(1);
            o.calorises = c.getDouble(2);
            return o;
        }, today);
    }

    /** The exercises done on one day (yyyyMMdd), with their class. */
    @Override
    public Single<List<HistoryModel>> getHistory(int period) {
        // LEFT JOINs keep a history row even when its day, class, membership or exercise is no
        // longer stored, with those fields null. Aliases keep the class and exercise names apart,
        // and keep the history's is_complete (done) apart from the class's.
        return singleList("SELECT d.class_id, o.name AS class_name, m.is_complete, h.exercise_id, w.name AS exercise_name, h.total_time, h.is_complete AS done, h.calorises, h.complete_time, h.short_date FROM exercise_history h LEFT JOIN workout_class_day d ON d.id = h.day_id LEFT JOIN class_overall o ON o.id = d.class_id LEFT JOIN my_class m ON m.id = d.class_id LEFT JOIN workout_exercise w ON w.id = h.exercise_id WHERE h.short_date = ? ORDER BY h.complete_time", c -> new HistoryModel(
                str(c, "class_id"), str(c, "class_name"), bool(c, "is_complete"), str(c, "exercise_id"), str(c, "exercise_name"),
                number(c, "total_time"), integer(c, "done"), real(c, "calorises"), new Date(number(c, "complete_time")), integer(c, "short_date")), period);
    }

    // ---- weight ----------------------------------------------------------------------------

    @Override
    public Single<List<WeightTracker>> getWeightTrackers(int fromDate, int oneWeekLater) {
        // shortDay values compare as plain integers, so both bounds are included and rows come in
        // day order; a day without a record has no row.
        return singleList("SELECT * FROM weight_tracker WHERE shortDay BETWEEN ? AND ? ORDER BY shortDay", WEIGHT, fromDate, oneWeekLater);
    }

    @Override
    public WeightTracker getWeightTracker(int shortDay) {
        // Null when no record exists for that day.
        return first("SELECT * FROM weight_tracker WHERE shortDay = ?", WEIGHT, shortDay);
    }

    @Override
    public Completable insertWeightTracker(WeightTracker data) {
        // A record that clashes with an existing row on a unique constraint replaces that row
        // instead of failing.
        return Completable.fromAction(() -> write("INSERT OR REPLACE INTO weight_tracker (shortDay, date, weight) VALUES (?, ?, ?)", data.shortDay, millis(data.date), data.weight));
    }

    @Override
    public Completable updateWeightTracker(WeightTracker data) {
        // Changes only an existing row for shortDay; when there is none, nothing is written and no
        // error is raised.
        return Completable.fromAction(() -> write("UPDATE weight_tracker SET date = ?, weight = ? WHERE shortDay = ?", millis(data.date), data.weight, data.shortDay));
    }

    // ---- activity cache --------------------------------------------------------------------

    @Override
    public Single<List<ActivityCache>> getActivityCaches() {
        return singleList("SELECT * FROM activity_cache ORDER BY date DESC", ACTIVITY);
    }

    @Override
    public Completable insertActivityCaches(List<ActivityCache> datas) {
        return Completable.fromAction(() -> {
            List<Object[]> rows = new ArrayList<>();
            for (ActivityCache o : datas) {
                // The stored id is not bound, and there is no OR REPLACE, so a constraint clash
                // fails the whole batch and rolls it back.
                rows.add(new Object[]{o.classId, o.userId, o.date, o.type, o.achievementIndex, o.dayIndex});
            }
            write("INSERT INTO activity_cache (class_id, user_id, date, type, achievement_index, day_index) VALUES (?, ?, ?, ?, ?, ?)", rows);
        });
    }

    @Override
    public void deleteActivityCaches() {
        // Runs at once on the caller's thread, unlike the Completable deletes.
        write("DELETE FROM activity_cache");
    }

    // ---- deletes ---------------------------------------------------------------------------

    @Override
    public Completable deleteClassOverall() {
        return Completable.fromAction(() -> write("DELETE FROM class_overall"));
    }

    @Override
    public void deleteExerciseInDays() {
        write("DELETE FROM exercise_in_day");
    }

    /** The version-1 class table. */
    @Override
    public void deleteWorkoutData() {
        write("DELETE FROM workout_class");
    }

    @Override
    public Completable deleteExerciseHistory() {
        return Completable.fromAction(() -> write("DELETE FROM exercise_history"));
    }

    /** The user's own rows: joined classes, day progress, history, weights and activity. */
    @Override
    public Completable deleteAll() {
        // The outer transaction makes the five deletes commit together; each write's own
        // transaction nests inside it, so a failure in any of them undoes all.
        return Completable.fromAction(() -> __db.runInTransaction(() -> {
            // Catalogue tables such as class_overall and workout_exercise are kept.
            for (String table : new String[]{"my_class", "workout_class_day", "exercise_history", "weight_tracker", "activity_cache"}) {
                write("DELETE FROM " + table);
            }
        }));
    }

    /** The downloaded catalogue: groups, exercises and the exercises of each day. */
    @Override
    public Completable clearAll() {
        return Completable.fromAction(() -> __db.runInTransaction(() -> {
            // class_overall and workout_class_day are not in this list; deleteClassOverall and
            // deleteAll clear them.
            for (String table : new String[]{"workout_group", "workout_exercise", "exercise_in_day", "exercise_in_day_new"}) {
                write("DELETE FROM " + table);
            }
        }));
    }

    // ---- inserts and updates ---------------------------------------------------------------

    static final String INSERT_MY_CLASS = "INSERT OR REPLACE INTO my_class (id, is_complete, is_joined, download_complete, short_date_complete, joined_time, last_active_time, is_status_update) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

    /**
     * Values must follow the column order of INSERT_MY_CLASS, with booleans bound as 1 or 0.
     */
    static Object[] myClassRow(MyClass o) {
        return new Object[]{o.id, o.isComplete, o.isJoined, o.downloadComplete, o.shortDateComplete, o.joinedTime, o.lastActiveTime, o.isStatusUpdate};
    }

    @Override
    public Completable insertClasses(List<MyClass> datas) {
        // Stored as one transaction through saveClasses; the Completable fails if any row fails.
        return Completable.fromAction(() -> saveClasses(datas));
    }

    @Override
    public void saveClasses(List<MyClass> datas) {
        List<Object[]> rows = new ArrayList<>();
        for (MyClass o : datas) {
            rows.add(myClassRow(o));
        }
        // A row that clashes on a unique key is replaced as a whole with the values given here,
        // not merged with the old row.
        write(INSERT_MY_CLASS, rows);
    }

    @Override
    public Completable insertClass(MyClass data) {
        return Completable.fromAction(() -> saveClass(data));
    }

    @Override
    public void saveClass(MyClass data) {
        write(INSERT_MY_CLASS, myClassRow(data));
    }

    @Override
    public void updateClass(MyClass class_) {
        // Unlike saveClass this never adds a row: an id not in my_class changes nothing.
        write("UPDATE my_class SET is_complete = ?, is_joined = ?, download_complete = ?, short_date_complete = ?, joined_time = ?, last_active_time = ?, is_status_update = ? WHERE id = ?",
                class_.isComplete, class_.isJoined, class_.downloadComplete, class_.shortDateComplete, class_.joinedTime, class_.lastActiveTime, class_.isStatusUpdate, class_.id);
    }

    static final String INSERT_CLASS_OVERALL = "INSERT OR REPLACE INTO class_overall (id, workout_id, name, level, total_day, total_exercise, total_time, complete_type, member_joined, avg_rating, total_rating, is_premium) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    static Object[] classOverallRow(ClassOverall o) {
        // Values follow INSERT_CLASS_OVERALL's column order; totalExercice fills total_exercise.
        return new Object[]{o.id, o.workoutId, o.name, o.level, o.totalDay, o.totalExercice, o.totalTime, o.completeType, o.memberJoined, o.avgRating, o.totalRating, o.isPremium};
    }

    @Override
    public Completable insertClassOverall(ClassOverall data) {
        return Completable.fromAction(() -> saveClassOverall(data));
    }

    @Override
    public void saveClassOverall(ClassOverall data) {
        write(INSERT_CLASS_OVERALL, classOverallRow(data));
    }

    @Override
    public Completable insertClassOveralls(List<ClassOverall> datas) {
        return Completable.fromAction(() -> {
            List<Object[]> rows = new ArrayList<>();
            for (ClassOverall o : datas) {
                rows.add(classOverallRow(o));
            }
            // All descriptions go in one transaction, so a failure leaves none of them written.
            write(INSERT_CLASS_OVERALL, rows);
        });
    }

    /** Each group row joins one class; a group listing its classes gives one row per class. */
    @Override
    public Completable insertWorkoutGroups(List<WorkoutGroup> datas) {
        return Completable.fromAction(() -> {
            List<Object[]> rows = new ArrayList<>();
            for (WorkoutGroup g : datas) {
                // The list takes precedence: a group with classes in listClassOverall ignores its
                // own classId, and a group with neither is skipped. A group listing three classes
                // gives three rows with the same workout_id, priority and name, each with that
                // class's id and priority.
                if (g.listClassOverall != null && !g.listClassOverall.isEmpty()) {
                    for (ClassOverall o : g.listClassOverall) {
                        rows.add(new Object[]{g.workoutId, g.priority, g.workoutName, o.id, o.priority});
                    }
                } else if (g.classId != null) {
                    rows.add(new Object[]{g.workoutId, g.priority, g.workoutName, g.classId, g.classPriority});
                }
            }
            write("INSERT OR REPLACE INTO workout_group (workout_id, priority, workout_name, class_id, class_priority) VALUES (?, ?, ?, ?, ?)", rows);
        });
    }

    /**
     * Replacing a day writes every column, progress included, so the values in the object override
     * any that are stored.
     */
    static final String INSERT_DAY = "INSERT OR REPLACE INTO workout_class_day (id, class_id, workout_id, day_index, total_exercise, total_time, current_exercise, is_relax_day, short_date_complete, is_status_update) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    @Override
    public Completable insertWorkoutClassDays(List<WorkoutClassDay> datas) {
        return Completable.fromAction(() -> saveWorkoutClassDays(datas));
    }

    @Override
    public void saveWorkoutClassDay(WorkoutClassDay list) {
        // A single day goes through the list path, so it gets the same transaction and column
        // order.
        List<WorkoutClassDay> days = new ArrayList<>();
        days.add(list);
        saveWorkoutClassDays(days);
    }

    @Override
    public void saveWorkoutClassDays(List<WorkoutClassDay> list) {
        List<Object[]> rows = new ArrayList<>();
        for (WorkoutClassDay o : list) {
            // Values follow INSERT_DAY's column order.
            rows.add(new Object[]{o.id, o.classId, o.workoutId, o.dayIndex, o.totalExercise, o.totalTime, o.currentExercise, o.isRelaxDay, o.shortDateComplete, o.isStatusUpdate});
        }
        write(INSERT_DAY, rows);
    }

    @Override
    public void updateExerciseProgress(String key, int progress, int runtime, int calo, boolean isCompleted) {
        write("UPDATE workout_class_day SET day_index = ?, total_time = ?, total_exercise = ?, is_relax_day = ? WHERE id = ?", progress, runtime, calo, isCompleted, key);
    }

    @Override
    public Completable insertWorkoutExercises(List<WorkoutExercise> datas) {
        return Completable.fromAction(() -> saveWorkoutExercises(datas));
    }

    @Override
    public void saveWorkoutExercises(List<WorkoutExercise> datas) {
        List<Object[]> rows = new ArrayList<>();
        for (WorkoutExercise o : datas) {
            rows.add(new Object[]{o.id, o.name, o.met, o.timePerRep});
        }
        write("INSERT OR REPLACE INTO workout_exercise (id, name, met, time_per_rep) VALUES (?, ?, ?, ?)", rows);
    }

    @Override
    public Completable insertExerciseInDays(List<ExerciseInDay> datas) {
        return Completable.fromAction(() -> {
            List<Object[]> rows = new ArrayList<>();
            for (ExerciseInDay o : datas) {
                rows.add(new Object[]{o.id, o.dayId, o.exerciseIndex, o.repUnit, o.repValue, o.restTime});
            }
            write("INSERT OR REPLACE INTO exercise_in_day (id, day_id, exercise_index, rep_unit, rep_value, rest_time) VALUES (?, ?, ?, ?, ?, ?)", rows);
        });
    }

    static final String INSERT_EXERCISE_IN_DAY_NEW = "INSERT OR REPLACE INTO exercise_in_day_new (id, day_id, exercise_index, rep_unit, rep_value, rest_time, group_index) VALUES (?, ?, ?, ?, ?, ?, ?)";

    @Override
    public Completable insertExerciseInDayNew(List<ExerciseInDayNew> list) {
        return Completable.fromAction(() -> {
            List<Object[]> rows = new ArrayList<>();
            for (ExerciseInDayNew o : list) {
                // Values follow INSERT_EXERCISE_IN_DAY_NEW's column order.
                rows.add(new Object[]{o.id, o.dayId, o.exerciseIndex, o.repUnit, o.repValue, o.restTime, o.groupIndex});
            }
            write(INSERT_EXERCISE_IN_DAY_NEW, rows);
        });
    }

    @Override
    public void logWorkoutSession(String classKey, String title, int sessionRuntime, String description, int currentDay, int nextDay, int dayClass) {
        write(INSERT_EXERCISE_IN_DAY_NEW, classKey, title, sessionRuntime, description, currentDay, nextDay, dayClass);
    }

    @Override
    public Completable insertExerciseHistory(List<ExerciseHistory> datas) {
        // The whole list is written as one transaction through saveExerciseHistories.
        return Completable.fromAction(() -> saveExerciseHistories(datas));
    }

    @Override
    public Completable insertExerciseHistoryItem(ExerciseHistory datas) {
        return Completable.fromAction(() -> {
            // A single history still takes the list path, so the id rule of saveExerciseHistories
            // applies to it too.
            List<ExerciseHistory> one = new ArrayList<>();
            one.add(datas);
            saveExerciseHistories(one);
        });
    }

    /** A history without an id (0) gets a new one; a known id replaces its row. */
    @Override
    public void saveExerciseHistories(List<ExerciseHistory> datas) {
        List<Object[]> rows = new ArrayList<>();
        for (ExerciseHistory o : datas) {
            rows.add(new Object[]{o.id == 0 ? null : o.id, o.exerciseId, o.dayId, o.exerciseIndex, o.completeTime, o.shortDate, o.totalTime, o.calorises, o.isStatusUpdate, o.isComplete});
        }
        write("INSERT OR REPLACE INTO exercise_history (id, exercise_id, day_id, exercise_index, complete_time, short_date, total_time, calorises, is_status_update, is_complete) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", rows);
    }
}
