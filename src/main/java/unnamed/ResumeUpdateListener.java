/*
 * Checks the update state when the about screen resumes and offers the install snackbar for a
 * finished download.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.solmerex.women.homeworkout.other.AboutActivity;

/**
 * On resume, an update that finished downloading meanwhile is offered for install.
 */
public final class ResumeUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final AboutActivity activity;

    public ResumeUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Any other install status, such as a download still running, shows nothing.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
