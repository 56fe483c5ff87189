/*
 * Shows the user's BMI in a report row. On construction it inflates its layout and wires the
 * change button to a listener that gets this view and the stored profile config. It then computes
 * the first value from the stored weight and height. updateBmi can be called again later to
 * refresh the value; it first reloads the change dialog when one is held.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.heathcarebmi.views.BMIView;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;

import unnamed.ChangeBmiClickListener;
import unnamed.BmiValueChangeListener;
import unnamed.AppDataManager;

public class ViewReportBmi extends LinearLayout {
    public BMIView bmiView;
    public ImageView bmiChangeButton;
    public TextView bmiStateText;
    public TextView bmiValueText;
    public DialogChangeBMI changeBmiDialog;
    public DialogChangeBMI.BmiChangeListener bmiChangeListener;

    public ViewReportBmi(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * The config is read once, and the same instance goes to both the click listener and the first
     * BMI calculation.
     */
    public final void initView() {
        InfoConfigModel infoConfigModel = AppDataManager.getInstance(getContext()).getInfoConfig();
        // This view is passed as the root, so the layout is attached to it and the lookups below
        // find its children.
        View inflate = View.inflate(getContext(), R.layout.view_report_bmi, this);
        bmiView = inflate.findViewById(R.id.view_bmi);
        bmiValueText = inflate.findViewById(R.id.tv_bmi_value);
        bmiChangeButton = inflate.findViewById(R.id.iv_bmi_change);
        bmiStateText = inflate.findViewById(R.id.tv_bmi_state);
        bmiChangeButton.setOnClickListener(new ChangeBmiClickListener(this, infoConfigModel));
        // Height is narrowed to float here, then widened back to double by updateBmi.
        updateBmi(infoConfigModel.weight, (float) infoConfigModel.height);
    }

    public void updateBmi(double weight, double height) {
        DialogChangeBMI dialogChangeBMI = changeBmiDialog;
        if (dialogChangeBMI != null) {
            dialogChangeBMI.loadConfig();
        }
        bmiView.E = getResources().getDimension(R.dimen.dp10);
        bmiView.G = new BmiValueChangeListener(this);
        // BMI from weight in kg and height in cm, rounded to two decimals
        double bmi = 0.0d;
        // Weight is taken in kg and height in cm. For example, 60 and 165 give 600000 / 27225 =
        // 22.0385; times 100 that rounds to 2204, giving 22.04. A height of zero or below skips
        // the division, so 0 is passed on.
        if (!(height <= 0.0d)) {
            double factor = Math.pow(10.0d, 2);
            bmi = Math.round(weight * 10000.0d / (height * height) * factor) / factor;
        }
        bmiView.a(bmi);
    }
}
