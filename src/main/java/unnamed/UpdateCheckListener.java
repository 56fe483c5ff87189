/*
 * Handles an AppUpdateInfo result for MainActivity according to the activity's update type. In
 * flexible mode, a downloaded update calls onUpdateDownloaded. In immediate mode, an update
 * already started by the app is resumed with startUpdateFlowForResult.
 */
package unnamed;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

public final class UpdateCheckListener implements OnSuccessListener {

  public final MainActivity activity;

  @Override
  public final void onSuccess(Object result) {

    AppUpdateInfo it = (AppUpdateInfo) result;

    int updateType = activity.updateType;


    // Any other update type does nothing.
    if (updateType == AppUpdateType.FLEXIBLE) {
      int installStatus = it.installStatus();
      if (installStatus == InstallStatus.DOWNLOADED) {
        activity.onUpdateDownloaded();
      }
    } else if (updateType == AppUpdateType.IMMEDIATE) {
      if (it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
        try {
          // 95 is the request code the activity receives back with the flow's result.
          activity.appUpdateManager.startUpdateFlowForResult(it, activity.updateType, activity, 95);
        } catch (IntentSender.SendIntentException exception) {
          // A failure to launch the flow is only printed, and the update is not resumed.
          exception.printStackTrace();
        }
      }
    }

  }

  public UpdateCheckListener(MainActivity activity) {
    this.activity = activity;
  }

}
