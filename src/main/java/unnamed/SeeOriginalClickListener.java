/*
 * Click handler that toggles a review model's isTranslation flag and refreshes that model's row in
 * the review adapter.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.review.AdapterReview;
import com.solmerex.women.homeworkout.review.ReviewModel;

public class SeeOriginalClickListener implements View.OnClickListener {
	
	public final AdapterReview adapter;
	public final ReviewModel model;
	public final int position;

	public SeeOriginalClickListener(final AdapterReview adapter, final ReviewModel model, final int position) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		// Each click flips isTranslation, writes the model back and redraws only that row.
		model.isTranslation = !model.isTranslation;
		// set replaces the element at the captured position and throws if that position is no
		// longer inside the list.
		adapter.reviews.set(position, model);
		adapter.notifyItemChanged(position);
	}
}
