package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.detail.FragmentInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's days arrived: their exercise entries go to the info tab with the exercise catalogue
 * (calories), and the stored day (or the first one) becomes the tab's day.
 */
public class ClassDayObserver implements SingleObserver<List<WorkoutClassDay>> {
    public final ClassDetailPresenter presenter;
    public final WorkoutClassDay currentClassDay;

    public ClassDayObserver(ClassDetailPresenter presenter, WorkoutClassDay currentClassDay) {
        this.presenter = presenter;
        this.currentClassDay = currentClassDay;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(List<WorkoutClassDay> days) {
        List<ExerciseInDayNew> entries = new ArrayList<>();
        for (WorkoutClassDay day : days) {
            // Days from the server carry their exercises; stored days have them in their own table.
            entries.addAll(day.listWorkExerciseDayNew != null ? day.listWorkExerciseDayNew
                    : presenter.localDatabase.workoutDao.getExerciseInDayNewList(day.id).blockingGet());
        }
        WorkoutClassDay day = currentClassDay != null ? currentClassDay : days.isEmpty() ? null : days.get(0);
        ((FragmentInfo) presenter.view).onExerciseDataLoaded(entries, presenter.exerciseMap, day);
    }

    @Override
    public void onError(Throwable e) {
        FragmentInfo fragment = (FragmentInfo) presenter.view;
        fragment.loading = false;
        if (fragment.viewTargetLoading != null) {
            fragment.viewTargetLoading.setVisibility(View.GONE);
        }
        if (fragment.viewNoInternet != null) {
            fragment.viewNoInternet.setVisibility(View.VISIBLE);
        }
    }
}
