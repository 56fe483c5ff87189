/*
 * Declares the workout database operations: reading and writing classes, class days, exercises,
 * exercise histories, weight records and activity caches, plus queries that assemble statistics,
 * history, plans and results. Many operations come in two forms, an RxJava Single or Completable
 * the caller subscribes to and a plain method returning its value directly, for example
 * getClassesAsync and getClassesSync or insertClasses and saveClasses. Threading is left to
 * callers, as ClassDetailLoadObserver does by composing insertWorkoutExercises with
 * SchedulerTransformers before subscribing.
 */
package unnamed;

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

import java.util.Date;
import java.util.List;

public interface WorkoutDao {
    /**
     * Takes several keys but emits one ClassOverall; getClassOverallList with the same argument
     * emits a list.
     */
    Single<ClassOverall> getClassOverall(List<String> classKeys);

    /**
     * The boxed Integer return, as with countClass, countWorkoutClasses and countExercises, allows
     * null, and unboxing a null into int throws NullPointerException.
     */
    Integer getTotalCount();

    Single<ClassDetail> getClassDetail(String classKey);

    ClassOverall getClassOverallSync(String key);

    Single<ClassOverall> getClassOverallByKey(String key);

    Single<List<ExerciseInDay>> getAllExerciseInDays();

    Single<List<WorkoutExercise>> getWorkoutExercises(String key);

    Single<List<ExerciseInDay>> getExerciseInDays();

    List<ExerciseHistory> getExerciseHistories();

    Single<List<ExerciseHistory>> getExerciseHistoryList();

    Single<List<ExerciseHistory>> getAllExerciseHistories();

    /**
     * Returns a single MyClass for a list of keys, unlike getClassDetails, which emits a list for
     * its keys.
     */
    MyClass findClass(List<String> keys);

    MyClass getClassByKey(String key);

    MyClass getClassById(String id);

    boolean hasClass(String key);

    List<MyClass> getClassesSync();

    Integer countClass(String key);

    Integer countWorkoutClasses(String key);

    Integer countExercises(String classKey);

    Single<List<ClassDetail>> getClassDetails(List<String> keys);

    Single<List<ActivityCache>> getActivityCaches();

    List<WorkoutClassDay> getWorkoutClassDaysByName(String dayName);

    List<WorkoutClassDay> getWorkoutClassDaysSync();

    List<WorkoutClassDay> getWorkoutClassDaysForSync(String classKey);

    WorkoutClassDay getWorkoutClassDayByName(String dayName);

    WorkoutClassDay getWorkoutClassDay(String key);

    /**
     * day is an int index within the class named by classKey, while the other day lookups here
     * match a string key or name.
     */
    WorkoutClassDay getWorkoutClassDayByIndex(String classKey, int day);

    Single<List<WorkoutClassDay>> getWorkoutClassDaysFor(String workoutKey);

    Single<List<WorkoutClassDay>> getAllWorkoutClassDays();

    Single<List<WorkoutClassDay>> getWorkoutClassDaysAsync();

    WorkoutClassDay getWorkoutClassDayByKey(String key);

    List<AchievementMerge> getAchievementMerges();

    Single<List<MyClass>> getAllClasses();

    Single<List<MyClass>> getClassesAsync();

    /**
     * Statistics ranges take java.util.Date bounds, whereas the weight tracker queries below take
     * int day values, so callers convert dates differently for each.
     */
    Single<List<StatisticModel>> getStatisticsBetween(Date start, Date end);

    List<ResultClassModel> getResultClasses(String classId);

    Single<List<StatisticModel>> getStatisticsByDate(String classId, Date start, Date end);

    Single<List<StatisticModel>> getStatistics(Date start, Date end);

    Single<List<StatisticModel>> getStatisticsForKey(String key, Date start, Date end);

    Single<List<WeightTracker>> getWeightTrackers(int fromDate, int oneWeekLater);

