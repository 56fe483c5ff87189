package unnamed;

import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;

/**
 * Edit profile's birthday picker: the picked day (epoch milliseconds) becomes the profile's age
 * value and is shown as a date.
 */
public final class BirthdayListener implements PickerDialog.OnValueSetListener {
    public final EditProfileActivity activity;

    public BirthdayListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSet(long selectedValue) {
        activity.infoConfig.age = selectedValue;
        if (activity.tvBirthday != null) {
            activity.tvBirthday.setText(AppDateUtils.formatMonthDayYear(selectedValue));
        }
    }
}
