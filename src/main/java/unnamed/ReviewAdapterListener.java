/*
 * Acts as the review adapter's action listener for a review fragment, holding only that
 * FragmentReview reference.
 */
package unnamed;

import com.solmerex.women.homeworkout.review.AdapterReview;
import com.solmerex.women.homeworkout.review.FragmentReview;

public final class ReviewAdapterListener implements AdapterReview.ReviewActionListener {
    public final FragmentReview fragment;

    public ReviewAdapterListener(final FragmentReview fragment) {
        this.fragment = fragment;
    }



}
