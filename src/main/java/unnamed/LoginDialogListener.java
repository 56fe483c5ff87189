package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogLoginGoogle;
import com.solmerex.women.homeworkout.result.ResultClassActivity;

/**
 * Sign in from the class result's review prompt; the result comes back through
 * onActivityResult (request 200) and event 13 reloads the review.
 */
public class LoginDialogListener implements DialogLoginGoogle.OnConfirmListener {
    public final ResultClassActivity activity;

    public LoginDialogListener(ResultClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.helper == null) {
            activity.helper = new GoogleLoginManager(activity);
        }
        activity.helper.startSignIn();
    }
}
