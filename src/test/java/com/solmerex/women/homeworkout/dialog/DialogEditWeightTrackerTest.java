/*
 * Opens the weight dialog over a bare activity and checks that it saves a weight, refuses a weight
 * out of range and switches units. It also checks how its seven-day week strip is built and paged.
 * A save is checked in the workout database by polling, since the row is looked up again until it
 * appears. The week tests read the day adapter and the calendar label.
 */
package com.solmerex.women.homeworkout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.WorkoutDataManager;

/** The weight dialog: a day picked in the week strip gets the weight entered; nonsense is refused; lb can be picked. */
@RunWith(RobolectricTestRunner.class)
public class DialogEditWeightTrackerTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void storesTheWeightForThePickedDay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogEditWeightTracker dialog = new DialogEditWeightTracker(activity, R.layout.dialog_edit_weight_tracker);
        dialog.showDialog(false, false);
        // The strip is a list, so it needs a measured and laid-out size before its first child
        // exists to be clicked.
        layout(dialog.viewDayTracking);
        // the first day of the shown week (never in the future)
        Date picked = dialog.dayAdapter.dayList.get(0).getDate();
        dialog.viewDayTracking.getChildAt(0).performClick();
        dialog.edtWeight.setText("58.4");

        dialog.findViewById(R.id.tv_save).performClick();

        WeightTracker row = waitForRow(activity, picked);
        // The saved double is compared within 0.001.
        assertEquals(58.4, row.weight, 0.001);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWeightOutsideTheRangeIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogEditWeightTracker dialog = new DialogEditWeightTracker(activity, R.layout.dialog_edit_weight_tracker);
        dialog.showDialog(false, false);

        // 400 is outside the accepted range, so the dialog shows its error, stays open, and no row
        // exists for today.
        dialog.edtWeight.setText("400");
        dialog.findViewById(R.id.tv_save).performClick();

        assertEquals(View.VISIBLE, dialog.tvError.getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(new WorkoutDataManager(activity).workoutDao.getWeightTracker(AppDateUtils.toDateInt(new Date())));
    }

    @Test
    public void poundsCanBePickedAndConvertTheNumberShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogEditWeightTracker dialog = new DialogEditWeightTracker(activity, R.layout.dialog_edit_weight_tracker);
        dialog.showDialog(false, false);
        dialog.edtWeight.setText("60");

        View pounds = dialog.findViewById(R.id.tv_lb_not_choose);
        assertTrue(pounds.isShown());
        pounds.performClick();

        // 60 kg goes through the same kg-to-lb conversion and formatter the dialog uses, and kg is
        // then offered as the unchosen unit.
        assertEquals(AppUtils.formatDecimal1(AppUtils.kgToLbs(60)), dialog.edtWeight.getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_kg_not_choose).isShown());
    }

    private static void layout(View view) {
        // 1080x300 gives the week strip room for its row of days.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 300);
    }

    private static WeightTracker waitForRow(Activity activity, Date day) throws InterruptedException {
        WorkoutDataManager data = new WorkoutDataManager(activity);
        WeightTracker row = null;
        // Up to 40 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real time.
        // That is about 2 s of clock and 0.8 s of wall time before assertNotNull fails.
        for (int i = 0; i < 40 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            row = data.workoutDao.getWeightTracker(AppDateUtils.toDateInt(day));
        }
        assertNotNull(row);
        return row;
    }

    @Test
    public void aSundayIsShownInTheWeekThatEndsWithIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogEditWeightTracker dialog = new DialogEditWeightTracker(activity, R.layout.dialog_edit_weight_tracker);
        dialog.showDialog(false, false);
        Calendar sunday = Calendar.getInstance();
        sunday.set(2026, Calendar.DECEMBER, 20, 10, 0, 0);

        dialog.showWeek(sunday.getTime());

        // The seventh slot, index 6, holds the given day itself, so the shown week ends on that
        // Sunday rather than starting on it.
        assertEquals(20261220, AppDateUtils.toDateInt(dialog.dayAdapter.dayList.get(6).getDate()));
    }

    @Test
    public void nextLeadsBackFromTheWeekBeforeButNotPastThisWeek() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogEditWeightTracker dialog = new DialogEditWeightTracker(activity, R.layout.dialog_edit_weight_tracker);
        dialog.showDialog(false, false);
        String thisWeek = dialog.tvCalendar.getText().toString();

        dialog.findViewById(R.id.bt_calendar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back must change the label. Next then returns to this week, and a second next leaves it
        // unchanged, because the strip does not go past the current week.
        assertFalse(thisWeek.equals(dialog.tvCalendar.getText().toString()));
        dialog.findViewById(R.id.bt_calendar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(thisWeek, dialog.tvCalendar.getText().toString());
        dialog.findViewById(R.id.bt_calendar_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(thisWeek, dialog.tvCalendar.getText().toString());
    }
}
