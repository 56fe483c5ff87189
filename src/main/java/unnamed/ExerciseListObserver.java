/*
 * Receives an exercise list from a single-value Rx source for ClassInfoPresenter. It adds the
 * subscription to the presenter's disposables, then passes the list and the presenter's exercise
 * map to the view, cast to ClassInfoActivity.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.start.ClassInfoActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class ExerciseListObserver implements SingleObserver {
    public final ClassInfoPresenter host;

    public ExerciseListObserver(ClassInfoPresenter presenter) {
        host = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        host.disposables.add(d);
    }

    @Override
    public void onSuccess(Object x) {
        List exercises = (List) x;
        ClassInfoView view = host.view;
        Map<String, WorkoutExercise> exerciseMap = host.exerciseMap;
        ((ClassInfoActivity) view).onExercisesLoaded(exercises, exerciseMap);
    }

    /**
     * Errors are dropped, so the view gets no callback when loading fails.
     */
    @Override
    public void onError(Throwable e) {
    }
}
