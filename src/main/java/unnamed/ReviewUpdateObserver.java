/*
 * Receives the single HTTP response of a review edit and routes it to the presenter. A 200 status
 * calls onReviewSaved with the edited model and true. Any other status, a null response or a
 * stream error calls onReviewSaveFailed.
 */
package unnamed;

import com.solmerex.women.homeworkout.review.ReviewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Server answer to an edited review: 200 means stored, and the screen shows it; anything else only
 * ends the loading state.
 */
public class ReviewUpdateObserver implements Observer<Response<String>> {
    public final ReviewPresenter presenter;
    public final ReviewModel model;

    public ReviewUpdateObserver(ReviewPresenter presenter, ReviewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered in the presenter's composite, so disposing that composite cancels a request
        // still in flight.
        presenter.disposables.add(d);
    }

    @Override
    public void onNext(Response<String> response) {
        // A null response counts as a failure, and so does any other code, even a 2xx such as 201
        // or 204.
        if (response != null && response.code() == 200) {
            presenter.onReviewSaved(model, true);
        } else {
            presenter.onReviewSaveFailed();
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.onReviewSaveFailed();
    }

    @Override
    public void onComplete() {
    }
}
