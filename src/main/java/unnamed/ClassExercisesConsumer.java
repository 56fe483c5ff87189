package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A downloaded class's exercises (from the database): once they are keyed by id, the exercises of
 * its days are read and handed to the screen (ExerciseListObserver).
 */
public final class ClassExercisesConsumer implements SingleObserver<List<WorkoutExercise>> {
    public final ClassInfoPresenter presenter;
    public final String classId;

    public ClassExercisesConsumer(ClassInfoPresenter presenter, String classId) {
        this.presenter = presenter;
        this.classId = classId;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(List<WorkoutExercise> exercises) {
        presenter.putExercises(exercises);
        presenter.workoutDataManager.workoutDao.getExerciseInDayNewList(classId)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new ExerciseListObserver(presenter));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
