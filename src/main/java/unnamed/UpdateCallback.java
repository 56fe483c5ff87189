/*
 * Called with the store's update info. Only an update that is both available and allowed as a
 * flexible update shows the button and launches the flow through the activity's AppUpdateManager.
 * An update that is not available, is already in progress or is allowed only as immediate takes
 * the else branch.
 */
package unnamed;

import android.content.IntentSender;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.other.AboutActivity;

/**
 * About's "check for update": an available update starts the flexible update flow (request 95);
 * otherwise the screen says the app is up to date.
 */
public final class UpdateCallback {
    public final AboutActivity activity;

    public UpdateCallback(AboutActivity activity) {
        this.activity = activity;
    }

    public void onUpdateInfo(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            activity.tvUpdateBtn.setVisibility(View.VISIBLE);
            try {
                // The result comes back to the activity under request code 95; a failed launch is
                // only logged and leaves the button visible.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 95);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            activity.tvUpdateAvailable.setText(activity.getString(R.string.aboutactivity_text_last_update));
            activity.tvUpdateBtn.setVisibility(View.GONE);
        }
    }
}
