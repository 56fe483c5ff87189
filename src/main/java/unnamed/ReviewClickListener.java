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
        AdapterReview.OnReviewClickListener listener = adapter.actionListener;
        if (listener != null) {
            // The listener must be a FragmentReviewListener; any other type throws
            // ClassCastException.
            FragmentReview fragment = ((FragmentReviewListener) listener).fragment;
            DialogReviewClass dialog = fragment.dialogReview;
            // Nothing happens while the fragment has no dialog.
            if (dialog != null) {
                // If setData throws NumberFormatException, the dialog is not shown, but isEdit
                // stays true.
                try {
                    dialog.isEdit = true;
                    dialog.setData(model);
                    fragment.dialogReview.show();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
