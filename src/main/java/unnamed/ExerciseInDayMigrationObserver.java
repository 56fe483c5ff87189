package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseInDay;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Migration 1 to 2: copies the version-1 exercises of each day into the new exercise_in_day table.
 */
public class ExerciseInDayMigrationObserver implements SingleObserver<List<ExerciseInDay>> {
    public final WorkoutDataManager dataManager;

    public ExerciseInDayMigrationObserver(WorkoutDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List<ExerciseInDay> exerciseInDays) {
        if (exerciseInDays == null || exerciseInDays.isEmpty()) {
            return;
        }
        dataManager.workoutDao.insertExerciseInDays(exerciseInDays)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(NoOpAction.INSTANCE, Throwable::printStackTrace);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
