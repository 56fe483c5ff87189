/*
 * Validates the weight typed into DialogEditWeightTracker on every change. It accepts a comma as
 * decimal separator, checks the number against a range chosen by the dialog's unit setting, and
 * shows or hides the dialog's error text. It records both the parsed weight and whether the input
 * may be saved.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.solmerex.women.homeworkout.dialog.DialogEditWeightTracker;

public class WeightTextWatcher implements TextWatcher {
    public final DialogEditWeightTracker tracker;

    public WeightTextWatcher(DialogEditWeightTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text blocks saving but leaves the error view's visibility as it was.
        if (TextUtils.isEmpty(s)) {
            tracker.hasValidInput = false;
        } else {
            // Replacing commas lets "72,5" parse as 72.5.
            String weight = s.toString().replace(",", ".");
            try {
                double temp = Double.parseDouble(weight);
                // Unit 0 accepts values above 15 up to 349.9; any other unit accepts values above
                // 33 up to 765.9. Example: in unit 0, 15 and 350 are rejected, while 15.1 and
                // 349.9 are accepted.
                if (tracker.config.unit == 0) {
                    if ((temp <= 15d) || (temp > 349.9d)) {
                        //display error and don't allow save
                        tracker.hasValidInput = false;
                        tracker.tvError.setVisibility(View.VISIBLE);
                    } else {
                        tracker.tvError.setVisibility(View.GONE);
                        tracker.hasValidInput = true;
                    }
                    // The weight is stored even when out of range; only hasValidInput decides
                    // whether it may be saved.
                    tracker.weight = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(weight));
                } else {
                    if ((temp <= 33d) || (temp > 765.9d)) {
                        //display error and don't allow save
                        tracker.hasValidInput = false;
                        tracker.tvError.setVisibility(View.VISIBLE);
                    } else {
                        tracker.tvError.setVisibility(View.GONE);
                        tracker.hasValidInput = true;
                    }
                    tracker.weight = AppUtils.parseDecimal(AppUtils.normalizeDecimalSeparator(weight));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tracker.tvError.setVisibility(View.VISIBLE);
                tracker.hasValidInput = false;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
