package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseInDay;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Migration 2 to 3: copies exercise_in_day into exercise_in_day_new, each exercise in group 0.
 */
public class ExerciseInDayNewMigrationObserver implements SingleObserver<List<ExerciseInDay>> {
    public final WorkoutDataManager dataManager;

    public ExerciseInDayNewMigrationObserver(WorkoutDataManager dataManager) {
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
        List<ExerciseInDayNew> list = new ArrayList<>();
        for (ExerciseInDay exerciseInDay : exerciseInDays) {
            ExerciseInDayNew exercise = new ExerciseInDayNew();
            exercise.id = exerciseInDay.id;
            exercise.dayId = exerciseInDay.dayId;
            exercise.exerciseIndex = exerciseInDay.exerciseIndex;
            exercise.repUnit = exerciseInDay.repUnit;
            exercise.repValue = exerciseInDay.repValue;
            exercise.restTime = exerciseInDay.restTime;
            list.add(exercise);
        }
        dataManager.workoutDao.insertExerciseInDayNew(list)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(NoOpAction.INSTANCE, Throwable::printStackTrace);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