    WeightTracker getWeightTracker(int shortDay);

    Single<DayMilestoneModel> getDayMilestone(int day);

    Single<List<ExerciseInDayNew>> getExerciseInDayNewList(String dayId);

    Single<List<ExerciseInDayModel>> getExerciseInDayModels(String workoutKey);

    List<ExerciseInDayModel> getExerciseInDayModelsSync(String workoutKey);

    Single<List<ClassOverall>> getClassOverallList(List<String> classKeys);

    /**
     * Deletion comes in both forms too: deleteClassOverall and deleteExerciseHistory are
     * Completables, while deleteExerciseInDays, deleteWorkoutData and deleteActivityCaches are
     * plain calls.
     */
    Completable deleteClassOverall();

    void deleteExerciseInDays();

    void deleteWorkoutData();

    Completable insertClasses(List<MyClass> datas);

    void saveClasses(List<MyClass> datas);

    Completable insertClass(MyClass data);

    void saveClass(MyClass data);

    Completable deleteExerciseHistory();

    Completable insertWeightTracker(WeightTracker data);

    Completable insertExerciseHistory(List<ExerciseHistory> datas);

    Completable insertExerciseHistoryItem(ExerciseHistory datas);

    void saveExerciseHistories(List<ExerciseHistory> datas);

    /**
     * sessionRuntime, currentDay, nextDay and dayClass are all ints, so swapping any of them still
     * compiles; keep the declared order.
     */
    void logWorkoutSession(String classKey, String title, int sessionRuntime, String description, int currentDay, int nextDay, int dayClass);

    /**
     * progress, runtime and calo are adjacent ints, so a misordered call compiles without
     * complaint.
     */
    void updateExerciseProgress(String key, int progress, int runtime, int calo, boolean isCompleted);

    Completable updateWeightTracker(WeightTracker data);

    /**
     * ClassDetailLoadObserver calls this only with a non-empty list and hands completion to
     * InsertExercisesObserver.
     */
    Completable insertWorkoutExercises(List<WorkoutExercise> datas);

    Completable insertExerciseInDays(List<ExerciseInDay> datas);

    void saveWorkoutExercises(List<WorkoutExercise> datas);

    Completable insertWorkoutClassDays(List<WorkoutClassDay> datas);

    Completable insertClassOverall(ClassOverall data);

    void saveClassOverall(ClassOverall data);

    void saveWorkoutClassDay(WorkoutClassDay list);

    void saveWorkoutClassDays(List<WorkoutClassDay> list);

    Completable insertExerciseInDayNew(List<ExerciseInDayNew> list);

    Completable insertClassOveralls(List<ClassOverall> datas);

    Completable insertActivityCaches(List<ActivityCache> datas);

    void deleteActivityCaches();

    Completable insertWorkoutGroups(List<WorkoutGroup> datas);

    /**
     * The parameter is named class_ because class is a reserved word in Java.
     */
    void updateClass(MyClass class_);

    /**
     * deleteAll and clearAll have identical signatures, so the types alone do not tell them apart.
     */
    Completable deleteAll();

    Completable clearAll();

    Single<List<PlanModel>> getPlans();

    Single<List<ResultClassModel>> getResultClassesAsync(String key);

    Single<ResultTodayModel> getResultToday(String today);

    Single<List<ClassOverall>> getClassOverallsAsync(List<String> classKeys);

    /**
     * Takes class tags, not the class keys that getClassOverallsAsync above takes.
     */
    Single<List<ChooseClassModel>> getChooseClassModels(List<String> classTags);

    Single<List<WorkoutClass>> getWorkoutClasses();

    Single<List<HistoryModel>> getHistory(int period);

    /**
     * Marks the class's first relax day not done yet as done today; emits the number of days marked
     * (0 when none is left), as an UPDATE query does.
     */
    Single<Integer> skipRelaxDay(String classId);
}
