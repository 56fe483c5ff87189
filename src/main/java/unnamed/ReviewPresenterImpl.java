/*
 * Concrete presenter for the reviews tab; it passes the activity and view to ReviewPresenter and
 * adds no behaviour of its own.
 */
package unnamed;

import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

/**
 * The reviews tab's presenter (ClassDetailActivity's FragmentReview).
 */
public class ReviewPresenterImpl extends ReviewPresenter {

    public ReviewPresenterImpl(ClassDetailActivity activity, ReviewView view) {
        super(activity, view);
    }
}
