/*
 * Completable body that flags every stored class, exercise history and workout class day as
 * status-updated, then clears the app-wide sync-required setting. It loads all three lists
 * synchronously through the DAO, sets isStatusUpdate on each entity in memory, and writes each
 * list back.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

public class MarkAllSyncedSubscriber implements CompletableOnSubscribe {

    public final WorkoutDataManager repo;

    public MarkAllSyncedSubscriber(WorkoutDataManager repo) {
        this.repo = repo;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // These synchronous DAO calls run on whatever thread subscribes, so the Completable must
        // be subscribed off the main thread if the DAO forbids main-thread queries.
        final List<MyClass> classes = repo.workoutDao.getClassesSync();
        final List<ExerciseHistory> histories = repo.workoutDao.getExerciseHistories();
        final List<WorkoutClassDay> workoutClassDays = repo.workoutDao.getWorkoutClassDaysSync();
        for (MyClass myClass : classes) {
            myClass.isStatusUpdate = true;
        }
        for (ExerciseHistory history : histories) {
            history.isStatusUpdate = true;
        }
        for (WorkoutClassDay workoutClassDay : workoutClassDays) {
            workoutClassDay.isStatusUpdate = true;
        }
        // Changes only reach storage here; the loops above only touch the in-memory lists.
        repo.workoutDao.saveClasses(classes);
        repo.workoutDao.saveExerciseHistories(histories);
        repo.workoutDao.saveWorkoutClassDays(workoutClassDays);
        // The flag is cleared only after all three saves return; an exception thrown earlier stops
        // the method before onComplete.
        AppDataManager.getInstance(repo.context).setSyncRequired(false);
        emitter.onComplete();
    }
}
