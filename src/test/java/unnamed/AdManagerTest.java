package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

/** The rewarded ad that unlocks a premium class, with the ads SDK stand-in, which never has an ad to show. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUnlockTapAsksForTheRewardedAdAndItsFailureLetsTheUserIn() {
        ClassOverall overall = new ClassOverall();
        overall.id = "fullbody_intermediate";
        overall.workoutId = "group_full_body";
        overall.name = "Full body intermediate";
        overall.totalDay = 3;
        overall.totalExercice = 7;
        overall.isPremium = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.updateButtonState(4, detail.getString(R.string.all_join));
        detail.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.viewUnlockClass.getVisibility());

        // the app counts as offline under the hidden-string stand-in: the unlock button only says so
        detail.viewUnlockOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.all_network_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.viewUnlockClass.getVisibility());
        assertFalse(MainApplication.instance.unlockedClassIds.contains("fullbody_intermediate"));

        // with a network the tap asks for the ad; the SDK has none to show, and the user is let in
        online(detail);
        detail.viewUnlockOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, detail.viewUnlockClass.getVisibility());
        assertEquals(View.GONE, detail.viewLoadingAds.getVisibility());
        assertTrue(MainApplication.instance.unlockedClassIds.contains("fullbody_intermediate"));
    }

    /**
     * Lets the activity's taps pass the app's connectivity check (IntentUtils.isOnline), which asks for the service
     * under a hidden name: the device's network is served under what the stand-in decoder gives for that name.
     */
    static void online(ClassDetailActivity activity) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(StringDecoder.decode(-270475861539161L), activity.getSystemService(ConnectivityManager.class));
    }
}
