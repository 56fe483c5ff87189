package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.other.AboutActivity;

/**
 * The "restart" action of the update-downloaded snackbar: installs the downloaded update.
 */
public final class RestartActionListener implements View.OnClickListener {
    public final AboutActivity activity;

    public RestartActionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appUpdateManager.completeUpdate();
    }
}
