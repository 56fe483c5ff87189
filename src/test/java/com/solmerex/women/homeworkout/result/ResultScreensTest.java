/*
 * Checks the day result screen and the class result screen. It covers the difficulty feedback sent
 * to the stub server, weight saved in kilograms, the suggested classes and the tap that opens one,
 * the network and sign-in checks before the review dialog, and a class result delivered after the
 * screen is destroyed. setUp runs RxJava io work on the calling thread, gives ShadowMediaPlayer
 * media info, clears singletons and takes the dao. tearDown drains the looper, resets RxJava and
 * stops the server. Helpers build each screen's intent and idle after setup; openHome starts
 * MainActivity and waits until the given class is in the database.
 */
package com.solmerex.women.homeworkout.result;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.StartApp;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.main.adapter.ChooseClassAdapter;
import com.solmerex.women.homeworkout.review.DialogReviewClass;

import java.util.Date;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.AppUtils;
import unnamed.ResultOverallObserver;
import unnamed.StringDecoder;
import unnamed.WorkoutDao;
import unnamed.WorkoutDataManager;

/**
 * The day and class result screens as the player opens them; the classes come from the server's catalogue as the home tab
 * stores it, except a finished class of the fixed suggestions (hidden ids that no server class has).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    Application app;
    WorkoutDao dao;
    StubServer server;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every media source reports a 100 ms duration and no preparation delay; without a
        // provider, ShadowMediaPlayer rejects data sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // singletons of an earlier test's application are dropped
        AppDataManager.instance = null;
        app = RuntimeEnvironment.getApplication();
        dao = new WorkoutDataManager(app).workoutDao;
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // runs ButterKnife's queued re-enable of clicks, which a test ending on a click leaves
        idle();
        RxJavaPlugins.reset();
        LocalServer.stop(server);
    }

    void serverUp() throws Exception {
        server = LocalServer.start();
    }

    List<?> serverList(String name) throws Exception {
        // Reads a public field of the server by name through reflection, for example "feedback". A
        // missing field throws and fails the test, and the cast to List is unchecked.
        return (List<?>) server.getClass().getField(name).get(server);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fixed values: 7 days, 14 exercises, totalTime 1200000 and the name "Class " plus the id;
     * only id and workoutId vary.
     */
    static ClassOverall overall(String id, String workoutId) {
        ClassOverall overall = new ClassOverall();
        overall.id = id;
        overall.workoutId = workoutId;
        overall.name = "Class " + id;
        overall.totalDay = 7;
        overall.totalExercice = 14;
        overall.totalTime = 1200000;
        return overall;
    }

    /** The server's catalogue as the home tab stores it. */
    void openHome(String id) {
        // The activity is not kept, since its setup alone triggers the home load; await then polls
        // until getClassOverallSync returns the row.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> dao.getClassOverallSync(id) != null);
    }

    ResultTodayActivity openDayResult(boolean withDay) {
        Intent intent = new Intent(app, ResultTodayActivity.class);
        // Without withDay the screen opens with no class or day extras, which is how both weight
        // tests use it.
        if (withDay) {
            intent.putExtra("intent_class_day_id", "fullbody_beginner_day1");
            intent.putExtra("intent_workout_class_day_index", 1);
            intent.putExtra("intent_workout_class_id", "fullbody_beginner");
        }
        ResultTodayActivity activity = Robolectric.buildActivity(ResultTodayActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    ResultClassActivity openClassResult(String classId) {
        Intent intent = new Intent(app, ResultClassActivity.class);
        intent.putExtra("intent_workout_class_id", classId);
        // Runs the loads posted during setup, so the screen is filled when this returns.
        ResultClassActivity activity = Robolectric.buildActivity(ResultClassActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theDayResultSendsTheDifficultyForItsClass() throws Exception {
        serverUp();
        openHome("fullbody_beginner");
        // what the day shows of the player's histories: ClassDetailActivityTest, which plays the day
        ResultTodayActivity activity = openDayResult(true);

        // rating the app in the store hides its own card, not the difficulty faces or Done
        activity.findViewById(R.id.tv_rate_now).performClick();
        idle();
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(activity.findViewById(R.id.view_three).isShown() && activity.findViewById(R.id.tv_confirm).isShown());
        activity.findViewById(R.id.view_three).performClick();
        idle();
        assertEquals(3, activity.feedbackLevel);
        activity.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The server's recorded feedback bodies: exactly one is expected, carrying diff_level 3
        // and the class id.
        List<?> feedback = serverList("feedback");
        assertEquals(1, feedback.size());
        assertTrue(feedback.get(0).toString().contains("\"diff_level\":3"));
        assertTrue(feedback.get(0).toString().contains("fullbody_beginner"));
    }

    @Test
    public void aPoundUserConfirmingAnUnchangedWeightKeepsIt() {
        InfoConfigModel config = new InfoConfigModel();
        // 70 is stored as kilograms with unit 1. Confirming without picking must leave it at 70,
        // not convert it as pounds, which would give about 31.75.
        config.weight = 70;
        config.unit = 1;
        AppDataManager.getInstance(app).saveInfoConfig(config);
        ResultTodayActivity activity = openDayResult(false);

        activity.saveWeightAndFinish();
        idle();
        assertEquals(70, AppDataManager.getInstance(app).getInfoConfig().weight, 0.01);
        // Today's weight row holds the same 70.
        assertEquals(70, dao.getWeightTracker(AppDateUtils.toDateInt(new Date())).weight, 0.01);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWeightPickedInPoundsIsStoredInKilograms() {
        InfoConfigModel config = new InfoConfigModel();
        // unit is left at its default; the pick below in unit 1 switches it, as asserted
        // afterwards.
        config.weight = 70;
        AppDataManager.getInstance(app).saveInfoConfig(config);
        ResultTodayActivity activity = openDayResult(false);

        activity.onValueSet(165.0, 1, false);
        activity.saveWeightAndFinish();
        idle();
        InfoConfigModel saved = AppDataManager.getInstance(app).getInfoConfig();
        assertEquals(1, saved.unit);
        // The expected value comes from AppUtils.lbsToKg itself, about 74.84 kg for 165 lb with
        // the standard factor.
        assertEquals(AppUtils.lbsToKg(165.0), saved.weight, 0.01);
    }

    @Test
    public void classResultSuggestsClassesAndOpensTheChosenOne() {
        // the suggestions of a finished class are fixed per class id (hidden ids: their stand-in texts)
        String finished = StringDecoder.decode(-227680807401817L);
        String[] suggested = {StringDecoder.decode(-212137320757593L), StringDecoder.decode(-212004176771417L),
                StringDecoder.decode(-211853852916057L)};
        // blockingAwait waits for each Completable, so every row exists before the screen opens.
        // The finished class is in workout w1 and the suggestions in w2.
        dao.insertClassOverall(overall(finished, "w1")).blockingAwait();
        for (String id : suggested) {
            dao.insertClassOverall(overall(id, "w2")).blockingAwait();
        }
        // Saved as the user's class dated today, so the screen has a class to show results for.
        dao.saveClass(new MyClass(finished, true, true, true, AppDateUtils.toDateInt(new Date()), 1000L, 0L));
        ResultClassActivity activity = openClassResult(finished);

        ChooseClassAdapter adapter = (ChooseClassAdapter) activity.recycleCourse.getAdapter();
        // One item for each of the three suggested ids.
        assertEquals(3, adapter.getItemCount());
        // An unattached FrameLayout serves as parent, so a holder for position 1 can be created
        // and bound by hand without laying out the list.
        FrameLayout parent = new FrameLayout(activity);
        ChooseClassAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.view_root).performClick();

        // Read from the application's shadow, where starts made by the activity are recorded too.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra must carry the class bound at position 1.
        assertEquals(adapter.classes.get(1).id, ((ClassOverall) next.getSerializableExtra("key_data_class")).id);
        // The result screen finishes once a class is chosen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReviewOnTheClassResultNeedsANetwork() throws Exception {
        serverUp();
        openHome("fullbody_beginner");
        // openHome runs first, so this class has a local record, unlike in the signed-in test
        // below.
        ResultClassActivity activity = openClassResult("fullbody_beginner");

        // the app sees no network under the stand-in decoder: the tap only says so
        activity.findViewById(R.id.tv_enable_review_fit).performClick();
        idle();
        assertEquals(activity.getString(R.string.all_network_error_message), ShadowToast.getTextOfLatestToast());
        // The latest dialog may be null; instanceof on null is false, so this case passes too.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogReviewClass);
    }

    @Test
    public void aSignedInUserCanReviewAClassWithNoLocalRecord() throws Exception {
        serverUp();
        AppDataManager data = AppDataManager.getInstance(app);
        UserModel me = new UserModel();
        me.id = "me";
        me.name = "me";
        data.saveUserJson(data.gson.toJson(me));
        // Saves a user JSON through the manager's gson and marks the user logged in, so the review
        // tap takes the signed-in path.
        data.setLoggedIn(true);
        // no home tab: the class has no local record, so its data never loads
        ResultClassActivity activity = openClassResult("fullbody_beginner");
        // Applied before the tap; in the previous test the same tap only shows the network toast.
        StartApp.online(activity);

        activity.findViewById(R.id.tv_enable_review_fit).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogReviewClass);
    }

    @Test
    public void aClassResultArrivingAfterTheScreenClosedDoesNotCrash() {
        String finished = StringDecoder.decode(-227680807401817L);
        dao.insertClassOverall(overall(finished, "w1")).blockingAwait();
        // The same finished class as in the suggestions test, without the suggested rows.
        dao.saveClass(new MyClass(finished, true, true, true, AppDateUtils.toDateInt(new Date()), 1000L, 0L));
        Intent intent = new Intent(app, ResultClassActivity.class).putExtra("intent_workout_class_id", finished);
        ActivityController<ResultClassActivity> controller = Robolectric.buildActivity(ResultClassActivity.class, intent).setup();
        ResultClassActivity activity = controller.get();
        // Takes the screen through pause, stop and destroy before any result arrives.
        controller.pause().stop().destroy();

        // the class load answers after the views were unbound (no weight row for the 1970 join day)
        new ResultOverallObserver(activity.presenter).onSuccess(overall(finished, "w1"));
        // viewWeight is null after destroy, so the late result found the views unbound.
        assertNull(activity.viewWeight);
    }
}
