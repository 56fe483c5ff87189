/*
 * Subscribes to the feedback request only to print a failure. Responses and completion are
 * ignored, and the subscription is not kept for disposal.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The day's difficulty feedback was sent; nothing waits for the answer.
 */
public class FeedbackObserver implements Observer<Object> {
    public final AppDataManager dataManager;

    public FeedbackObserver(AppDataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object response) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
