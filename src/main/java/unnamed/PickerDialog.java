/*
 * onCreateDialog seeds a DatePicker from builder.value, limits it to today and wraps it in an
 * AlertDialog. Its OK button calls onPicked, which turns the shown day into local-midnight epoch
 * milliseconds and passes them on. The builder carries all input between the two steps, and
 * datePicker is set only once onCreateDialog has run.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Birthday picker: a date picker seeded with the stored value (epoch milliseconds; 0 = 1 Jan 1990)
 * whose OK hands the picked day, in epoch milliseconds, to the listener.
 */
public class PickerDialog extends DialogFragment {

    /** Told the picked date in epoch milliseconds. */
    public interface OnValueSetListener {
        void onValueSet(long selectedValue);
    }

    public static class Builder {
        public long value;
        public String title;
        public Typeface bodyTypeface;
        public Typeface titleTypeface;
        public int colorRes;
        public OnValueSetListener listener;
    }

    public Builder builder;
    public DatePicker datePicker;

    public PickerDialog() {
        this(new Builder());
    }

    public PickerDialog(Builder builder) {
        this.builder = builder;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Only a positive value counts as a stored date; 0 or a negative value falls back to the
        // default day.
        if (builder.value > 0) {
            calendar.setTimeInMillis(builder.value);
        } else {
            // This changes only the date fields and keeps the current time of day, which does not
            // matter because only year, month and day are read below.
            calendar.set(1990, Calendar.JANUARY, 1);
        }
        datePicker = new DatePicker(requireContext());
        // Capping the picker at the current time stops a future birthday from being picked.
        datePicker.setMaxDate(System.currentTimeMillis());
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return new AlertDialog.Builder(requireContext())
                .setTitle(builder.title)
                .setView(datePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPicked())
                .create();
    }

    public void onPicked() {
        Calendar picked = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is local midnight of the picked day;
        // without it the current time of day would leak into the value.
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // With no listener set, the picked date is simply dropped.
        if (builder.listener != null) builder.listener.onValueSet(picked.getTimeInMillis());
    }
}
