/*
 * Puts a chosen suggested phrase into the review dialog's text field.
 */
package unnamed;

import com.solmerex.women.homeworkout.review.AdapterReviewRecommend;
import com.solmerex.women.homeworkout.review.DialogReviewClass;

/**
 * A suggested phrase picked in the review dialog becomes the review text.
 */
public final class RecommendSelectedListener implements AdapterReviewRecommend.RecommendClickListener {
    public final DialogReviewClass dialog;

    public RecommendSelectedListener(DialogReviewClass dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRecommendClick(String recommend) {
        if (dialog.edtReview != null) {
            dialog.edtReview.setText(recommend);
            // Moves the cursor to the end of the inserted text so typing continues after it.
            dialog.edtReview.setSelection(recommend.length());
        }
    }
}
