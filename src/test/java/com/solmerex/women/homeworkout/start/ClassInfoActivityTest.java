/*
 * Checks that ClassInfoActivity fills its certificate view from two sources: the user's name from
 * the stored profile and the class name from the WorkoutClass passed as the key_data_class extra.
 * The profile is saved through a freshly built AppDataManager before the activity is created,
 * because the activity reads it during setup. The test then expects the loading view hidden and
 * the class name formatted through the certi_class_name string.
 */
package com.solmerex.women.homeworkout.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDataManager;

/** The class info screen: the certificate the class leads to. */
@RunWith(RobolectricTestRunner.class)
public class ClassInfoActivityTest {

    @Test
    public void theCertificateShowsTheUserAndTheClass() {
        // Dropping the singleton makes getInstance build a new manager, not one kept from another
        // test.
        AppDataManager.instance = null;
        AppDataManager data = AppDataManager.getInstance(RuntimeEnvironment.getApplication());
        InfoConfigModel config = data.getInfoConfig();
        config.name = "Mia";
        data.saveInfoConfig(config);
        WorkoutClass workoutClass = new WorkoutClass();
        workoutClass.id = "fullbody_beginner";
        workoutClass.name = "Full body beginner";
        workoutClass.totalDay = 3;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassInfoActivity.class)
                .putExtra("key_data_class", workoutClass);

        ClassInfoActivity activity = Robolectric.buildActivity(ClassInfoActivity.class, intent).setup().get();

        assertEquals(View.GONE, activity.viewCertificate.loadingView.getVisibility());
        assertEquals("Mia", activity.viewCertificate.nameText.getText().toString());
        assertEquals(activity.getString(R.string.certi_class_name, "Full body beginner"),
                activity.viewCertificate.classNameText.getText().toString());
    }
}
