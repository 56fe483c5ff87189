/*
 * Runs as the body of a Completable. It saves the given day's record through the DAO reached via
 * the saver's dbHelper. When the workout is complete, it also loads that day's class and marks it
 * complete with the day's completion date, then signals completion.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Writes the day's progress (current_exercise, completion date) and, when the last day is done,
 * marks the class complete.
 */
public class WorkoutSaveTask implements CompletableOnSubscribe {
    public final ExerciseHistorySaver presenter;
    public final WorkoutClassDay workoutDay;
    public final boolean isWorkoutComplete;

    public WorkoutSaveTask(ExerciseHistorySaver presenter, WorkoutClassDay workoutDay, boolean isWorkoutComplete) {
        this.presenter = presenter;
        this.workoutDay = workoutDay;
        this.isWorkoutComplete = isWorkoutComplete;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        WorkoutDao dao = presenter.dbHelper.workoutDao;
        // The flag is set before the save so that the stored day row carries it.
        workoutDay.isStatusUpdate = true;
        dao.saveWorkoutClassDay(workoutDay);
        if (isWorkoutComplete) {
            MyClass myClass = dao.getClassById(workoutDay.classId);
            // If no class is stored under the day's classId, the class update is skipped and the
            // emitter still completes.
            if (myClass != null) {
                myClass.isComplete = true;
                // The class takes its completion date from the finishing day.
                myClass.shortDateComplete = workoutDay.shortDateComplete;
                myClass.isStatusUpdate = true;
                dao.updateClass(myClass);
            }
        }
        // This is reached only if none of the DAO calls above threw.
        emitter.onComplete();
    }
}
