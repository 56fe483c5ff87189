/*
 * Checks the edit-profile screen. Height and weight handed in through onValueSet in imperial units
 * are saved to the AppDataManager profile in metric, and a save also writes a WeightTracker row
 * for today that the test polls for. The second test recreates the activity while the height
 * picker is open and checks that a value confirmed in the restored picker still reaches the saved
 * profile. Each test reopens the click debouncer and clears the AppDataManager singleton first.
 */
package com.solmerex.women.homeworkout.profile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.NumberPickerDialog;
import unnamed.WorkoutDataManager;

/** Edit profile: imperial values entered are stored in metric, with today's weight row. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void savesFiveFeetFiveAnd132PoundsAsMetricAndAWeightRow() throws Exception {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        activity.etName.setText("Mia");
        // the height and weight pickers hand over 65 in and 132 lb
        activity.onValueSet(65, 1, true);
        // Unit 1 is also the unit asserted on the saved profile; the boolean tells height (true)
        // from weight (false).
        activity.onValueSet(132, 1, false);

        activity.findViewById(R.id.bt_save).performClick();

        InfoConfigModel profile = AppDataManager.getInstance(activity).getInfoConfig();
        assertEquals("Mia", profile.name);
        assertEquals(1, profile.unit);
        // 65 in × 2.54 = 165.1 cm.
        assertEquals(165.1, profile.height, 0.05);
        // 132 lb × 0.4536 ≈ 59.87 kg; the 0.05 tolerance covers the factor's rounding.
        assertEquals(59.87, profile.weight, 0.05);
        WorkoutDataManager data = new WorkoutDataManager(activity);
        WeightTracker row = null;
        // The row is written off the main thread, so this polls up to 40 times, advancing the
        // looper 50 ms and sleeping 20 ms each round, until a row exists for today's date int.
        for (int i = 0; i < 40 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            row = data.workoutDao.getWeightTracker(AppDateUtils.toDateInt(new Date()));
        }
        assertNotNull(row);
        assertEquals(59.87, row.weight, 0.05);
    }

    @Test
    public void aHeightPickedAfterTheScreenTurnsIsSaved() {
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(EditProfileActivity.class).setup();
        controller.get().findViewById(R.id.view_height).performClick();
        // Lets the picker's dialog fragment commit, so it exists when the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // the system recreates the screen and its open picker
        controller.recreate();
        EditProfileActivity activity = controller.get();
        // Looked up by tag in the new activity's fragment manager, so this is the restored picker,
        // not the one first shown.
        NumberPickerDialog picker = (NumberPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("NumberPickerDialog");
        picker.integerPicker.setValue(170);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A name is entered before saving, as in the first test.
        activity.etName.setText("Mia");
        activity.findViewById(R.id.bt_save).performClick();

        assertEquals(170, AppDataManager.getInstance(activity).getInfoConfig().height, 0.05);
    }
}
