/*
 * Stand-in (stubs/) for the HTTP helper library's Rx source of one request: it runs request.call
 * when subscribed and emits the reply read as request.responseType (PARSED: Gson into
 * request.responseClass; otherwise the body text), or an ANError for a non-2xx reply.
 */
package unnamed;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import okhttp3.Call;
import okhttp3.Response;

public class SimpleRequestObservable<T> extends Observable<T> {

    public final NetworkRequest request;

    public SimpleRequestObservable(NetworkRequest request) {
        this.request = request;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super T> observer) {
        final Call call = request.call.clone();
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        });
        T value;
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new ANError(response);
            }
            String text = response.body().string();
            value = (T) (request.responseType == ResponseType.PARSED ? new Gson().fromJson(text, request.responseClass) : text);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            if (!call.isCanceled()) {
                observer.onError(e);
            }
            return;
        }
        if (!call.isCanceled()) {
            observer.onNext(value);
            observer.onComplete();
        }
    }
}
