/*
 * Serves as the logout-confirmation listener for the profile editing screen, storing only the
 * EditProfileActivity it was built with.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogConfirmLogout;
import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;

public final class EditProfileLogoutListener implements DialogConfirmLogout.OnLogoutConfirmListener {
    public final EditProfileActivity activity;

    public EditProfileLogoutListener(final EditProfileActivity activity) {
        this.activity = activity;
    }
}
