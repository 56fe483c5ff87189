/*
 * Adapts SettingActivity.showTtsInstallDialog to Runnable; each run shows the dialog on the held
 * activity.
 */
package unnamed;

import com.solmerex.women.homeworkout.setting.SettingActivity;

public final class SettingActivityRunnable implements Runnable {
    public final SettingActivity activity;

    @Override
    public final void run() {
        activity.showTtsInstallDialog();
    }

    public SettingActivityRunnable(SettingActivity activity) {
        this.activity = activity;
    }
}
