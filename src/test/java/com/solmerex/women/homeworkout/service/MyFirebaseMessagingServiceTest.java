/*
 * Drives MyFirebaseMessagingService.onMessageReceived under Robolectric with hand-built
 * RemoteMessage bundles, against a StubServer started per test through LocalServer. Each test
 * first loads the home catalogue so that the class named by class_id already exists locally. It
 * then sends one message and polls the main looper with await until the asynchronous effect
 * appears. The effect is either a posted notification whose tap opens MainActivity with that
 * class, or a stored class renamed to match the server's edited catalogue. setUp clears the static
 * ApiClient.instance and tearDown stops the server each test started.
 */
package com.solmerex.women.homeworkout.service;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.solmerex.women.homeworkout.LocalServer;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;
import unnamed.WorkoutDataManager;

/** Push messages: a class announcement, and a class update fetched from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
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
        // ApiClient.instance is static and outlives a test; clearing it here keeps a client made
        // during an earlier test from being left in place for this test's server.
        ApiClient.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // Both tests call serverUp before anything else, so server holds the server this test
        // started.
        LocalServer.stop(server);
    }

    @Test
    public void aPushNamingALocalClassPostsItsNotification() throws Exception {
        serverUp();
        // Stores the home catalogue so the class named in the message is already in the local
        // database.
        LocalServer.loadHome(app, "fullbody_beginner");
        Bundle message = new Bundle();
        message.putString("class_id", "fullbody_beginner");
        // RemoteMessage reads the keys under the gcm.n. prefix as its notification part, giving it
        // this title and body; class_id travels as plain data next to them.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "New week");
        message.putString("gcm.n.body", "Your class has new days");

        // setupService creates and attaches the service, and onMessageReceived is then called
        // directly; the notification is posted later, which is why the next line waits.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // await keeps running the main looper until the service has posted under this id.
        await(() -> notification(32312) != null);

        Notification notification = notification(32312);
        assertNotNull(notification);
        assertEquals("New week", shadowOf(notification).getContentTitle().toString());
        // getSavedIntent returns the Intent wrapped in the PendingIntent; it must target
        // MainActivity and carry the whole ClassOverall as a Serializable extra under
        // key_data_class.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("fullbody_beginner", ((ClassOverall) tap.getSerializableExtra("key_data_class")).id);
    }

    @Test
    public void aConfigUpdateWritesTheServersClassIntoTheDatabase() throws Exception {
        serverUp();
        LocalServer.loadHome(app, "fullbody_beginner");
        // the server's class changes after Home stored it
        server.catalogue.getAsJsonArray("classes").get(0).getAsJsonObject().addProperty("name", "Full body, new days");
        WorkoutDataManager data = new WorkoutDataManager(app);
        Bundle message = new Bundle();
        message.putString("class_id", "fullbody_beginner");
        // This message has update_type config and no gcm.n. keys, so it carries only data asking
        // for the class to be brought up to date.
        message.putString("update_type", "config");

        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // Polls the synchronous DAO read until the stored name equals the one edited into the
        // stub's catalogue above.
        await(() -> "Full body, new days".equals(data.workoutDao.getClassOverallSync("fullbody_beginner").name));

        assertEquals("Full body, new days", data.workoutDao.getClassOverallSync("fullbody_beginner").name);
    }

    /**
     * Reads through the shadow NotificationManager; returns null while nothing has been posted
     * under that id.
     */
    Notification notification(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    void serverUp() throws Exception {
        // Kept in the field so tearDown can stop it.
        server = LocalServer.start();
    }
}
