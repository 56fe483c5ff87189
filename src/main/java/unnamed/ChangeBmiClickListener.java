/*
 * The dialog is built on the first click and kept on the card, so later clicks reuse the same
 * instance.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.dialog.DialogChangeBMI;
import com.solmerex.women.homeworkout.view.ViewReportBmi;

/**
 * The BMI card's change button: opens the BMI dialog (created once), whose choice goes to the
 * card's listener.
 */
public final class ChangeBmiClickListener implements View.OnClickListener {
    public final ViewReportBmi view;
    public final InfoConfigModel infoConfig;

    public ChangeBmiClickListener(ViewReportBmi view, InfoConfigModel infoConfig) {
        this.view = view;
        this.infoConfig = infoConfig;
    }

    @Override
    public void onClick(View v) {
        if (view.changeBmiDialog == null) {
            view.changeBmiDialog = new DialogChangeBMI(view.getContext(), R.layout.dialog_change_bmi);
        }
        // The listener is set again on every click, so the dialog reports to whatever listener the
        // card holds at that moment.
        view.changeBmiDialog.listener = view.bmiChangeListener;
        // Neither back nor an outside touch closes it, so only the dialog's own controls end it.
        view.changeBmiDialog.showDialog(false, false);
    }
}
