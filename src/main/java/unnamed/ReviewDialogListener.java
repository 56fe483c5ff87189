/*
 * Handles confirmation from the review dialog. Without a user id it just hides the review. An edit
 * sends the review for update. A new review first gets its class id, user id, current time and
 * device language, and is then posted. Both requests report to observers given the activity's
 * presenter and the review. The review is hidden after the request is started.
 */
package unnamed;

import android.text.TextUtils;

import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.result.ResultClassActivity;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.ReviewModel;

import java.util.Locale;

public final class ReviewDialogListener implements DialogReviewClass.ReviewConfirmListener
{
	public final    ResultClassActivity activity;
	public final    UserModel           user;

	public ReviewDialogListener(ResultClassActivity activity, UserModel user)
	{
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void onReviewConfirmed(ReviewModel review, boolean isEdit)
	{
		String              idClass    = activity.classId;
		String              userIdMine = user == null ? null : user.id;
		if (TextUtils.isEmpty(userIdMine))
		{
			activity.setReviewVisible(false);
			return;
		}
		if (isEdit)
		{
			ReviewPresenter reviewPresenter = activity.presenter;
			reviewPresenter.reviewRepository.updateReview(review).compose(SchedulerTransformers.INSTANCE).subscribe(new ReviewUpdateObserver(reviewPresenter, review));
		}
		else
		{
			review.classId = idClass;
			review.userId = userIdMine;
			review.date = StringUtils.getCurrentTime();
			review.language = Locale.getDefault().getLanguage();
			ReviewPresenter reviewPresenter = activity.presenter;
			reviewPresenter.reviewRepository.postReview(review).compose(SchedulerTransformers.INSTANCE).subscribe(new ReviewObserver(reviewPresenter, review));
		}
		activity.setReviewVisible(false);
		activity.setReviewVisible(false);
	}
}
