/*
 * Runs on every edit of the weight field, checking the parsed value against the range of the
 * dialog's unit. It updates the validity flag, the kept weight and the error label.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;

/**
 * The BMI dialog's weight field: the same ranges as the weight tracker's (above 15 up to 349.9 kg,
 * above 33 up to 765.9 lb). weightValid true means the input is acceptable.
 */
public class BmiWeightTextWatcher implements TextWatcher {
    public final DialogChangeBMI dialog;

    public BmiWeightTextWatcher(DialogChangeBMI dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field returns before the error label is touched, so the label keeps the state
        // the last non-empty text gave it.
        if (TextUtils.isEmpty(s)) {
            dialog.weightValid = false;
            return;
        }
        try {
            // A decimal comma is read as a point, so "62,5" parses as 62.5.
            double value = Double.parseDouble(s.toString().replace(",", "."));
            // With no config the kilogram range applies.
            boolean metric = dialog.config == null || dialog.config.unit == 0;
            // Lower bounds are exclusive: 15 kg or 33 lb is rejected, while 15.1 kg is accepted.
            dialog.weightValid = metric ? value > 15d && value <= 349.9d : value > 33d && value <= 765.9d;
            // Only a valid entry replaces the weight, so invalid text leaves the last valid value
            // in place.
            if (dialog.weightValid) dialog.weight = value;
        } catch (NumberFormatException e) {
            dialog.weightValid = false;
        }
        if (dialog.tvErrorWeight != null) {
            dialog.tvErrorWeight.setVisibility(dialog.weightValid ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
