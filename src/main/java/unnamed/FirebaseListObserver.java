/*
 * Receives a list for the messaging service: on success it marks the service's exercises ready,
 * stores the list and calls restoreData with the saved token; on error it cancels the service's
 * notification.
 */
package unnamed;

import com.solmerex.women.homeworkout.service.MyFirebaseMessagingService;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FirebaseListObserver implements SingleObserver<List> {

    public final MyFirebaseMessagingService service;
    public final String token;

    public FirebaseListObserver(MyFirebaseMessagingService service, String token) {
        this.service = service;
        this.token = token;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(List value) {
        // The flag and the list are set before restoreData runs, so both already hold the new
        // values during that call.
        service.exerciseReady = true;
        service.exercises = value;
        service.restoreData(token);
    }

    @Override
    public void onError(Throwable e) {
        MyFirebaseMessagingService.cancelNotification(service);
    }
}
