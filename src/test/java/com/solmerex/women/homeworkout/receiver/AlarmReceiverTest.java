/*
 * Checks the alarm receiver and ServiceAlarm. The reminder broadcast posts notification 124122,
 * whose tap intent opens MainActivity with the class last opened. A statistics reminder of type 2
 * posts notification 124124 and sets key_push_notify. Starting the job service arms two alarms.
 * The first and last tests also expect job 880 to be pending afterwards. Tests that need the
 * network start a stub server through serverUp; one @After stops it and the other drains the main
 * looper.
 */
package com.solmerex.women.homeworkout.receiver;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.service.ServiceAlarm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.AppDataManager;
import unnamed.IntentUtils;

/** The reminder and statistics alarms and the job that re-arms them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /** Lets the click debouncer's re-enable run before the next test resets the looper. */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Application app;
    StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared so the API client is built for this test's server.
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // server is null in the test that never starts one.
        LocalServer.stop(server);
    }

    @Test
    public void theReminderAlarmPostsANotificationThatOpensTheLastClass() throws Exception {
        serverUp();
        LocalServer.loadHome(app, "fullbody_beginner");
        // the class last opened, which only a class's day list (a screen nothing starts) saves
        AppDataManager.getInstance(app).putString("key_workout_id_class", "fullbody_beginner");
        // the app's start already scheduled the keeper job: the alarm must schedule it again
        app.getSystemService(android.app.job.JobScheduler.class).cancel(880);

        // onReceive is called directly with the alarm action, with no broadcast dispatch.
        new AlarmReceiver().onReceive(app, new Intent("com.solmerex.women.homeworkout.ALARM"));
        // The notification is posted asynchronously; await polls until id 124122 exists.
        await(() -> notification(124122) != null);

        Notification notification = notification(124122);
        assertNotNull(notification);
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("fullbody_beginner", ((ClassOverall) tap.getSerializableExtra("key_data_class")).id);
        // every alarm also schedules the keeper job
        assertTrue(hasPendingJob(880));
    }

    @Test
    public void theStatisticsNudgeWithNoMemberToCiteInvitesTheUserOnce() throws Exception {
        serverUp();
        // the user joined and downloaded a preset class of the server's list
        String classId = IntentUtils.getPresetList().get(0);
        LocalServer.loadHome(app, classId);
        LocalServer.join(app, classId);

        // Type 2 is the call that posts notification 124124.
        new AlarmReceiver().sendDailyReminder(app, 2);
        await(() -> notification(124124) != null);

        assertNotNull(notification(124124));
        // Read back with default false, so only a true written during the reminder passes.
        assertTrue(AppDataManager.getInstance(app).sharedPreferences.getBoolean("key_push_notify", false));
    }

    @Test
    public void theKeeperJobReArmsBothAlarms() {
        // With reminders enabled, the job is expected to arm both alarms.
        AppDataManager.getInstance(app).putBoolean("setting_enable_remind", true);
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        AlarmReceiver.cancelAlarm(app);
        AlarmReceiver.cancelDailyAlarm(app);
        // Both alarms are cancelled and the count confirmed at 0, so the 2 found after the job
        // starts come from the job.
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        app.getSystemService(android.app.job.JobScheduler.class).cancel(880);

        // setupService creates the service, and onStartJob is called directly with null job
        // parameters.
        Robolectric.setupService(ServiceAlarm.class).onStartJob(null);

        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());
        assertTrue(hasPendingJob(880));
    }

    boolean hasPendingJob(int id) {
        android.app.job.JobScheduler scheduler = app.getSystemService(android.app.job.JobScheduler.class);
        // getPendingJob returns null when no job with that id is scheduled.
        return scheduler.getPendingJob(id) != null;
    }

    Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow returns null while no notification with that id has been posted, which the
        // await loops rely on.
        return shadowOf(manager).getNotification(id);
    }

    void serverUp() throws Exception {
        server = LocalServer.start();
    }
}
