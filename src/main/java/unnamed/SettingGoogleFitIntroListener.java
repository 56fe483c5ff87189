package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogGoogleFitIntroduction;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Settings' Google Fit introduction: agreeing starts the Google sign-in (request 200), whose result
 * asks for the Fit permission (request 13).
 */
public final class SettingGoogleFitIntroListener implements DialogGoogleFitIntroduction.OnConfirmListener {
    public final SettingActivity activity;

    public SettingGoogleFitIntroListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (activity.googleLoginManager == null) {
            activity.googleLoginManager = new GoogleLoginManager(activity);
        }
        activity.googleLoginManager.startSignIn();
        if (activity.googleFitIntroDialog != null) {
            activity.googleFitIntroDialog.dismiss();
        }
    }
}
