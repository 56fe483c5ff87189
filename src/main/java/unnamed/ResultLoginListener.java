package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogLoginGoogle;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;

/**
 * Sign in from the day result's review prompt; the result comes back through onActivityResult
 * (request 200) and event 13 fetches the user's review.
 */
public class ResultLoginListener implements DialogLoginGoogle.OnConfirmListener {
    public final ResultTodayActivity activity;

    public ResultLoginListener(ResultTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.googleLoginManager == null) {
            activity.googleLoginManager = new GoogleLoginManager(activity);
        }
        activity.googleLoginManager.startSignIn();
    }
}
