package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.review.ReviewModelResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Reviews of a class on the server: the reviews tab's pages (with the user's own review first)
 * and, on the class result screen, the user's own review of the class.
 */
public class ReviewPresenter {
    public Object view;
    public Context context;
    public CompositeDisposable disposables = new CompositeDisposable();
    public WorkoutRemoteSource reviewRepository;
    public WorkoutDao repository;

    public ReviewPresenter(Context context, Object view) {
        this.context = context;
        this.view = view;
        this.reviewRepository = new WorkoutRemoteSource(context);
        this.repository = new WorkoutDataManager(context).workoutDao;
    }

    /**
     * One page (10) of a class's reviews. On page 0 of a signed-in user the user's own review is
     * fetched alongside and handed over separately (null when there is none).
     */
    public void fetchReviews(String classId, final boolean isPage, int page, String userId, boolean isRefresh) {
        final ReviewView reviewView = (ReviewView) view;
        reviewView.showLoading(isPage, isRefresh);
        Single<ReviewModel> mine = !isPage && !TextUtils.isEmpty(userId)
                ? myReview(classId, userId).onErrorReturnItem(new ReviewModel())
                : Single.just(new ReviewModel());
        Single.zip(reviewRepository.fetchReviews(classId, page, userId, isRefresh), mine,
                new BiFunction<ReviewModelResponse, ReviewModel, Object[]>() {
                    @Override
                    public Object[] apply(ReviewModelResponse response, ReviewModel myReview) {
                        return new Object[]{response, myReview};
                    }
                })
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SingleObserver<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Object[] result) {
                        ReviewModel myReview = (ReviewModel) result[1];
                        if (myReview.rate > 0) {
                            myReview.reviewWithMe = true;
                        } else {
                            myReview = null;
                        }
                        reviewView.onLoadReviewsSuccess((ReviewModelResponse) result[0], myReview, isPage, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reviewView.onLoadReviewsError(isPage, false);
                    }
                });
    }

    /** The class result screen: the user's own review decides the review panel. */
    public void loadReview(String classId, String userId, final boolean isUpdate) {
        myReview(classId, userId).compose(SchedulerTransformers.INSTANCE).subscribe(new SingleObserver<ReviewModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ReviewModel review) {
                ((ResultClassView) view).updateReviewState(review, isUpdate);
            }

            @Override
            public void onError(Throwable e) {
                ((ResultClassView) view).updateReviewState(null, isUpdate);
            }
        });
    }

    /** A review was stored on the server (created or edited). */
    public void onReviewSaved(ReviewModel review, boolean isEdit) {
        if (view instanceof ReviewView) {
            ((ReviewView) view).onReviewSubmitted(review, isEdit);
        } else if (view instanceof ResultClassView) {
            // The reviews tab reloads when it is shown again.
            AppDataManager.getInstance(context).putBoolean("key_reload_data_review", Boolean.TRUE);
            ((ResultClassView) view).updateReviewState(review, true);
        }
    }

    public void onReviewSaveFailed() {
        if (view instanceof ReviewView) {
            ((ReviewView) view).hideLoadingUpdate();
        }
    }

    /** The user's review of a class; a model rated 0 when there is none. */
    public final Single<ReviewModel> myReview(String classId, String userId) {
        ApiService apiService = ApiClient.getInstance().create2();
        String key = StringDecoder.decode(-263741352819033L);
        try {
            key = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                    .replace(StringDecoder.decode(-263728467917145L), StringDecoder.decode(-263719877982553L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return apiService.getUserReview(key, classId, userId).map(ResponseMappers.TO_REVIEW);
    }
}
