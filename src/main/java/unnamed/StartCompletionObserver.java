/*
 * When the completable finishes, saves the activity's weight tracker through its repository and
 * posts EventMessage(2) on the default EventBus. The disposable is stored in the activity's
 * subscription field on subscribe. Errors are ignored, so nothing is saved or posted on failure.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.solmerex.women.homeworkout.start.StartActivity;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public class StartCompletionObserver implements CompletableObserver {
    public final StartActivity activity;

    public StartCompletionObserver(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.subscription = d;
    }

    @Override
    public void onComplete() {
        activity.repository.saveWeight(activity.weightTracker);
        EventBus.getDefault().post(new EventMessage(2));
    }

    @Override
    public void onError(Throwable e) {

    }
}
