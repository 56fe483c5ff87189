/*
 * Shows the day's result figures on the result screen when the presenter's Single succeeds. The
 * subscription is kept in the presenter's disposables, and a failure is only printed, so the
 * labels keep their old text.
 */
package unnamed;

import com.solmerex.women.homeworkout.result.ResultTodayActivity;
import com.solmerex.women.homeworkout.result.ResultTodayModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The finished day's figures from its history rows: exercises done, minutes and calories.
 */
public class DayClassObserver implements SingleObserver<ResultTodayModel> {
    public final ReviewSubmitPresenter presenter;

    public DayClassObserver(ReviewSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onSuccess(ResultTodayModel result) {
        // The presenter's view must be a ResultTodayActivity; any other view throws
        // ClassCastException here.
        ResultTodayActivity activity = (ResultTodayActivity) presenter.view;
        if (activity.tvExercise != null) {
            activity.tvExercise.setText(String.valueOf(result.totalExercise));
        }
        // A null label is skipped. Example: a totalTime of 90000 ms gives 1.5 minutes before
        // formatting.
        if (activity.tvMinutes != null) {
            // total_time is in milliseconds
            activity.tvMinutes.setText(AppUtils.formatDecimal1(result.totalTime / 60000.0));
        }
        if (activity.tvCalories != null) {
            activity.tvCalories.setText(AppUtils.formatDecimal1(result.calorises));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
