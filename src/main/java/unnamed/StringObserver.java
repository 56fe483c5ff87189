/*
 * Subscribes to a stream of strings and does nothing with any event, including errors. The storage
 * holder passed to the constructor is not kept.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StringObserver implements Observer<String> {

    public StringObserver(AppStorageHolder repository) {
    }

    @Override
    public void onNext(String s) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
