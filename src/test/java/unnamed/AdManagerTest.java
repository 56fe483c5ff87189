package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.billing.model.BillingModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.other.SplashActivity;
import com.solmerex.women.homeworkout.start.StartActivity;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's ad points with the ads SDK stand-in, which never has an ad to show. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    @Test
    public void aPremiumUsersSplashAsksForNoAdAndStillMovesOn() {
        AppDataManager data = AppDataManager.getInstance(RuntimeEnvironment.getApplication());
        BillingModel paid = new BillingModel();
        paid.typeSubs = 1;
        data.putString(data.billingModelKey, new Gson().toJson(paid));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(AdManager.canShowAds(splash));
        splash.findViewById(R.id.tv_start).performClick();

        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedRewardedShowTakesTheUnlockListenersOwnBranch() {
        ClassOverall overall = new ClassOverall();
        overall.id = "fullbody_beginner";
        overall.workoutId = "group_full_body";
        overall.name = "Full body beginner";
        overall.totalDay = 3;
        overall.totalExercice = 7;
        overall.isPremium = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UnityAds.initialize(detail, "game", true);
        detail.updateButtonState(4, detail.getString(R.string.all_join));
        detail.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.viewUnlockClass.getVisibility());

        // the app counts as offline under the hidden-string stand-in: the unlock button only says so
        detail.findViewById(R.id.view_unlock_one).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getString(R.string.all_network_error_message), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.viewUnlockClass.getVisibility());

        // the button's ad request: while the ad is awaited, the SDK's failure lets the user in
        detail.viewLoadingAds.setVisibility(View.VISIBLE);
        UnityAds.show(detail, "Rewarded_Android", new UnlockAdsListener(detail));

        assertEquals(View.GONE, detail.viewUnlockClass.getVisibility());
        assertTrue(MainApplication.instance.unlockedClassIds.contains("fullbody_beginner"));
    }
}
