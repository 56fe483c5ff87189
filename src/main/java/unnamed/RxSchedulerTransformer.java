/*
 * Moves a Maybe's subscription work onto the io scheduler and delivers its results on the Android
 * main thread; the single stateless INSTANCE can be shared by all callers.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulerTransformer implements MaybeTransformer {

    public static final RxSchedulerTransformer INSTANCE        = new RxSchedulerTransformer();

    @Override
    public final MaybeSource apply(Maybe upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
