package unnamed;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Ends a weight record insert started by WorkoutDataManager.saveWeight or by the login flow: the
 * screens reload the weight (event 2); a failed insert is logged.
 */
public class WeightSaveObserver implements CompletableObserver {
    public final Object owner;

    public WeightSaveObserver(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        EventBus.getDefault().post(new EventMessage(2));
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
