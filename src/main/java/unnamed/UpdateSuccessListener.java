/*
 * Handles the result of an app-update availability check. When an update is available, it picks
 * the update type, registers the install-state listener and starts the update flow from
 * MainActivity.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

public class UpdateSuccessListener implements OnSuccessListener{
    public final MainActivity activity;
    public final InstallStateUpdatedListener installListener;

    public UpdateSuccessListener(MainActivity activity, InstallStateUpdatedListener installStateUpdatedListener) {
        this.activity = activity;
        this.installListener = installStateUpdatedListener;
    }

    @Override
    public void onSuccess(Object o) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        // Only the UPDATE_AVAILABLE state leads anywhere; null info or any other state does
        // nothing.
        if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            activity.updateType = AppUpdateType.FLEXIBLE;
            // Staleness of 10 days or more switches to IMMEDIATE, while unknown (null) staleness
            // keeps FLEXIBLE. Example: 12 days gives IMMEDIATE, 9 days FLEXIBLE.
            if (appUpdateInfo.clientVersionStalenessDays() != null
                    && appUpdateInfo.clientVersionStalenessDays() >= 10) {
                // Request an immediate update.
                activity.updateType = AppUpdateType.IMMEDIATE;
            }
            try {
                // Registration comes before the flow starts, so the listener is in place for
                // install state changes the flow produces.
                activity.appUpdateManager.registerListener(installListener);
                // Request an update.
                activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity.updateType,
                        // The current activity making the update request.
                        activity,
                        // Include a request code to later monitor this update request.
                        95);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot be launched, the error is only printed; the registered
                // listener and the chosen updateType remain.
                e.printStackTrace();
            }
        }
    }
}
