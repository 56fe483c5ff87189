/*
 * The gauge calls back with each new BMI value; the card's two text views are updated only if they
 * are bound.
 */
package unnamed;

import com.library.heathcarebmi.views.BMIView;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.ViewReportBmi;

/**
 * Writes the gauge's BMI and its band (underweight below 18.5, normal below 25, overweight below
 * 30, else obese) on the BMI card.
 */
public final class BmiValueChangeListener implements BMIView.OnValueChangeListener {
    public final ViewReportBmi view;

    public BmiValueChangeListener(ViewReportBmi view) {
        this.view = view;
    }

    @Override
    public void onValueChanged(double bmi) {
        // One decimal is shown, for example 22.857 as 22.9.
        if (view.bmiValueText != null) view.bmiValueText.setText(AppUtils.formatDecimal1(bmi));
        if (view.bmiStateText != null) {
            int state;
            // Bounds are half-open: 18.5 exactly counts as normal, 25 as overweight and 30 as
            // obese.
            if (bmi < 18.5) {
                state = R.string.bmi_underweight;
            } else if (bmi < 25) {
                state = R.string.bmi_normal;
            } else if (bmi < 30) {
                state = R.string.bmi_overweight;
            } else {
                state = R.string.bmi_obese;
            }
            view.bmiStateText.setText(state);
        }
    }
}
