package unnamed;

import com.solmerex.women.homeworkout.review.FragmentReview;
import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A 200 code adds the user's review to the view. A null value, any other code, or an error only
 * hides the loading indicator.
 */
public class ReviewObserver implements Observer<HttpResponseWrapper> {
    public final ReviewViewHolder presenter;
    public final ReviewModel model;

    public ReviewObserver(ReviewViewHolder reviewPresenter, ReviewModel model) {
        this.presenter = reviewPresenter;
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added to the presenter's disposables, so the subscription is disposed together with
        // them.
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(HttpResponseWrapper value) {
        if (value == null) {
            ((FragmentReview) presenter.view).hideLoadingUpdate();
        } else {
            if (value.getCode() != 200) {
                ((FragmentReview) presenter.view).hideLoadingUpdate();
            } else {
                if (presenter.view != null) {
                    ((FragmentReview) presenter.view).addReviewWithMe(model, true);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            ((FragmentReview) presenter.view).hideLoadingUpdate();
        }
    }

    @Override
    public void onComplete() {

    }
}
