package com.solmerex.women.homeworkout.detail;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;
import com.solmerex.women.homeworkout.service.DownloadService;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.AppUtils;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/**
 * Class detail opened with a class of the replacement server's catalogue (stubs/server); the tests
 * that reach the server start it on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {
    Application app;
    StubServer server;

    @Before
    public void setUp() {
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // runs ButterKnife's queued re-enable of clicks, which a test ending on a click leaves
        shadowOf(Looper.getMainLooper()).idle();
        LocalServer.stop(server);
    }

    void serverUp() throws Exception {
        server = LocalServer.start();
    }

    static void serverDown() throws Exception {
        LocalServer.down();
    }

    static ClassOverall catalogueClass(boolean premium) {
        ClassOverall overall = new ClassOverall();
        overall.id = "fullbody_beginner";
        overall.workoutId = "group_full_body";
        overall.name = "Full body beginner";
        overall.level = 1;
        overall.totalDay = 3;
        overall.totalExercice = 7;
        overall.totalTime = 600000;
        overall.isPremium = premium;
        return overall;
    }

    ClassDetailActivity open(ClassOverall overall) {
        Intent intent = new Intent(app, ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The DownloadService start the screen asked for (other services may have started before). */
    Intent startedDownload() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    /**
     * Starts the package download as the join tap does when online (the app sees no network under
     * the stand-in decoder, so the tap itself stops at its network check).
     */
    void download(ClassDetailActivity activity) {
        Intent intent = new Intent(app, DownloadService.class);
        intent.putExtra("key_file_download", new Gson().toJson(activity.classData));
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void opensOnInfoWithItsTabsAndAsksForANetworkForAClassNotStored() throws Exception {
        ClassDetailActivity activity = open(catalogueClass(false));

        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tab_plan), activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_info), activity.tabLayout.getTabAt(3).getText().toString());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.infoFragment.viewNoInternet.getVisibility());
    }

    @Test
    public void joinDownloadsTheClassPackage() throws Exception {
        serverUp();
        ClassDetailActivity activity = open(catalogueClass(false));
        activity.updateButtonState(4, activity.getString(R.string.all_join));
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedDownload());
        assertEquals(activity.getString(R.string.no_internet_connect), ShadowToast.getTextOfLatestToast());

        download(activity);
        assertTrue(MainApplication.instance.isDownloading);
        await(() -> activity.myClass != null && activity.myClass.downloadComplete);

        assertTrue(new File(AppUtils.getAppFilesDir(), "jumping_jacks.mp4").exists());
        MyClass stored = new WorkoutDataManager(app).workoutDao.getClassById("fullbody_beginner");
        assertNotNull(stored);
        assertTrue(stored.isJoined && stored.downloadComplete);
        assertFalse(MainApplication.instance.isDownloading);
        assertEquals(activity.getString(R.string.all_start), activity.btNext.getText().toString());
    }

    @Test
    public void aFailedDownloadOffersTheDownloadAgain() throws Exception {
        serverDown();
        ClassDetailActivity activity = open(catalogueClass(false));
        activity.updateButtonState(4, activity.getString(R.string.all_join));
        download(activity);
        await(() -> !MainApplication.instance.isDownloading);

        assertEquals(13, activity.actionState);
        assertEquals(activity.getString(R.string.download_exercise), activity.btNext.getText().toString());
        assertTrue(activity.myClass.isJoined);
    }

    @Test
    public void aPremiumClassShowsTheUnlockOverlayToAnUnpaidUser() throws Exception {
        serverDown();
        ClassDetailActivity activity = open(catalogueClass(true));
        activity.updateButtonState(4, activity.getString(R.string.all_join));
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.viewUnlockClass.getVisibility());
        assertEquals(activity.getString(R.string.join_class), activity.btNext.getText().toString());
        assertTrue(startedDownload() == null);
        activity.findViewById(R.id.tv_become_vip_user).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchingAVideoWithNoAdUnlocksTheClassAndStartsItsDownload() throws Exception {
        serverDown();
        ClassDetailActivity activity = open(catalogueClass(true));
        LocalServer.online(activity);
        activity.updateButtonState(4, activity.getString(R.string.all_join));
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.viewUnlockOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.viewUnlockClass.getVisibility());
        assertTrue(MainApplication.instance.unlockedClassIds.contains("fullbody_beginner"));
        assertNotNull(startedDownload());
    }

    static WorkoutExercise workoutExercise(String id, double met, int timePerRep) {
        WorkoutExercise exercise = new WorkoutExercise();
        exercise.id = id;
        exercise.name = id;
        exercise.met = met;
        exercise.timePerRep = timePerRep;
        return exercise;
    }

    static ExerciseInDayNew entry(String id, int index, int reps) {
        ExerciseInDayNew entry = new ExerciseInDayNew();
        entry.id = id;
        entry.dayId = "cal_day1";
        entry.exerciseIndex = index;
        entry.repUnit = "REP";
        entry.repValue = reps;
        return entry;
    }

    @Test
    public void theInfoTabShowsTheClassCalories() throws Exception {
        serverDown();
        InfoConfigModel config = new InfoConfigModel();
        config.weight = 60;
        AppDataManager.getInstance(app).saveInfoConfig(config);
        WorkoutDao dao = new WorkoutDataManager(app).workoutDao;
        WorkoutClassDay day = new WorkoutClassDay();
        day.id = "cal_day1";
        day.classId = "cal1";
        day.dayIndex = 1;
        day.totalExercise = 2;
        dao.saveWorkoutClassDay(day);
        dao.insertWorkoutExercises(Arrays.asList(workoutExercise("w1", 6, 3000), workoutExercise("w2", 4, 1500))).blockingAwait();
        dao.insertExerciseInDayNew(Arrays.asList(entry("w1", 1, 10), entry("w2", 2, 20))).blockingAwait();
        ClassOverall overall = catalogueClass(false);
        overall.id = "cal1";
        overall.totalDay = 1;
        overall.totalExercice = 2;

        ClassDetailActivity activity = open(overall);
        await(() -> activity.infoFragment.dataLoaded);

        // weight x hours x MET: 60 kg x 30 s x 6 = 3.0 and 60 kg x 30 s x 4 = 2.0
        assertEquals(activity.getString(R.string.plan_total_calorise, AppUtils.formatDecimal1(5.0)),
                activity.infoFragment.tvTotalCalories.getText().toString());
        // a class not joined yet offers to join
        assertEquals(4, activity.actionState);
        assertEquals(activity.getString(R.string.all_join), activity.btNext.getText().toString());
    }
}
