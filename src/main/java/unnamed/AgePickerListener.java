package unnamed;

import android.widget.TextView;

import com.solmerex.women.homeworkout.start.fragment.FragmentStartInfo;


public final class AgePickerListener implements PickerDialog.OnValueSetListener {
    public final FragmentStartInfo fragment;

    @Override
    public final void onValueSet(long selectedValue) {
        // The picked value is stored as age unchanged, in epoch milliseconds, and is shown
        // formatted as a date.
        fragment.userInfo.age = selectedValue;
        TextView e = fragment.etAge;
        // The text field may be null; then only the stored value changes.
        if (e != null) {
            e.setText(AppDateUtils.formatMonthDayYear(selectedValue));
        }
    }

    public AgePickerListener(FragmentStartInfo fragment) {
        this.fragment = fragment;
    }
}
