/*
 * Stores a profile and two weights in the current week, opens MainActivity's profile tab, and
 * checks the name, the chart points and the BMI text. It then saves today's weight twice through
 * the edit dialog. The chart loads asynchronously, so the test alternates 100 ms looper advances
 * with short sleeps, for at most 30 rounds, until chartModel.chartData is set. After each save,
 * await waits for the weight text to show the typed value.
 */
package com.solmerex.women.homeworkout.main.fragment;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WeightTracker;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.WorkoutDataManager;

/** The profile tab shows the stored profile and this week's stored weights, and a weight entered later. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void showsTheStoredUserAndAChartOfTheStoredWeights() throws Exception {
        InfoConfigModel profile = new InfoConfigModel();
        profile.name = "Anna";
        profile.weight = 60;
        profile.height = 165;
        AppDataManager.getInstance(RuntimeEnvironment.getApplication()).saveInfoConfig(profile);
        Calendar monday = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday lands on this
        // week's Monday, and tuesday is one day later, so both fall in the current week.
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date tuesday = AppDateUtils.addDays(monday.getTime(), 1);
        WorkoutDataManager data = new WorkoutDataManager(RuntimeEnvironment.getApplication());
        // Each row carries both the full date and its integer day key.
        data.workoutDao.insertWeightTracker(new WeightTracker(61.5, monday.getTime(), AppDateUtils.toDateInt(monday.getTime()))).blockingAwait();
        data.workoutDao.insertWeightTracker(new WeightTracker(60.5, tuesday, AppDateUtils.toDateInt(tuesday))).blockingAwait();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.view_control_profile).performClick();
        ProfileFragment fragment = activity.profileFragment;
        for (int i = 0; i < 30 && fragment.chartModel.chartData == null; i++) {
            idle();
            Thread.sleep(20);
        }

        assertEquals("Anna", fragment.tvNameUser.getText().toString());
        List<Float> weights = new ArrayList<>();
        for (PointValue point : fragment.chartView.getLineChartData().getLines().get(0).getValues()) {
            weights.add(point.getY());
        }
        // One point per stored row; contains is used because the order of the points is not
        // asserted.
        assertEquals(2, weights.size());
        assertTrue(weights.contains(61.5f));
        assertTrue(weights.contains(60.5f));
        // BMI of 60 kg at 165 cm
        assertEquals("22", fragment.viewReportBmi.bmiValueText.getText().toString());

        // today's weight entered twice in the weight dialog: the second save updates today's row
        for (String typed : new String[] {"62", "66"}) {
            activity.findViewById(R.id.iv_edit_weight).performClick();
            idle();
            // The text is set directly on the dialog's field, as typing would leave it.
            fragment.dialogEditWeightTracker.edtWeight.setText(typed);
            fragment.dialogEditWeightTracker.findViewById(R.id.tv_save).performClick();
            await(() -> typed.equals(fragment.tvWeight.getText().toString()));
        }
        // At 1.65 m, 66 / 2.7225 ≈ 24.24 is shown as 24.2, while the earlier 60 / 2.7225 ≈ 22.04
        // is shown as 22, so a trailing .0 is dropped.
        assertEquals("66", fragment.tvWeight.getText().toString());
        // The chart is refreshed so that today's latest value appears as a point.
        assertTrue(fragment.chartModel.chartData.getLines().get(0).getValues().stream().anyMatch(point -> point.getY() == 66f));
        // BMI of 66 kg at 165 cm
        assertEquals("24.2", fragment.viewReportBmi.bmiValueText.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
