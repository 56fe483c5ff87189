/*
 * Receives the exercises of a class and indexes them by id in the presenter's exercise map. It
 * then reads the current class day and subscribes to all class days for the same class id, handing
 * both to a ClassDayObserver. The subscription is added to the presenter's disposables, and a null
 * list or an error does nothing.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ExercisesLoadObserver implements SingleObserver<List<WorkoutExercise>> {

    public final ClassDetailPresenter presenter;
    public final String classId;

    public ExercisesLoadObserver(ClassDetailPresenter presenter, String classId) {
        this.presenter = presenter;
        this.classId = classId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(List<WorkoutExercise> exercises) {
        if (exercises != null) {
            for (WorkoutExercise exercise : exercises) {
                // An exercise with an id already in the map replaces the earlier entry.
                presenter.exerciseMap.put(exercise.id, exercise);
            }
            WorkoutClassDay currentClassDay = presenter.localDatabase.workoutDao.getWorkoutClassDay(classId);
            presenter.localDatabase.workoutDao.getWorkoutClassDaysFor(classId)
                    .compose(SchedulerTransformers.INSTANCE)
                    .subscribe(new ClassDayObserver(presenter, currentClassDay));
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
