/*
 * Drives Google Fit through a SettingActivity. One test seeds a weighing session, replays the Fit
 * permission result and waits for the weight to reach the stored profile. The other test saves a
 * workout through GoogleFitManager and reads back what was written. Fitness keeps inserted
 * sessions and data sets in static lists, so setUp empties them and the tests can inspect them
 * directly.
 */
package unnamed;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.setting.SettingActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google Fit from Settings, on the Fit stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitManagerTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Built fresh before every test through its full create-to-resume lifecycle, and both tests
     * use it as their Context.
     */
    SettingActivity settings;

    @Before
    public void setUp() {
        // The lists are static, so entries left by an earlier test would otherwise be counted.
        Fitness.sessions.clear();
        Fitness.dataSets.clear();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void connectingFitReadsTheStoredWeightIntoTheProfile() {
        long now = System.currentTimeMillis();
        GoogleSignInAccount account = GoogleSignIn.getAccountForExtension(settings, settings.googleFitHelper.fitnessOptions);
        DataSource scale = new DataSource.Builder().setAppPackageName("com.example.scale")
                .setDataType(DataType.TYPE_WEIGHT).setType(DataSource.TYPE_RAW).build();
        // A 58.5 weight reading taken two days ago, which falls inside the session below (three to
        // two days back).
        DataPoint weight = DataPoint.builder(scale).setField(Field.FIELD_WEIGHT, 58.5f)
                .setTimestamp(now - TimeUnit.DAYS.toMillis(2), TimeUnit.MILLISECONDS).build();
        Session weighing = new Session.Builder().setName("scale").setIdentifier("weighing")
                .setStartTime(now - TimeUnit.DAYS.toMillis(3), TimeUnit.MILLISECONDS)
                .setEndTime(now - TimeUnit.DAYS.toMillis(2), TimeUnit.MILLISECONDS).build();
        // The data is seeded before connecting, so the weight can reach the profile only by being
        // read back after the permission result.
        Fitness.getSessionsClient(settings, account).insertSession(new SessionInsertRequest.Builder()
                .setSession(weighing).addDataSet(DataSet.builder(scale).add(weight).build()).build());

        // the Fit permission (request 13) comes back granted
        settings.onActivityResult(13, Activity.RESULT_OK, StartApp.accountPicked("g-fit", "Fit User", "g-fit@example.com"));
        AppDataManager data = AppDataManager.getInstance(settings);
        // await keeps running the main looper until the profile holds 58.5. The exact comparison
        // needs the seeded float to arrive unchanged.
        await(() -> data.getInfoConfig().weight == 58.5f);

        assertEquals(58.5f, data.getInfoConfig().weight, 0.001);
        assertTrue(data.isGoogleFitConnected());
    }

    @Test
    public void aPlayedWorkoutIsWrittenAsASession() {
        long end = System.currentTimeMillis();
        long start = end - TimeUnit.MINUTES.toMillis(20);

        // A 20-minute session ending now, carrying 150 kcal.
        new GoogleFitManager(settings).saveWorkoutSession(150f, start, end, true);

        assertEquals(1, Fitness.sessions.size());
        // The session's identifier is built from the end time plus a fixed suffix.
        assertEquals(end + "_session", Fitness.sessions.get(0).identifier);
        // Adds up the calories across every written data point, so the check holds whether they
        // land in one point or in several.
        float kcal = 0;
        for (DataSet set : Fitness.dataSets) {
            for (DataPoint point : set.getDataPoints()) {
                if (point.getDataType() == DataType.TYPE_CALORIES_EXPENDED) {
                    kcal += point.getValue(Field.FIELD_CALORIES).asFloat();
                }
            }
        }
        // All 150 kcal that were passed in must be accounted for.
        assertEquals(150f, kcal, 0.001);
    }
}
