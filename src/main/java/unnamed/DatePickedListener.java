package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.solmerex.women.homeworkout.statistics.timeline.HistoryActivity;

/**
 * A day picked on the history's date label becomes the day on screen.
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final HistoryActivity activity;

    public DatePickedListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        activity.calendar.set(year, month, dayOfMonth);
        activity.loadDate(activity.calendar.getTime());
    }
}
