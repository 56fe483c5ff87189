/*
 * After the exercise insert completes, each exercise is indexed by id in the presenter's
 * exerciseMap. Then the fetch of the class's days starts, handing ClassDayObserver the presenter
 * and the DAO's day query for the class. The map is filled and the days fetched only on
 * completion.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The fetched exercises are stored; then the class's days are fetched from the server.
 */
public class InsertExercisesObserver implements CompletableObserver {
    public final ClassDetailPresenter presenter;
    public final String classId;
    public final List<WorkoutExercise> exercises;

    public InsertExercisesObserver(ClassDetailPresenter presenter, String classId, List<WorkoutExercise> exercises) {
        this.presenter = presenter;
        this.classId = classId;
        this.exercises = exercises;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription joins the presenter's disposables, so disposing them also cancels this
        // insert.
        presenter.disposables.add(d);
    }

    @Override
    public void onComplete() {
        for (WorkoutExercise exercise : exercises) {
            // When two exercises share an id, the later one replaces the earlier one in the map.
            presenter.exerciseMap.put(exercise.id, exercise);
        }
        presenter.dataHelper.fetchClassDays(classId)
                .subscribe(new ClassDayObserver(presenter, presenter.localDatabase.workoutDao.getWorkoutClassDay(classId)));
    }

    @Override
    public void onError(Throwable e) {
        // A failed insert leaves the map unfilled and never starts the day fetch.
        e.printStackTrace();
    }
}
