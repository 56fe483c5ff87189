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
        EditProfileActivity editProfileActivity = this.activity;
        Objects.requireNonNull(editProfileActivity);

        // The keyboard is hidden only when the field loses focus; gaining focus does nothing here.
        if (!hasFocus) {
            editProfileActivity.hideKeyboard();
        }
    }
}
