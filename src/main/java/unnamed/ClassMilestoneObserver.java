/*
 * Fills the home fragment's daily totals (exercise count, calories and active minutes) from a
 * DayMilestoneModel emitted by an RxJava Single, and keeps the subscription in the fragment's
 * disposables.
 */
package unnamed;

import android.widget.TextView;

import com.solmerex.women.homeworkout.home.HomeFragment;
import com.solmerex.women.homeworkout.main.model.DayMilestoneModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ClassMilestoneObserver implements SingleObserver {

    public final HomeFragment fragment;

    public ClassMilestoneObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.fragment.disposables.add(d);
    }

    @Override
    public void onSuccess(Object o) {
        DayMilestoneModel dayMilestoneModel = (DayMilestoneModel) o;
        HomeFragment fragment = this.fragment;
        // A null model, or a missing text view, leaves that field as it was.
        if (dayMilestoneModel != null) {
            TextView tvExercise = fragment.tvExercise;
            if (tvExercise != null) {
                tvExercise.setText(String.valueOf(dayMilestoneModel.totalExercise));
            }
            TextView tvCalories = fragment.tvCalories;
            if (tvCalories != null) {
                tvCalories.setText(AppUtils.formatDecimal1(dayMilestoneModel.totalCalories));
            }
            TextView tvMinutes = fragment.tvMinutes;
            if (tvMinutes != null) {
                // active time is in milliseconds, shown in minutes
                double activeTime = dayMilestoneModel.totalTimeActive;
                // Example: 90000 ms gives 1.5 before formatting.
                tvMinutes.setText(AppUtils.formatDecimal1(activeTime / 60000.0));
            }
        }
    }

    /**
     * Errors are ignored, so the previous values stay on screen.
     */
    @Override
    public void onError(Throwable e) {

    }
}
