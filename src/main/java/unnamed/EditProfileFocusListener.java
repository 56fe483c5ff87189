/*
 * Hides the edit-profile screen's keyboard whenever a watched view loses focus; gaining focus does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;

import java.util.Objects;

public final class EditProfileFocusListener implements View.OnFocusChangeListener {
    public final EditProfileActivity activity;

    public EditProfileFocusListener(EditProfileActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Throws NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);

        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
