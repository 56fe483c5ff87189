/*
 * Tracks the weight write started by ReviewSubmitPresenter. The subscription joins the presenter's
 * disposables, and the presenter's view, which must be a ResultTodayActivity for the casts to
 * hold, is closed whether the write completes or fails.
 */
package unnamed;

import com.solmerex.women.homeworkout.result.ResultTodayActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Today's weight row was written: the screens reload (events 6 and 2) and the day result closes.
 */
public class WeightTrackerObserver implements CompletableObserver {
    public final ReviewSubmitPresenter presenter;

    public WeightTrackerObserver(ReviewSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onComplete() {
        EventBus.getDefault().post(new EventMessage(6));
        EventBus.getDefault().post(new EventMessage(2));
        ((ResultTodayActivity) presenter.view).finish();
    }

    /**
     * A failure skips the reload events, so other screens keep the weight they showed before.
     */
    @Override
    public void onError(Throwable e) {
        ((ResultTodayActivity) presenter.view).finish();
    }
}
