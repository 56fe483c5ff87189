/*
 * Checks the text in a BMI dialog's height field on each change. It writes the result into the
 * dialog's feetValid flag and shows or hides the dialog's height error view. Only onTextChanged
 * does any work; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;

/**
 * Validates a height between 3 and 7 inclusive. Here feetValid true means the input is acceptable.
 */
public class HeightTextWatcher implements TextWatcher {
    public final DialogChangeBMI dialog;

    public HeightTextWatcher(DialogChangeBMI dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Empty input marks the height invalid but leaves the error view as it was.
        if (TextUtils.isEmpty(sequence)) {
            dialog.feetValid = false;
            return;
        }
        // Without the error view, feetValid keeps its previous value.
        if (dialog.tvErrorHeight == null) return;
        // Accepts a comma as the decimal separator, so "5,5" parses as 5.5 and passes.
        String text = sequence.toString().replace(",", ".");
        try {
            double d = Double.parseDouble(text);
            // Both bounds count as valid: 3 and 7 pass, while 2.9 or 7.1 show the error and clear
            // the flag.
            if (d < 3 || d > 7) {
                dialog.feetValid = false;
                dialog.tvErrorHeight.setText(R.string.edit_height_in_invalid);

                dialog.tvErrorHeight.setVisibility(View.VISIBLE);
            } else {
                dialog.tvErrorHeight.setVisibility(View.GONE);
                dialog.feetValid = true;
            }
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc" or "5.5.5", ends up here and is handled
            // like an out-of-range value.
            e.printStackTrace();
            dialog.tvErrorHeight.setText(R.string.edit_height_in_invalid);
            dialog.tvErrorHeight.setVisibility(View.VISIBLE);

            dialog.feetValid = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
