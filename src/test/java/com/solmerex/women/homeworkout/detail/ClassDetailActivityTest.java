/*
 * Opens the class detail screen under Robolectric with classes built offline or read from a local
 * stub server's catalogue. It follows a class from the plan and info tabs through joining and
 * downloading, then through the day's exercise list, the video player and the result screen.
 * Helpers open the screen and drain the main looper, lay out a list to read its row texts, advance
 * the looper clock, wait for the plan tab's days and pick the download service out of the started
 * services. Before each test the shared singletons are cleared; afterwards the looper is drained,
 * RxJava's hooks are reset and the server is stopped.
 */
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
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.ClickDebouncer;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.billing.BillingActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.result.ResultTodayActivity;
import com.solmerex.women.homeworkout.service.DownloadService;
import com.solmerex.women.homeworkout.video.VideoPlayerActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubserver.StubServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.AppUtils;
import unnamed.ExercisePlayer;
import unnamed.TtsManager;
import unnamed.WorkoutDataManager;

/**
 * Class detail opened with a class of the replacement server's catalogue (stubs/server); the tests
 * that reach the server start it on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailActivityTest {
    /**
     * The Robolectric application of the current test, taken in setUp.
     */
    Application app;
    /**
     * Null unless the test called serverUp.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        ClickDebouncer.reopen();
        // singletons of an earlier test's application are dropped
        ExercisePlayer.instance = null;
        TtsManager.instance = null;
        AppDataManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // runs ButterKnife's queued re-enable of clicks, which a test ending on a click leaves
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    void serverUp() throws Exception {
        server = LocalServer.start();
    }

    static void serverDown() throws Exception {
        LocalServer.down();
    }

    /**
     * A class with no server behind it: only id, name and day count are set, which is enough for
     * the screen to open.
     */
    static ClassOverall offlineClass() {
        ClassOverall overall = new ClassOverall();
        overall.id = "fullbody_beginner";
        overall.name = "Full body beginner";
        overall.totalDay = 3;
        return overall;
    }

    ClassDetailActivity open(ClassOverall overall) {
        Intent intent = new Intent(app, ClassDetailActivity.class);
        intent.putExtra("key_data_class", overall);
        // setup() takes the activity through create, start and resume; idling the looper then runs
        // what it posted before the caller asserts.
        ClassDetailActivity activity = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the given view in the rows a list lays out on a 1080x1920 screen. */
    public static List<String> shownTexts(RecyclerView list, int textId) {
        // Only rows that fit in the 1920 px height get child views, so rows further down are left
        // out, as are rows without the given view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Moves the main looper's clock on, as time passes on a device. */
    static void idle(long millis) {
        // Runs every task that falls due within that span on the paused main looper, timers
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The plan tab, once its days have loaded. */
    static void showPlan(ClassDetailActivity activity) {
        activity.tabLayout.getTabAt(0).select();
        // Selecting the tab starts the loading; polling daysLoaded keeps the caller from reading
        // the plan early.
        await(() -> activity.processFragment.daysLoaded);
    }

    /** The DownloadService start the screen asked for (other services may have started before). */
    Intent startedDownload() {
        Intent started;
        // Each call removes one intent from the started-service queue, so services other than the
        // download are discarded on the way and a second call will not see the same start.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (DownloadService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void opensOnInfoWithItsTabsAndAsksForANetworkForAClassNotStored() throws Exception {
        ClassDetailActivity activity = open(offlineClass());

        // The screen has four tabs, with plan first and info last. The pager opens on the info tab
        // at index 3, which shows its no-internet view because nothing is stored for this class.
        assertEquals(4, activity.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.tab_plan), activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_info), activity.tabLayout.getTabAt(3).getText().toString());
        assertEquals(3, activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.infoFragment.viewNoInternet.getVisibility());
    }

    /**
     * Join and download a class, then play its first day from the plan tab: the day's exercises,
     * times and kcal all come from the server's catalogue, stored by the app's download.
     */
    @Test
    public void aJoinedClassPlaysItsFirstDayAndThenOffersTheSecond() throws Exception {
        serverUp();
        StartApp.installGoogleTts(app);
        StartApp.playsMedia();
        InfoConfigModel config = new InfoConfigModel();
        // A 60 kg weight is stored before opening, so the calories checked later are computed for
        // it.
        config.weight = 60;
        AppDataManager.getInstance(app).saveInfoConfig(config);
        ClassOverall overall = LocalServer.serverClass(app, "fullbody_beginner");
        ClassDetailActivity activity = open(overall);
        showPlan(activity);
        assertEquals(activity.getString(R.string.all_join), activity.btNext.getText().toString());
        // Unlike the last test, the screen is not put online here, so the first start only shows
        // the no-connection toast and starts no download.
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedDownload());
        assertEquals(activity.getString(R.string.no_internet_connect), ShadowToast.getTextOfLatestToast());

        // Runs the app's download for the class at once. isDownloading is set at the start and
        // cleared once the class is stored as joined and complete with its media files.
        LocalServer.download(app, activity.classData);
        assertTrue(MainApplication.instance.isDownloading);
        await(() -> activity.myClass != null && activity.myClass.downloadComplete);
        assertTrue(new File(AppUtils.getAppFilesDir(), "jumping_jacks.mp4").exists());
        MyClass stored = new WorkoutDataManager(app).workoutDao.getClassById("fullbody_beginner");
        assertTrue(stored.isJoined && stored.downloadComplete);
        assertFalse(MainApplication.instance.isDownloading);

        assertEquals(activity.getString(R.string.all_start), activity.btNext.getText().toString());
        activity.viewStart.performClick();
        // The class screen started the day list; LocalServer.started gives the intent it sent, so
        // the activity can be built with it.
        ExerciseInDayActivity dayList = Robolectric.buildActivity(ExerciseInDayActivity.class, LocalServer.started(app, ExerciseInDayActivity.class)).setup().get();
        await(() -> dayList.adapter.exercises != null && !dayList.adapter.exercises.isEmpty());
        List<String> counts = shownTexts(dayList.recycleView, R.id.tv_count);
        String seconds = activity.getString(R.string.all_seconds);
        String reps = activity.getString(R.string.all_reps);
        // Rows show each exercise's amount with its unit, seconds for timed ones and reps
        // otherwise, in the day's order. The player queue below must follow that same order.
        assertEquals(Arrays.asList("30 " + seconds, "12 " + reps, "8 " + reps, "20 " + seconds), counts);
        dayList.findViewById(R.id.tv_start_exercise).performClick();
        List<String> played = new ArrayList<>();
        for (ExerciseInDayModel model : ExercisePlayer.instance.exercises) {
            played.add(model.idMovement);
        }
        assertEquals(Arrays.asList("jumping_jacks", "squats", "push_ups", "plank"), played);

        // the player's saves run in step with its clock
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, LocalServer.started(app, VideoPlayerActivity.class)).setup().get();
        // the TTS engine the player created has initialised (the device's part)
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Up to 30 one-second steps of clock for the player to reach phase 4, then 5 s more before
        // waiting for the media.
        for (int i = 0; i < 30 && player.phase != 4; i++) {
            idle(1_000);
        }
        idle(5_000);
        // the exercise's media plays; a pause holds the 30 s exercise's count, a resume lets it run on
        // (ExoPlayer's own thread runs on the test's clock and real time both)
        for (int i = 0; i < 500 && !player.exercisePlayer.player.isPlaying(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(player.exercisePlayer.player.isPlaying());
        player.onPlayOrPause();
        assertNull(player.exerciseTimer);
        // 40 s is longer than the whole 30 s exercise, so a timer that was still counting would
        // have moved the player past index 0.
        idle(40_000);
        assertEquals(4, player.phase);
        assertEquals(0, player.exercisePlayer.currentIndex);
        player.onPlayOrPause();
        for (int i = 0; i < 100 && player.exerciseTimer == null; i++) {
            idle(100);
        }
        // what was left after the seconds counted before the pause, not the whole 30 s nor nothing
        long left = player.exerciseTimer.millisInFuture;
        // The bounds leave room for the uneven wait for the media to start before the pause.
        assertTrue(left >= 15_000 && left <= 25_000);

        Intent result = null;
        // Up to 600 one-second steps, ten minutes of clock, for the rest of the day to play out
        // and the result screen to start.
        for (int i = 0; i < 600 && result == null; i++) {
            idle(1_000);
            result = LocalServer.started(app, ResultTodayActivity.class);
        }
        assertNotNull(result);
        ResultTodayActivity today = Robolectric.buildActivity(ResultTodayActivity.class, result).setup().get();
        await(() -> today.tvCalories.getText().length() > 0);
        // 4 exercises, 110 s, 9.52 kcal at 60 kg
        assertEquals("4", today.tvExercise.getText().toString());
        // 110 s of exercise is 110 / 60 ≈ 1.83 minutes, passed through the same one-decimal
        // formatter the screen uses.
        assertEquals(AppUtils.formatDecimal1(110 / 60.0), today.tvMinutes.getText().toString());
        assertEquals(AppUtils.formatDecimal1(9.52), today.tvCalories.getText().toString());

        // the class opened again from Home: its info tab reads the stored class (371 s of exercise
        // and rest, 20.4 kcal at 60 kg), its plan offers day 2
        ClassDetailActivity again = open(overall);
        again.tabLayout.getTabAt(3).select();
        await(() -> again.infoFragment.dataLoaded);
        // 371 s / 60 ≈ 6.2, which the info tab shows as 6 minutes.
        assertEquals(again.getString(R.string.plan_total_minute, "6"), again.infoFragment.tvTotalTime.getText().toString());
        assertEquals(again.getString(R.string.plan_total_calorise, AppUtils.formatDecimal1(20.37)),
                again.infoFragment.tvTotalCalories.getText().toString());
        showPlan(again);
        // Day 1 was finished above, so the plan selects day 2 and the button offers to continue
        // with it.
        assertEquals(2, again.processFragment.selectedDay);
        assertEquals(again.getString(R.string.continue_day, "2"), again.btNext.getText().toString());
        assertEquals(View.VISIBLE, again.viewStart.getVisibility());
    }

    @Test
    public void aFailedDownloadOffersTheDownloadAgain() throws Exception {
        // With the server down, the download cannot fetch anything.
        serverDown();
        ClassDetailActivity activity = open(offlineClass());
        LocalServer.download(app, activity.classData);
        await(() -> !MainApplication.instance.isDownloading);

        // A failed download leaves the class joined and puts the screen back in the state whose
        // button offers the download again.
        assertEquals(13, activity.actionState);
        assertEquals(activity.getString(R.string.download_exercise), activity.btNext.getText().toString());
        assertTrue(activity.myClass.isJoined);
    }

    @Test
    public void aPremiumClassShowsTheUnlockOverlayToAnUnpaidUser() throws Exception {
        serverUp();
        // The intermediate class is premium in the server's catalogue. With no subscription, start
        // shows the overlay, keeps the join label and starts no download.
        ClassDetailActivity activity = open(LocalServer.serverClass(app, "fullbody_intermediate"));
        showPlan(activity);
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.viewUnlockClass.getVisibility());
        assertEquals(activity.getString(R.string.join_class), activity.btNext.getText().toString());
        assertTrue(startedDownload() == null);
        // The become-VIP link leads to the subscription screen.
        activity.findViewById(R.id.tv_become_vip_user).performClick();
        assertEquals(BillingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchingAVideoWithNoAdUnlocksTheClassAndStartsItsDownload() throws Exception {
        serverUp();
        ClassDetailActivity activity = open(LocalServer.serverClass(app, "fullbody_intermediate"));
        // Marks the device online, which the download started at the end needs.
        StartApp.online(activity);
        showPlan(activity);
        activity.viewStart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With no ad to show, choosing the single-video unlock still unlocks the class: the
        // overlay closes, the id joins the unlocked set and the download starts.
        activity.viewUnlockOne.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.viewUnlockClass.getVisibility());
        assertTrue(MainApplication.instance.unlockedClassIds.contains("fullbody_intermediate"));
        assertNotNull(startedDownload());
    }
}
