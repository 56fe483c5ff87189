/*
 * Checks the plans tab of the main screen. A first open while the server is down leaves the empty
 * layout showing. Once a stub server starts, going to home and back reloads the workout groups
 * into the same fragment, and the first class card then starts ClassDetailActivity with that class
 * and an event tag. Before each test the click debouncer is reopened and the AppDataManager and
 * ApiClient singletons are cleared; after it the main looper is drained and the server is stopped.
 * openPlans and idle advance the paused main looper in 100 ms steps, and openPlans polls the
 * fragment's state field.
 */
package com.solmerex.women.homeworkout.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;

/** The plans tab: the server's workout groups, stored by the tab's own load, and a card opening its class. */
@RunWith(RobolectricTestRunner.class)
public class PlanFragmentTest {
    /**
     * Stays null if the test ends before starting it; settle still passes it to LocalServer.stop.
     */
    StubServer server;

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        // Drops instances left by an earlier test so this test's store and client are built
        // against its own application and server.
        AppDataManager.instance = null;
        ApiClient.instance = null;
    }

    @After
    public void settle() {
        // Runs whatever the test left queued on the main looper before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.stop(server);
    }

    @Test
    public void showsTheServersGroupsWithTheirClassesAndACardOpensItsClass() throws Exception {
        // a first visit without the server ends empty, in the state from which coming back loads again
        LocalServer.down();
        // setup() takes the activity through create, start and resume while LocalServer.down() is
        // in effect, so the tab's first load has no server.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // 3 and, further on, 2 are values of the fragment's own state field; openPlans waits until
        // the field equals them.
        PlanFragment plans = openPlans(activity, 3);
        assertEquals(View.VISIBLE, plans.layoutEmpty.getVisibility());

        server = new StubServer();
        // Integer.parseInt throws if the stub.server.port property is unset, which fails the test
        // here.
        server.start(Integer.parseInt(System.getProperty("stub.server.port")));
        activity.findViewById(R.id.view_control_home).performClick();
        idle();
        // The returned fragment is not kept, and the assertions below read the instance from the
        // first open, so they pass only if the reload filled that same instance.
        openPlans(activity, 2);

        assertEquals(2, plans.planAdapter.groups.size());
        assertEquals("Full body", plans.planAdapter.groups.get(0).getGroupName());
        assertEquals(2, plans.planAdapter.groups.get(0).getListClassOverall().size());
        assertEquals("fullbody_beginner", plans.planAdapter.groups.get(0).getListClassOverall().get(0).id);
        assertEquals("abs_beginner", plans.planAdapter.groups.get(1).getListClassOverall().get(0).id);
        assertEquals(View.GONE, plans.layoutEmpty.getVisibility());

        // Measuring and laying out the list by hand makes it bind its rows, so getChildAt(0) is
        // the first group's view.
        plans.recyclePlan.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        plans.recyclePlan.layout(0, 0, 1080, 1920);
        // Each group row holds its own RecyclerView of class cards; card 0 of the first group is
        // fullbody_beginner, as asserted above.
        RecyclerView cards = plans.recyclePlan.getChildAt(0).findViewById(R.id.recycle_group_item);
        cards.getChildAt(0).performClick();

        // Holds the intent that the card's click started, checked for its target class, its class
        // extra and its event string.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("fullbody_beginner", ((ClassOverall) detail.getSerializableExtra("key_data_class")).id);
        assertEquals("JOIN_CLASS_FROM_EXPLORE", detail.getStringExtra("intent_event"));
    }

    private static PlanFragment openPlans(MainActivity activity, int until) throws InterruptedException {
        activity.findViewById(R.id.view_control_plan).performClick();
        // Caps at 50 rounds of 100 ms looper time plus 20 ms real sleep. It returns even if the
        // state never matches, so the caller's assertions report the failure.
        for (int i = 0; i < 50 && activity.planFragment.state != until; i++) {
            idle();
            Thread.sleep(20);
        }
        return activity.planFragment;
    }

    private static void idle() {
        // idleFor advances the looper clock by 100 ms and runs every task due in that window,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
