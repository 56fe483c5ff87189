/*
 * Walks StartActivity's onboarding with real clicks. The profile is filled in FragmentStartInfo
 * through its birthday, height and weight picker dialogs, then Next is pressed, a focus area is
 * picked on the question screen, and Next is pressed again. The tests read back what
 * AppDataManager stored, the onboarding flag, the focus JSON and today's WeightTracker row in the
 * database, and they check the intent that opens MainActivity. After every click the helpers let
 * 100 ms of main-looper time pass, so dialog fragments commit and posted work runs before the next
 * step.
 */
package com.solmerex.women.homeworkout.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.start.fragment.FragmentStartInfo;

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
import unnamed.NumberPickerDialog;
import unnamed.PickerDialog;
import unnamed.WorkoutDataManager;

/** Onboarding as a new user goes through it: the profile form, then the focus question. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        // A new AppDataManager per test keeps one test's profile and onboarding flag out of the
        // next.
        AppDataManager.instance = null;
    }


    @Test
    public void profileAndFocusAreaAreStoredThenMainOpens() throws Exception {
        StartActivity activity = start();
        FragmentStartInfo info = activity.infoFragment;
        info.etName.setText("Anna");
        // Calendar months are zero based like DatePicker's, so Calendar.MAY is passed to
        // updateDate unchanged.
        pickBirthday(info, 1990, Calendar.MAY, 20);
        // Unit index 0 is metric here: 165 is centimetres and 60 kilograms, as the stored values
        // confirm.
        pickNumber(info, R.id.view_height, 165, 0);
        pickNumber(info, R.id.view_weight, 60, 0);

        // The first Next stores the profile and shows the focus question; the second, after tv_arm
        // is tapped, finishes onboarding.
        activity.btNext.performClick();
        idle();
        activity.questionOneFragment.getView().findViewById(R.id.tv_arm).performClick();
        idle();
        activity.btNext.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("start_main_from_activity_start", false));

        AppDataManager prefs = AppDataManager.getInstance(activity);
        InfoConfigModel profile = prefs.getInfoConfig();
        assertEquals("Anna", profile.name);
        assertEquals(165.0, profile.height, 0.001);
        assertEquals(60.0, profile.weight, 0.001);
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(profile.age);
        assertEquals(1990, birthday.get(Calendar.YEAR));
        assertTrue(prefs.hasCompletedOnboarding());
        // The focus choices are stored as one JSON string; only the arm entry being 1 is checked,
        // not the whole layout.
        assertTrue(prefs.sharedPreferences.getString("key_user_focus_config", "").contains("\"arm\":1"));
        // The weight row is written off the main thread, so todaysWeight polls for it.
        assertEquals(60.0, todaysWeight(activity).weight, 0.001);
    }

    @Test
    public void imperialValuesAreStoredInMetric() throws Exception {
        StartActivity activity = start();
        // 5 ft 5 in and 132 lb
        pickNumber(activity.infoFragment, R.id.view_height, 65, 1);
        pickNumber(activity.infoFragment, R.id.view_weight, 132, 1);

        activity.btNext.performClick();

        InfoConfigModel profile = AppDataManager.getInstance(activity).getInfoConfig();
        // 65 in × 2.54 = 165.1 cm and 132 lb × 0.45359 ≈ 59.87 kg; the 0.05 tolerance absorbs
        // rounding in the conversion.
        assertEquals(165.1, profile.height, 0.05);
        assertEquals(59.87, profile.weight, 0.05);
        assertEquals(59.87, todaysWeight(activity).weight, 0.05);
    }

    @Test
    public void aBlankNameIsStoredAsTheDefaultName() {
        StartActivity activity = start();
        // Whitespace alone counts as blank, so the stored name falls back to the name_default
        // string.
        activity.infoFragment.etName.setText("   ");

        activity.btNext.performClick();

        assertEquals(activity.getString(R.string.name_default), AppDataManager.getInstance(activity).getInfoConfig().name);
    }

    private static StartActivity start() {
        // Builds through resume, then idles 100 ms so the first fragment is in place before fields
        // are read.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Moves the paused main looper's clock 100 ms ahead and runs every task due by then,
        // including short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void pickBirthday(FragmentStartInfo info, int year, int month, int day) {
        info.etAge.performClick();
        idle();
        // The date picker is a child fragment of the info fragment, found by its tag once idle has
        // committed it.
        PickerDialog picker = (PickerDialog) info.getChildFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.datePicker.updateDate(year, month, day);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the height or weight picker, chooses the unit and value and presses OK. */
    private static void pickNumber(FragmentStartInfo info, int rowId, double value, int unit) {
        info.getView().findViewById(rowId).performClick();
        idle();
        NumberPickerDialog picker = (NumberPickerDialog) info.getChildFragmentManager().findFragmentByTag("NumberPickerDialog");
        // The unit is set on both the picker widget and the dialog's unit field before
        // setShownValue, so the value is entered in that unit.
        picker.unitPicker.setValue(unit);
        picker.unit = unit;
        picker.setShownValue(value);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static WeightTracker todaysWeight(StartActivity activity) throws InterruptedException {
        WorkoutDataManager data = new WorkoutDataManager(activity);
        // Rows are keyed by today's date as AppDateUtils.toDateInt encodes it.
        int today = AppDateUtils.toDateInt(new Date());
        // Up to 40 rounds of 100 ms looper time plus a 50 ms sleep; a last read after the loop is
        // asserted non-null, so a row that never appears fails there.
        for (int i = 0; i < 40; i++) {
            idle();
            WeightTracker row = data.workoutDao.getWeightTracker(today);
            if (row != null) return row;
            Thread.sleep(50);
        }
        WeightTracker row = data.workoutDao.getWeightTracker(today);
        assertNotNull(row);
        return row;
    }
}
