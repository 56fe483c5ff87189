/*
 * Callbacks through which the review presenter reports loading state, the result or failure of a
 * review load, and a review that was submitted or edited.
 */
package unnamed;

import com.solmerex.women.homeworkout.review.ReviewModel;
import com.solmerex.women.homeworkout.review.ReviewModelResponse;

/**
 * The reviews tab as its presenter sees it (FragmentReview).
 */
public interface ReviewView {
    void showLoading(boolean isPage, boolean isRefresh);

    void onLoadReviewsSuccess(ReviewModelResponse response, ReviewModel myReview, boolean isPage, boolean networkError);

    void onLoadReviewsError(boolean isPage, boolean needLogin);

    void hideLoadingUpdate();

    void onReviewSubmitted(ReviewModel review, boolean isEdit);
}
