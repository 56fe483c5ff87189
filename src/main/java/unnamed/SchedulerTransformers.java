/*
 * One stateless transformer gives every RxJava stream type the same threading. subscribeOn(io)
 * runs the source's work on the io pool. observeOn(mainThread) delivers every later signal,
 * including errors, on the Android main thread, so observers can update views directly. Callers
 * apply it with compose(SchedulerTransformers.INSTANCE).
 */
package unnamed;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The io -> main transformer every stream of the app is composed with: the work subscribes on the
 * io pool, and results and errors arrive on the Android main thread.
 */
public final class SchedulerTransformers<T> implements SingleTransformer<T, T>, CompletableTransformer,
        ObservableTransformer<T, T>, FlowableTransformer<T, T>, MaybeTransformer<T, T> {

    /**
     * Raw-typed shared instance: the class has no fields, so one object serves every stream and
     * element type, with an unchecked conversion at each compose.
     */
    public static final SchedulerTransformers INSTANCE = new SchedulerTransformers();

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // subscribeOn picks the thread the subscription and source run on; observeOn then moves
        // each downstream signal onto the main looper.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Flowable's observeOn hands items to the main thread through a bounded buffer, requesting
        // more from upstream as it drains.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
