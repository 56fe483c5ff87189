/*
 * Rechecks the height-in-cm field on every edit. The result goes into the dialog's cmValid flag,
 * which also shows or hides the error label.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;

/**
 * Validates a height in cm between 91 and 214, the metric span of the 3 to 7 feet that the feet
 * field accepts. cmValid true means the input is acceptable.
 */
public class HeightCmTextWatcher implements TextWatcher {
    public final DialogChangeBMI dialog;

    public HeightCmTextWatcher(DialogChangeBMI dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // An empty field is invalid, but the error label is left as it was.
        if (TextUtils.isEmpty(sequence)) {
            dialog.cmValid = false;
            return;
        }
        if (dialog.tvErrorHeight == null) return;
        try {
            // A comma is read as the decimal point, so 91,5 parses as 91.5 and passes. Text such
            // as 12a fails to parse and counts as invalid.
            double cm = Double.parseDouble(sequence.toString().replace(",", "."));
            dialog.cmValid = cm >= 91 && cm <= 214;
        } catch (NumberFormatException e) {
            dialog.cmValid = false;
        }
        dialog.tvErrorHeight.setText(R.string.edit_height_cm_invalid);
        dialog.tvErrorHeight.setVisibility(dialog.cmValid ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
