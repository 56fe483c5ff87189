/*
 * Checks MainActivity's tab switching, the class routes it takes from its launch extras and from
 * onNewIntent, and its back-press sequence. Extra keys and the action string are taken from
 * StringDecoder rather than written out. Each test reopens the click debouncer and clears the data
 * singleton. idle advances the main looper by 500 ms so posted fragment changes and routing settle
 * before the assertions.
 */
package com.solmerex.women.homeworkout.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppDataManager;
import unnamed.RateManager;
import unnamed.StringDecoder;

/** The main shell: its tabs, the class route the app sends it, and back on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
    }

    @Test
    public void switchesTabsAndRoutesAPreviewedClassToItsDetail() {
        ClassOverall overall = new ClassOverall();
        overall.id = "class_1";
        overall.name = "Slim legs";
        // the extras MainActivity reads, under the names the app's decoder gives them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(StringDecoder.decode(-259549464738137L), overall)
                .putExtra(StringDecoder.decode(-261675473549657L), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Lets the routing triggered by the launch extras run.
        idle();

        // The previewed class from the launch extras is forwarded to the detail screen with the
        // same id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("class_1", ((ClassOverall) next.getSerializableExtra(StringDecoder.decode(-260979688847705L))).id);

        activity.findViewById(R.id.view_control_plan).performClick();
        idle();
        // Plan is tab 1 and profile is tab 3; the shown tab's fragment is the only one of the
        // checked ones left unhidden.
        assertEquals(1, activity.currentTab);
        assertFalse(activity.planFragment.isHidden());
        assertTrue(activity.homeFragment.isHidden());
        assertTrue(activity.ivControlPlan.isSelected());

        activity.findViewById(R.id.view_control_profile).performClick();
        idle();
        assertEquals(3, activity.currentTab);
        assertFalse(activity.profileFragment.isHidden());
        assertTrue(activity.planFragment.isHidden());
    }

    @Test
    public void backShowsTheRateSheetOnceThenExitsOnTheSecondPress() {
        RateManager rate = RateManager.getInstance(RuntimeEnvironment.getApplication());
        // Clears the rate preferences and sets the action count to 3, the state in which the first
        // back press brings up the rate sheet.
        rate.sharedPreferences.edit().clear().putInt("k_count_action", 3).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        activity.onBackPressed();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        assertNotNull(sheet);
        // The first back press shows the sheet instead of leaving.
        assertFalse(activity.isFinishing());
        sheet.dismiss();
        idle();

        // With the sheet dismissed, the next press only shows the exit hint.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The press after the hint finishes the activity without showing the sheet again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(null, activity.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theClassActionFromAnotherTabHidesThatTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.view_control_profile).performClick();
        idle();
        ClassOverall overall = new ClassOverall();
        overall.id = "class_1";

        // onNewIntent is called directly while the profile tab is showing, carrying the class
        // action and a class.
        activity.onNewIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(StringDecoder.decode(-262701970733401L))
                .putExtra(StringDecoder.decode(-259549464738137L), overall));
        idle();
        // The class action returns to tab 0 and hides the tab that was showing.
        assertEquals(0, activity.currentTab);
        assertFalse(activity.homeFragment.isHidden());
        assertTrue(activity.profileFragment.isHidden());
    }
}
