/*
 * Drives sign-in, upload, download and logout through the app's managers against a StubServer got
 * from LocalServer.start() before each test and stopped after it. Each test seeds one side, either
 * the server's maps or the local session and database, then starts the flow with a SettingActivity
 * as the Context. It waits with await until both sides show the outcome before asserting it. The
 * server's users and syncData maps are read through the live server object, so what the stub
 * stores shows up in them without a further call.
 */
package unnamed;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.profile.activity.EditProfileActivity;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import stubserver.StubServer;

/** Google sign-in, data sync and logout against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    StubServer server;
    Activity activity;
    WorkoutDataManager data;

    @Before
    public void setUp() throws Exception {
        // Cleared together with each new server, so no client held in this static field outlives
        // the server of an earlier test.
        ApiClient.instance = null;
        server = LocalServer.start();
        // setup() takes the activity through its whole start-up lifecycle; the tests only need it
        // as a live Context for the managers.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Reads and writes of local history in these tests go straight to its workoutDao and
        // bypass the sync code.
        data = new WorkoutDataManager(activity);
    }

    @After
    public void tearDown() throws Exception {
        // Removes the io scheduler handler that one test installs, so later tests run their io
        // work on the normal scheduler again.
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    @Test
    public void aSignInForAnAccountTheServerDoesNotKnowUploadsTheUser() throws Exception {
        new GoogleLoginManager(activity).handleSignInResult(StartApp.accountPicked("g-new", "New Person", "g-new@example.com"));
        Map<String, JsonObject> users = server.users;
        // The asserts below repeat the wait's condition, so a wait that gives up before the
        // condition is met still fails the test.
        await(() -> users.containsKey("g-new") && AppDataManager.getInstance(activity).isLoggedIn());

        assertTrue(users.containsKey("g-new"));
        assertTrue(AppDataManager.getInstance(activity).isLoggedIn());
        assertEquals("g-new", AppDataManager.getInstance(activity).getUser().id);
    }

    @Test
    public void aSignInForAKnownAccountBringsTheServersUserAndData() throws Exception {
        Map<String, JsonObject> users = server.users;
        JsonObject known = new JsonObject();
        known.addProperty("id", "g-known");
        known.addProperty("name", "Server Name");
        users.put("g-known", known);
        Map<String, JsonObject> syncData = server.syncData;
        JsonObject history = new JsonObject();
        history.addProperty("exercise_id", "squat");
        history.addProperty("day_id", "fullbody_beginner_day1");
        // Keys follow the app's column names, including the spelling calorises, because this
        // stored body is what the sync download returns.
        history.addProperty("complete_time", 1765000000000L);
        history.addProperty("short_date", 20251206);
        history.addProperty("total_time", 40);
        history.addProperty("calorises", 12.5);
        JsonArray histories = new JsonArray();
        histories.add(history);
        JsonObject sync = new JsonObject();
        sync.addProperty("user_id", "g-known");
        sync.add("exercise_history_list", histories);
        syncData.put("g-known", sync);

        // The local name differs from the server's, so the name assert shows which side's user was
        // kept.
        new GoogleLoginManager(activity).handleSignInResult(StartApp.accountPicked("g-known", "Local Name", "g-known@example.com"));
        // Waits on the history alone; the stored user name is checked only after the downloaded
        // data is in.
        await(() -> !data.workoutDao.getAllExerciseHistories().blockingGet().isEmpty());

        assertEquals("Server Name", AppDataManager.getInstance(activity).getUser().name);
        List<ExerciseHistory> local = data.workoutDao.getAllExerciseHistories().blockingGet();
        assertEquals(1, local.size());
        assertEquals(1765000000000L, local.get(0).completeTime);
    }

    @Test
    public void localHistoryIsUploadedAndAFreshInstallDownloadsItBack() throws Exception {
        data.workoutDao.insertExerciseHistory(Arrays.asList(
                new ExerciseHistory("squat", "fullbody_beginner_day1", 0, 1765000000000L, 20251206, 40, 12.5),
                new ExerciseHistory("lunge", "fullbody_beginner_day1", 1, 1765000100000L, 20251206, 30, 9.0))).blockingAwait();
        Map<String, JsonObject> syncData = server.syncData;
        // io work runs in place, so the upload's local write is done before the tables are cleared
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());

        new SyncManager(activity).sync("g-sync", false);
        await(() -> syncData.containsKey("g-sync"));
        // Both inserted rows reach the server in one exercise_history_list.
        assertEquals(2, syncData.get("g-sync").getAsJsonArray("exercise_history_list").size());

        // Both DAO wipes run so the install looks fresh; the check after them confirms no leftover
        // history could hide a failed download.
        data.workoutDao.clearAll().blockingAwait();
        data.workoutDao.deleteAll().blockingAwait();
        assertTrue(data.workoutDao.getAllExerciseHistories().blockingGet().isEmpty());
        // Both rows must come back from the server's copy, and isDataSyncPending is then expected
        // to be false.
        new SyncManager(activity).startSync("g-sync", true);
        await(() -> data.workoutDao.getAllExerciseHistories().blockingGet().size() == 2);
        assertEquals(2, data.workoutDao.getAllExerciseHistories().blockingGet().size());
        assertFalse(AppDataManager.getInstance(activity).isDataSyncPending());
    }

    @Test
    public void logoutSyncsWhatIsPendingThenClearsTheUser() throws Exception {
        AppDataManager session = AppDataManager.getInstance(activity);
        UserModel me = new UserModel();
        me.id = "g-out";
        me.name = "Leaving";
        // The session is seeded as a signed-in user directly, so this test depends only on the
        // sync and logout path and not on a sign-in flow.
        session.saveUserJson(session.gson.toJson(me));
        session.setLoggedIn(true);
        data.workoutDao.insertExerciseHistory(Arrays.asList(
                new ExerciseHistory("squat", "fullbody_beginner_day1", 0, 1765000000000L, 20251206, 40, 12.5))).blockingAwait();
        Map<String, JsonObject> syncData = server.syncData;
        // the signed-in user's edit profile screen offers the logout
        assertTrue(Robolectric.buildActivity(EditProfileActivity.class).setup().get().findViewById(R.id.iv_logout).isShown());

        // Same call as the upload test but with true; here the session is expected to end, and the
        // pending history is expected to reach the server.
        new SyncManager(activity).sync("g-out", true);
        await(() -> syncData.containsKey("g-out") && !session.isLoggedIn());

        assertNotNull(syncData.get("g-out"));
        assertFalse(session.isLoggedIn());
    }
}
