/*
 * Counts the finished days, then sets the progress bar and the days-left plural text from that
 * count.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.home.FragmentHomeTop;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The header card's progress: how many of the class's days are done, and the days left.
 */
public final class HomeTopConsumer implements SingleObserver<List<WorkoutClassDay>> {
    public final FragmentHomeTop fragment;

    public HomeTopConsumer(FragmentHomeTop fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(List<WorkoutClassDay> days) {
        // Nothing is drawn once the fragment's views are gone (tvDayLeft null) or when no list
        // arrived.
        if (fragment.tvDayLeft == null || days == null) return;
        int done = 0;
        for (WorkoutClassDay day : days) {
            // A day with totalExercise 0 is never counted as done, even though its currentExercise
            // would otherwise pass the check.
            if (day.totalExercise > 0 && day.currentExercise >= day.totalExercise) done++;
        }
        // The max is at least 1, so an empty list still gives a usable bar: 0 days gives max 1,
        // progress 0.
        fragment.progressView.setMax(Math.max(days.size(), 1));
        fragment.progressView.setProgress(done);
        // The remaining count is passed twice: once to choose the plural form and once to fill the
        // number. For example, 30 days with 12 done shows 18.
        fragment.tvDayLeft.setText(fragment.getResources().getQuantityString(R.plurals.day_left, days.size() - done, days.size() - done));
        fragment.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
