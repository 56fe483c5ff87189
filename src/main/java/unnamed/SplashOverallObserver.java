/*
 * Stores a ClassOverall result on the splash activity when a Single succeeds, and adds the
 * subscription to the activity's disposables so it is tracked with the rest.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.other.SplashActivity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SplashOverallObserver implements SingleObserver<ClassOverall> {
    public final SplashActivity activity;

    public SplashOverallObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.disposables.add(d);
    }

    @Override
    public void onSuccess(ClassOverall value) {
        activity.classData = value;
    }

    /**
     * Errors are ignored, leaving classData with whatever value it held before.
     */
    @Override
    public void onError(Throwable e) {

    }
}
