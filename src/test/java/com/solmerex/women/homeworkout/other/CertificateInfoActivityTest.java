/*
 * Launches the certificate screen with a stored profile named Anna, edits the name through the
 * name dialog, and checks the shown text, the stored profile and an EventBus event. The test
 * object subscribes to the default bus only around the pause, stop and destroy sequence. lastEvent
 * therefore records the type of an EventMessage delivered during that teardown.
 */
package com.solmerex.women.homeworkout.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.config.InfoConfigModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppDataManager;
import unnamed.EventMessage;

/** The certificate: a new name entered in the name dialog is shown, stored and announced (event 15). */
@RunWith(RobolectricTestRunner.class)
public class CertificateInfoActivityTest {

    /**
     * Type of the latest EventMessage delivered to onEvent; stays 0 until one arrives.
     */
    public int lastEvent;

    /**
     * With the default posting thread mode, EventBus calls this synchronously on the thread that
     * posts.
     */
    @Subscribe
    public void onEvent(EventMessage event) {
        lastEvent = event.type;
    }

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void theEditedNameIsSavedToTheProfile() {
        InfoConfigModel profile = new InfoConfigModel();
        profile.name = "Anna";
        AppDataManager.getInstance(RuntimeEnvironment.getApplication()).saveInfoConfig(profile);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificateInfoActivity.class)
                .putExtra("extra_class_name", "Slim legs").putExtra("extra_class_level", 1)
                .putExtra("extra_date", 20261216).putExtra("extra_premium", false);
        ActivityController<CertificateInfoActivity> controller = Robolectric.buildActivity(CertificateInfoActivity.class, intent).setup();
        CertificateInfoActivity activity = controller.get();
        // The initial name comes from the stored profile.
        assertEquals("Anna", activity.tvChangeName.getText().toString());

        activity.findViewById(R.id.iv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.nameDialog.edtChangeName.setText("maria");
        activity.nameDialog.findViewById(R.id.tv_save).performClick();

        assertFalse(activity.nameDialog.isShowing());
        // Saving closes the dialog and shows the typed name with its first letter capitalized.
        assertEquals("Maria", activity.tvChangeName.getText().toString());
        EventBus.getDefault().register(this);
        try {
            // The finally block unregisters even if a lifecycle step throws, so this subscriber
            // does not stay on the default bus into later tests.
            controller.pause().stop().destroy();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // By the time destroy returns, the edited name is in the stored profile.
        assertEquals("Maria", AppDataManager.getInstance(activity).getInfoConfig().name);
        assertEquals(15, lastEvent);
    }
}
