package unnamed;

import com.solmerex.women.homeworkout.statistics.ChooseClassDialog;
import com.solmerex.women.homeworkout.statistics.ChooseClassModel;

/**
 * A class picked in the statistics filter: it is focused, handed to the dialog's listener and the
 * dialog closes.
 */
public final class ChooseClassItemListener {
    public final ChooseClassDialog dialog;

    public ChooseClassItemListener(ChooseClassDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(int position) {
        if (position < 0 || position >= dialog.adapter.classes.size()) {
            return;
        }
        dialog.focusItem(position);
        ChooseClassModel model = dialog.adapter.classes.get(position);
        if (dialog.listener != null) {
            dialog.listener.onClassChosen(model);
        }
        dialog.dismiss();
    }
}
