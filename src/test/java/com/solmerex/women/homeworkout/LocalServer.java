package com.solmerex.women.homeworkout;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.service.DownloadService;

import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import stubserver.StubServer;
import unnamed.StringDecoder;
import unnamed.WorkoutDataManager;

/**
 * Test helper. Starts the replacement server (stubs/server) on a free local port and points the stand-in settings
 * (system property stub.server.port) at it, or at a closed port (server down); stop() ends it and drops the setting.
 */
public final class LocalServer {

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("stub.server.port", String.valueOf(server.start(0)));
        return server;
    }

    public static void down() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("stub.server.port", String.valueOf(closed.getLocalPort()));
        }
    }

    /**
     * Lets an activity's taps pass the app's connectivity check (IntentUtils.isOnline), which asks for the service under
     * a hidden name: the device's network is served under what the stand-in decoder gives for that name.
     */
    public static void online(ContextWrapper activity) {
        ShadowContextImpl context = Shadow.extract(activity.getBaseContext());
        context.setSystemService(StringDecoder.decode(-270475861539161L), activity.getSystemService(ConnectivityManager.class));
    }

    /** Opens Home, which stores the server's class list, until the given class is stored; then the user leaves it. */
    public static void loadHome(Context context, String classId) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainLooperWait.await(() -> new WorkoutDataManager(context).workoutDao.hasClass(classId));
        home.pause().stop().destroy();
    }

    /** Joins a stored class on its detail screen and downloads it as the join tap does when online; gives the screen. */
    public static ClassDetailActivity join(Context context, String classId) {
        ClassOverall overall = new WorkoutDataManager(context).workoutDao.getClassOverallSync(classId);
        Intent intent = new Intent(context, ClassDetailActivity.class).putExtra("key_data_class", overall);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        Intent download = new Intent(context, DownloadService.class).putExtra("key_file_download", new Gson().toJson(overall));
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        MainLooperWait.await(() -> detail.myClass != null && detail.myClass.downloadComplete);
        return detail;
    }

    public static void stop(StubServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("stub.server.port");
    }
}
