/*
 * On a click, opens the review dialog to edit an existing review. It follows the adapter's action
 * listener to its FragmentReview, marks that fragment's dialog as not new, loads the clicked
 * ReviewModel and shows the dialog. Nothing happens when no listener is set or the fragment has no
 * dialog.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.review.AdapterReview;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.FragmentReview;
import com.solmerex.women.homeworkout.review.ReviewModel;

public class ReviewClickListener implements View.OnClickListener {
    public final ReviewModel model;
    public final AdapterReview adapter;

    public ReviewClickListener(AdapterReview adapter, ReviewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        AdapterReview.ReviewActionListener listener = adapter.actionListener;
        if (listener != null) {
            // The cast assumes the listener is a ReviewAdapterListener; any other implementation
            // throws ClassCastException.
            FragmentReview fragment = ((ReviewAdapterListener) listener).fragment;
            DialogReviewClass dialog = fragment.reviewDialog;
            if (dialog != null) {
                // If setReviewModel throws NumberFormatException, the dialog is not shown, but
                // isNewReview stays false.
                try {
                    dialog.isNewReview = false;
                    dialog.setReviewModel(model);
                    fragment.reviewDialog.show();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
