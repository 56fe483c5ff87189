package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogConfirmLogoutGooglefit;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * Ties the "disconnect Google Fit" confirmation to the settings screen whose state it clears.
 */
public final class LogoutDialogListener implements DialogConfirmLogoutGooglefit.OnGooglefitLogoutListener {
    public final SettingActivity activity;

    public LogoutDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
