/*
 * Click handler for a day cell in the weight-tracker dialog. When the tapped day is not after the
 * reference date, it makes that day the dialog's selected date if one was already set. It then
 * loads that day's weight record, converting to pounds when the unit setting is 1, and shows it in
 * the weight field, or 0.0 when no record exists. It finally marks the cell's position as selected
 * in the static DayAdapter field and redraws the whole list.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.solmerex.women.homeworkout.dialog.DialogEditWeightTracker;
import com.solmerex.women.homeworkout.dialog.adapter.DayAdapter;
import com.solmerex.women.homeworkout.dialog.model.DayModel;

import java.util.Date;
import java.util.Objects;

public final class WeightDateClickListener implements View.OnClickListener {
    public final DayAdapter.ItemViewHolder holder;
    public final Date date;
    public final DayModel dayModel;

    public WeightDateClickListener(DayAdapter.ItemViewHolder bindingItemDate, Date date, DayModel dayModel) {
        this.holder = bindingItemDate;
        this.date = date;
        this.dayModel = dayModel;
    }

    @Override
    public final void onClick(View view) {
        DayAdapter.ItemViewHolder bindingItemDate = this.holder;
        Date date = this.date;
        DayModel dayModel = this.dayModel;
        Objects.requireNonNull(bindingItemDate);
        // Only days on or before the stored reference date react; taps on later days change
        // nothing.
        if (!date.before(dayModel.getDate())) {
            // Assumes the adapter's callback is a DialogEditWeightTracker; another type throws
            // ClassCastException.
            DialogEditWeightTracker dialogEditWeightTracker = (DialogEditWeightTracker) bindingItemDate.adapter.callback;
            // With no date selected yet, loading is skipped but the cell still becomes the
            // highlighted position below.
            if (dialogEditWeightTracker.selectedDate != null) {
                Date nextclickDate = dayModel.getDate();
                dialogEditWeightTracker.selectedDate = nextclickDate;
                WorkoutDataManager repo = dialogEditWeightTracker.dataManager;
                if (repo != null) {
                    // Records are looked up by the integer form of the date from
                    // AppDateUtils.toDateInt.
                    dialogEditWeightTracker.tracker = repo.workoutDao.getWeightTracker(AppDateUtils.toDateInt(nextclickDate));
                    if (dialogEditWeightTracker.tracker != null) {
                        // Unit 1 converts the loaded kilograms to pounds in the tracker object
                        // itself and copies the value into config, so later code reads pounds.
                        if (dialogEditWeightTracker.config.unit == 1) {
                            dialogEditWeightTracker.tracker.weight = AppUtils.kgToLbs(dialogEditWeightTracker.tracker.weight);
                            dialogEditWeightTracker.config.weight = dialogEditWeightTracker.tracker.weight;
                        }
                        EditText edtWeight = dialogEditWeightTracker.edtWeight;
                        if (edtWeight != null) {
                            edtWeight.setText(AppUtils.formatDecimal1(dialogEditWeightTracker.tracker.weight));
                        }
                    } else {
                        // With no record for the day, the field shows 0.0 formatted to one
                        // decimal.
                        EditText edtWeight = dialogEditWeightTracker.edtWeight;
                        if (edtWeight != null) {
                            edtWeight.setText(AppUtils.formatDecimal1(0.0d));
                        }
                    }
                }
                // Focus is requested even when dataManager is null and nothing was loaded.
                EditText edtWeight = dialogEditWeightTracker.edtWeight;
                if (edtWeight != null) {
                    dialogEditWeightTracker.focusEditText(edtWeight);
                }
            }
            // A static field, so the highlighted position is shared by every DayAdapter instance.
            DayAdapter.selectedPosition = bindingItemDate.getAdapterPosition();
            // A full refresh lets the previously highlighted cell redraw without its highlight.
            bindingItemDate.adapter.notifyDataSetChanged();
        }
    }
}
