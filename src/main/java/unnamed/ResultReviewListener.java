/*
 * Sends a confirmed review from the day result screen: the review panel is hidden while the
 * request runs, the saved review goes to onReviewSaved, and a failure shows the panel again.
 */
package unnamed;

import android.text.TextUtils;

import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;
import com.solmerex.women.homeworkout.review.DialogReviewClass;
import com.solmerex.women.homeworkout.review.ReviewModel;

import java.util.Locale;

/**
 * The review written on the day result goes to the server: an edit updates the user's review,
 * otherwise a new one is posted for the class.
 */
public class ResultReviewListener implements DialogReviewClass.ReviewConfirmListener {
    public final ResultTodayActivity activity;
    public final UserModel user;

    public ResultReviewListener(ResultTodayActivity activity, UserModel user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onReviewConfirmed(ReviewModel review, boolean isEdit) {
        String userId = user == null ? null : user.id;
        activity.setReviewVisible(false);
        // Without a signed-in user id or a loaded class nothing is sent and the panel stays
        // hidden.
        if (TextUtils.isEmpty(userId) || activity.classOverall == null) {
            return;
        }
        WorkoutRemoteSource remoteSource = new WorkoutRemoteSource(activity);
        // A new review is stamped with the class, user, current time and device language; an edit
        // is sent with its fields as they are.
        if (!isEdit) {
            review.classId = activity.classOverall.id;
            review.userId = userId;
            review.date = StringUtils.getCurrentTime();
            review.language = Locale.getDefault().getLanguage();
        }
        (isEdit ? remoteSource.updateReview(review) : remoteSource.postReview(review))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(response -> activity.onReviewSaved(review, isEdit),
                        error -> activity.setReviewVisible(true));
    }
}
