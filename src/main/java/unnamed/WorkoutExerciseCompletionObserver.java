/*
 * Waits for a completable step on a workout, then queries that workout's exercise list through the
 * repository's DAO, sends the results to an ExerciseListObserver, and records the given exercises
 * in the repository's exercise map by id; subscription and errors are ignored.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class WorkoutExerciseCompletionObserver implements CompletableObserver {

    public final String workoutId;
    public final ClassInfoPresenter repository;
    public final List<WorkoutExercise> exercises;

    /**
     * The list reference is stored without copying, so changes made to it before completion appear
     * in the loop.
     */
    public WorkoutExerciseCompletionObserver(ClassInfoPresenter repository, String workoutId, List<WorkoutExercise> exercises) {
        this.repository = repository;
        this.workoutId = workoutId;
        this.exercises = exercises;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        repository.workoutDataManager.workoutDao.getExerciseInDayNewList(workoutId).compose(SchedulerTransformers.INSTANCE).subscribe(new ExerciseListObserver(repository));
        // The loop runs right after the query is subscribed, not after its results arrive; each
        // exercise is entered under its own id.
        for (WorkoutExercise exercise : exercises) {
            repository.exerciseMap.put(exercise.id, exercise);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
