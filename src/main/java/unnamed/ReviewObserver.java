/*
 * Reports the outcome of saving a review to the presenter. Only a non-null response with HTTP code
 * 200 counts as saved. Each subscription is added to the presenter's disposables.
 */
package unnamed;

import retrofit2.Response;

import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReviewObserver implements Observer<Response> {
    public final ReviewPresenter presenter;
    public final ReviewModel model;

    public ReviewObserver(ReviewPresenter reviewPresenter, ReviewModel model) {
        this.presenter = reviewPresenter;
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(Response value) {
        // Null and non-200 responses report failure without checking presenter.view, whereas the
        // success path and onError both check it first.
        if (value == null) {
            presenter.onReviewSaveFailed();
        } else {
            if (value.code() != 200) {
                presenter.onReviewSaveFailed();
            } else {
                if (presenter.view != null) {
                    presenter.onReviewSaved(model, false);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.onReviewSaveFailed();
        }
    }

    @Override
    public void onComplete() {

    }
}
