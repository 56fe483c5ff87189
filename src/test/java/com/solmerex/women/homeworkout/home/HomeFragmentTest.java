/*
 * Boots MainActivity under Robolectric and inspects its home fragment with the stub server either
 * started or down. Before each test the click debouncer reopens and the data and API singletons
 * are cleared so the fragment builds them fresh. After each test the main looper drains and the
 * server stops. startHome gives the fragment's asynchronous loads time by alternating looper
 * advances with real sleeps. layout forces a recycler view to measure and lay out so its rows
 * exist as children.
 */
package com.solmerex.women.homeworkout.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.WorkoutDataManager;

/** The home tab: the sections from the server's catalogue, the state without it, and today's totals. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Stays null in the tests that take the server down.
     */
    StubServer server;

    @Before
    public void freshStore() throws Exception {
        ClickDebouncer.reopen();
        AppDataManager.instance = null;
        ApiClient.instance = null;
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.stop(server);
    }

    @Test
    public void withTheServerUpTheSectionsComeFromItsCatalogue() throws Exception {
        server = LocalServer.start();

        HomeFragment home = startHome();

        // The stub catalogue gives two sections: popular first, with fullbody_beginner as its
        // first class, then recommended.
        assertEquals(2, home.adapter.models.size());
        assertEquals("title_popular", home.adapter.models.get(0).getIdType());
        assertEquals("fullbody_beginner", home.adapter.models.get(0).getWorkoutClasses().get(0).id);
        assertEquals("title_recommend", home.adapter.models.get(1).getIdType());
        // The empty view is hidden once the catalogue has arrived.
        assertEquals(View.GONE, home.viewEmpty.getVisibility());

        // each section is shown under the title its id gives, without "see all"
        layout(home.rvHead);
        // getChildAt returns rows only after the layout pass above.
        View popular = home.rvHead.getChildAt(0);
        assertEquals(home.getString(R.string.all_popular), ((TextView) popular.findViewById(R.id.tv_group_home)).getText().toString());
        assertEquals(View.GONE, popular.findViewById(R.id.tv_see_all).getVisibility());
        assertEquals(home.getString(R.string.all_Recommended),
                ((TextView) home.rvHead.getChildAt(1).findViewById(R.id.tv_group_home)).getText().toString());

        // a class card opens the class detail with the class, from its section
        View cards = popular.findViewById(R.id.recycle_group_item);
        // The inner card list gets its own layout pass before its first card exists as a child.
        layout(cards);
        ((androidx.recyclerview.widget.RecyclerView) cards).getChildAt(0).performClick();
        Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("fullbody_beginner", ((ClassOverall) detail.getSerializableExtra("key_data_class")).id);
        // The event extra tells the detail screen which section the class was joined from.
        assertEquals("JOIN_CLASS_FROM_POPULAR", detail.getStringExtra("intent_event"));
    }

    @Test
    public void withTheServerDownTheOfflineStateLeadsToTheWifiSettings() throws Exception {
        // With the server unreachable, the fragment takes its offline path.
        LocalServer.down();

        HomeFragment home = startHome();

        assertEquals(View.VISIBLE, home.viewEmpty.getVisibility());
        assertEquals(home.getString(R.string.no_internet_connect), home.tvEmptyDes.getText().toString());
        home.tvActionEmpty.performClick();
        Intent wifi = shadowOf(home.getActivity()).getNextStartedActivity();
        // The empty state's action opens the system Wi-Fi picker.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", wifi.getAction());
    }

    @Test
    public void aNonSubscriberSeesTheSaleBannerThatOpensBilling() throws Exception {
        LocalServer.down();

        HomeFragment home = startHome();

        // isShown is true only if the banner and every ancestor are visible.
        assertTrue(home.viewSaleOffHome.isShown());
        home.viewSaleOffHome.performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todaysTotalsAddUpTodaysHistoryRows() throws Exception {
        LocalServer.down();
        // Both rows use today's integer date, so both count toward today's totals.
        int today = AppDateUtils.toDateInt(new Date());
        ExerciseHistory squats = new ExerciseHistory();
        squats.exerciseId = "e1";
        squats.dayId = "d1";
        squats.shortDate = today;
        squats.totalTime = 60000;
        squats.calorises = 10.5;
        ExerciseHistory plank = new ExerciseHistory();
        plank.exerciseId = "e2";
        plank.dayId = "d1";
        // Plank gets index 1 so the two rows differ in index as well as exercise id; squats keeps
        // the default.
        plank.exerciseIndex = 1;
        plank.shortDate = today;
        plank.totalTime = 30000;
        plank.calorises = 4.5;
        new WorkoutDataManager(RuntimeEnvironment.getApplication()).workoutDao
                .insertExerciseHistory(Arrays.asList(squats, plank)).blockingAwait();

        HomeFragment home = startHome();

        // Two rows; calories 10.5 + 4.5 = 15; time 60000 + 30000 ms = 90 s, shown as 1.5 minutes.
        assertEquals("2", home.tvExercise.getText().toString());
        assertEquals("15", home.tvCalories.getText().toString());
        assertEquals("1.5", home.tvMinutes.getText().toString());
    }

    private static HomeFragment startHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 30 rounds give 3 s of looper time and about 0.9 s of real time, so results from
        // background threads can post back and be handled.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return activity.homeFragment;
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the recycler a fixed size, so it creates rows for that
        // space.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
