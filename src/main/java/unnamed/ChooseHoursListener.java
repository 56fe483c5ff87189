/*
 * Implements DialogChooseHours.OnTimeSelectedListener for DayInClassActivity. When a time is
 * picked, AlarmReceiver first cancels the reminder alarm and then schedules one for the given hour
 * and minute, using the activity as context both times.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogChooseHours;
import com.solmerex.women.homeworkout.exercise.exerciseinclass.DayInClassActivity;
import com.solmerex.women.homeworkout.receiver.AlarmReceiver;

/**
 * The workout reminder time chosen from the day list replaces the current alarm.
 */
public class ChooseHoursListener implements DialogChooseHours.OnTimeSelectedListener {
    public final DayInClassActivity activity;

    public ChooseHoursListener(DayInClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(int hour, int minute) {
        AlarmReceiver.cancelAlarm(activity);
        AlarmReceiver.scheduleAlarm(activity, hour, minute);
    }
}
