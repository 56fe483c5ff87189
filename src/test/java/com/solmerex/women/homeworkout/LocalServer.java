package com.solmerex.women.homeworkout;

import static com.solmerex.women.homeworkout.MainLooperWait.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;
import com.solmerex.women.homeworkout.service.DownloadService;

import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.WorkoutDataManager;
import unnamed.WorkoutRemoteSource;

/**
 * Test helper. Starts the replacement server (stubs/server) on a free local port and points the stand-in settings
 * (system property stub.server.port) at it, or at a closed port (server down); stop() ends it and drops the setting.
 * Also gets a class of the server's catalogue on disk through the app's own download.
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

    /** Opens Home, which stores the server's class list, until the given class is stored; then the user leaves it. */
    public static void loadHome(Context context, String classId) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> new WorkoutDataManager(context).workoutDao.hasClass(classId));
        home.pause().stop().destroy();
    }

    /** Joins a stored class on its detail screen and downloads it as the join tap does when online; gives the screen. */
    public static ClassDetailActivity join(Context context, String classId) {
        ClassOverall overall = new WorkoutDataManager(context).workoutDao.getClassOverallSync(classId);
        Intent intent = new Intent(context, ClassDetailActivity.class).putExtra("key_data_class", overall);
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class, intent).setup().get();
        download(context, overall);
        await(() -> detail.myClass != null && detail.myClass.downloadComplete);
        return detail;
    }

    /** The class as Home gets it from the server's catalogue (its groups), or null. */
    public static ClassOverall serverClass(Context context, String id) {
        List<WorkoutGroup> groups = new ArrayList<>();
        new WorkoutRemoteSource(context).fetchWorkoutGroups().subscribe(list -> groups.addAll(list));
        await(() -> !groups.isEmpty());
        for (WorkoutGroup group : groups) {
            for (ClassOverall overall : group.listClassOverall) {
                if (overall.id.equals(id)) {
                    return overall;
                }
            }
        }
        return null;
    }

    /**
     * Starts the class package download as the join tap does when online (the app sees no network under the stand-in
     * decoder, so the tap itself stops at its network check): the service stores the class, its days and exercises.
     */
    public static DownloadService download(Context context, ClassOverall overall) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_file_download", new Gson().toJson(overall));
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    /** The next activity the app started of the given class (others may have started before), or null. */
    public static Intent started(Application app, Class<?> activity) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (activity.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    public static void stop(StubServer server) {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("stub.server.port");
    }
}
