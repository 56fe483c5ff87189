/*
 * Fetches the current user's review of a class and passes it to the result screen. loadReview
 * builds a request token, calls getUserReview and maps the response to a ReviewModel. On success
 * or failure it calls updateReviewState on the view, which must be a ResultTodayActivity; a
 * failure passes a null review. The edit flag is forwarded unchanged to that call.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.solmerex.women.homeworkout.result.ResultTodayActivity;
import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import net.idik.lib.cipher.so.CipherClient;

public class ReviewSubmitPresenter {
    public WorkoutDataManager database;
    public WorkoutDao workoutDao;
    public WorkoutRemoteSource remoteSource;

    public CompositeDisposable disposables;
    public ResultView view;

    public ReviewSubmitPresenter(Context context, ResultView view) {
        this.disposables = new CompositeDisposable();
        this.view = view;
        this.database = new WorkoutDataManager(context);
        this.remoteSource = new WorkoutRemoteSource(context);
        this.workoutDao = database.workoutDao;
    }

    public void loadReview(String classId, String userId, final boolean edit) {
        final ApiService apiService = ApiClient.getInstance().create2();

        // Request token; keeps the default value when encoding fails
        String key;

        key = StringDecoder.decode(-263741352819033L);

        try {
            // The token is CipherClient's value encoded with Base64.DEFAULT, which adds line
            // breaks, with one StringDecoder value then replaced by another.
            key = Base64.encodeToString(CipherClient.swt().getBytes(),
                    Base64.DEFAULT).replace(StringDecoder.decode(-263728467917145L), StringDecoder.decode(-263719877982553L));
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiService.getUserReview(key, classId, userId)
                .map(ResponseMappers.TO_REVIEW)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SingleObserver<ReviewModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        // The view may be null, so every callback checks it before casting. The
                        // subscription is added to disposables either way.
                        if (view != null) {
                            Objects.requireNonNull((ResultTodayActivity) view);
                        }
                    }

                    @Override
                    public void onSuccess(ReviewModel review) {
                        if (view != null) {
                            ((ResultTodayActivity) view).updateReviewState(review, edit);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the screen as a null review with the same edit
                        // flag.
                        if (view != null) {
                            ((ResultTodayActivity) view).updateReviewState(null, edit);
                        }
                    }
                });
    }
}
