/*
 * Opens the BMI dialog over a bare activity and enters 60 kg and 165 cm. It then switches to
 * inches and checks that the weight turns into pounds and the height into feet, with the metric
 * choices then offered.
 */
package com.solmerex.women.homeworkout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppDataManager;
import unnamed.AppUtils;

/** The BMI dialog: inches (and with them pounds) can be picked and convert the numbers shown. */
@RunWith(RobolectricTestRunner.class)
public class DialogChangeBMITest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void inchesCanBePickedAndConvertTheNumbersShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogChangeBMI dialog = new DialogChangeBMI(activity, R.layout.dialog_change_bmi);
        dialog.showDialog(false, false);
        dialog.edtWeight.setText("60");
        dialog.edtHeightCM.setText("165");

        View inches = dialog.findViewById(R.id.tv_in_not_choose);
        assertTrue(inches.isShown());
        inches.performClick();

        // The weight goes through the same kg-to-lb conversion and one-decimal formatter the
        // dialog uses.
        assertEquals(AppUtils.formatDecimal1(AppUtils.kgToLbs(60)), dialog.edtWeight.getText().toString());
        // 165 cm is about 64.96 in, which is 5 ft and about 4.96 in, so the feet field shows 5.
        assertEquals("5", dialog.edtHeightFT.getText().toString());
        // Both unchosen metric options are now shown, so the switch back is offered.
        assertTrue(dialog.findViewById(R.id.tv_cm_not_choose).isShown());
        assertTrue(dialog.findViewById(R.id.tv_kg_not_choose).isShown());
    }
}
