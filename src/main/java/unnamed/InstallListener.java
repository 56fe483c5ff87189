package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

/**
 * Follows a flexible in-app update: once it is downloaded the main screen offers the restart.
 */
public final class InstallListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.onUpdateDownloaded();
        }
    }
}
