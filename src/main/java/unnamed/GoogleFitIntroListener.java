/*
 * Handles the confirm button of the Google Fit introduction dialog. If the app's stored settings
 * say Google Fit is connected, it asks Google Sign-In for the Fit permissions through the main
 * activity's fit manager, which it creates on first use. Otherwise it starts a Google sign-in flow
 * and closes the dialog.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.solmerex.women.homeworkout.dialog.DialogGoogleFitIntroduction;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.util.Objects;

public final class GoogleFitIntroListener implements DialogGoogleFitIntroduction.OnConfirmListener {
    public final MainActivity activity;
    public final DialogGoogleFitIntroduction dialog;

    public GoogleFitIntroListener(MainActivity activity, DialogGoogleFitIntroduction dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        MainActivity mainActivity = this.activity;
        DialogGoogleFitIntroduction dialogGoogleFitIntroduction = this.dialog;
        Objects.requireNonNull(mainActivity);
        if (AppDataManager.getInstance(mainActivity).isGoogleFitConnected()) {
            // The fit manager is built once and reused on later confirmations.
            if (mainActivity.googleFitManager == null) {
                mainActivity.googleFitManager = new GoogleFitManager(mainActivity);
            }
            GoogleFitManager googleFitManager = mainActivity.googleFitManager;
            // Request code 13 identifies this permission result when it comes back to the
            // activity. The dialog is not dismissed on this path.
            GoogleSignIn.requestPermissions(
                    mainActivity,
                    13,
                    googleFitManager.account,
                    googleFitManager.fitnessOptions);
            return;
        }
        if (mainActivity.googleLoginManager == null) {
            mainActivity.googleLoginManager = new GoogleLoginManager(mainActivity);
        }
        // Otherwise the flag is recorded, the login manager is created if needed and started, and
        // the dialog is closed.
        mainActivity.waitingFitResult = true;
        mainActivity.googleLoginManager.startSignIn();
        dialogGoogleFitIntroduction.dismiss();
    }
}
