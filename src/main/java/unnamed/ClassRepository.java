/*
 * DayInClassActivity drives this class. loadClass reads the class's days through the shared
 * scheduler transformer and passes them to showDays; on error it only hides the loading view.
 * showDays counts finished days, selects the lowest unfinished one, and writes the selection, the
 * adapter's current day, the days-left count and the progress into the activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinclass.DayInClassActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * Loads the days of a class for the day list: locks the days after the first unfinished one,
 * selects it, and shows the days left and the progress.
 */
public class ClassRepository {
    public DayInClassView view;
    public WorkoutDataManager dataManager;
    public CompositeDisposable disposables = new CompositeDisposable();

    public ClassRepository(Context context, DayInClassView view) {
        this.view = view;
        this.dataManager = new WorkoutDataManager(context);
    }

    public void loadClass(String classId) {
        Single<List<WorkoutClassDay>> days = dataManager.workoutDao.getWorkoutClassDaysFor(classId)
                .compose(SchedulerTransformers.INSTANCE);
        disposables.add(days.subscribe(this::showDays, error -> hideLoading()));
    }

    public final void showDays(List<WorkoutClassDay> days) {
        DayInClassActivity activity = (DayInClassActivity) view;
        hideLoading();
        int done = 0;
        // Starts at the last day so that it stays selected when every day is finished. An empty
        // list gives -1.
        int selected = days.isEmpty() ? -1 : days.size() - 1;
        // Walking backward leaves selected at the lowest unfinished index. For example, with days
        // done, done, open, open at indexes 0 to 3, it ends with selected = 2 and done = 2.
        for (int i = days.size() - 1; i >= 0; i--) {
            WorkoutClassDay day = days.get(i);
            if (day.currentExercise == day.totalExercise) {
                done++;
            } else {
                selected = i;
            }
        }
        activity.selectedIndex = selected;
        if (activity.exerciseAdapter != null) {
            // With no days, the adapter's current day falls back to day 1.
            activity.exerciseAdapter.currentDayIndex = selected < 0 ? 1 : days.get(selected).dayIndex;
            activity.exerciseAdapter.setDays(days);
        }
        if (activity.tvDayLeft != null) {
            // Days left is the total minus the finished days, so in the four-day example above it
            // shows 2, and progress shows 2 of 4.
            activity.tvDayLeft.setText(String.valueOf(days.size() - done));
        }
        if (activity.progressView != null) {
            activity.progressView.setMax(days.size());
            activity.progressView.setProgress(done);
        }
    }

    public final void hideLoading() {
        DayInClassActivity activity = (DayInClassActivity) view;
        if (activity.viewLoading != null) {
            activity.viewLoading.setVisibility(View.GONE);
        }
    }
}
