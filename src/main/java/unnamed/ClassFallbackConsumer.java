/*
 * Chains two server requests. The exercise list arrives in onSuccess and is keyed into the
 * presenter's map before the day request starts, so the map is already filled when showDays passes
 * it to ClassInfoActivity. Both subscriptions go into presenter.disposables, and both failures go
 * through the same onError.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.start.ClassInfoActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that is not downloaded: its exercises and days come from the server; the exercises of
 * all days go to the screen. A failed request shows the no-internet state.
 */
public final class ClassFallbackConsumer implements SingleObserver<List<WorkoutExercise>> {
    public final ClassInfoPresenter presenter;
    public final String classId;

    public ClassFallbackConsumer(ClassInfoPresenter presenter, String classId) {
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
        presenter.disposables.add(presenter.remoteDataManager.fetchClassDays(classId)
                .subscribe(this::showDays, this::onError));
    }

    public void showDays(List<WorkoutClassDay> days) {
        List<ExerciseInDayNew> dayExercises = new ArrayList<>();
        for (WorkoutClassDay day : days) {
            // Days whose exercise list is null are skipped. Entries from the remaining days are
            // joined in day order, so an empty day list gives an empty list.
            if (day.listWorkExerciseDayNew != null) dayExercises.addAll(day.listWorkExerciseDayNew);
        }
        ((ClassInfoActivity) presenter.view).onExercisesLoaded(dayExercises, presenter.exerciseMap);
    }

    @Override
    public void onError(Throwable e) {
        ClassInfoActivity activity = (ClassInfoActivity) presenter.view;
        // Loading is cleared before the views change, and each view is touched only when it is not
        // null.
        activity.isLoading = false;
        if (activity.viewTargetLoading != null) activity.viewTargetLoading.setVisibility(android.view.View.GONE);
        if (activity.viewNoInternet != null) activity.viewNoInternet.setVisibility(android.view.View.VISIBLE);
        activity.showNoInternet();
    }
}
