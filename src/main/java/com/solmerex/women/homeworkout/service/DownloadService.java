/*
 * Foreground service that downloads the resources of one class. onStartCommand parses the class
 * from a JSON intent extra, posts a 0% progress notification on channel "channel_id" and promotes
 * itself to foreground with it. It then starts a request built by WorkoutRemoteSource, passing
 * this service and the class id to the progress and result listeners. MainApplication's
 * isDownloading and downloadingClassId are set when the request starts and reset in onDestroy. On
 * Android O and later, onCreate must create the channel before any notification uses it.
 */
package com.solmerex.women.homeworkout.service;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.MainApplication;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

import unnamed.ForwardingTarget;
import unnamed.WorkoutDataManager;
import unnamed.WorkoutRemoteSource;
import unnamed.WorkoutDao;
import unnamed.DownloadResultListener;
import unnamed.DownloadProgressListener;

public class DownloadService extends Service {
    /**
     * Created in onStartCommand; it stays null until the service receives a non-null start intent.
     */
    public NotificationCompat.Builder notificationBuilder;
    public long lastProgressTime;

    public ClassOverall classOverall;
    public boolean downloading;
    public WorkoutDataManager workoutDataManager;
    public WorkoutDao workoutDao;
    public WorkoutRemoteSource classRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            // Low importance shows the progress without sound. The channel id must match the one
            // given to the notification builder.
            NotificationChannel serviceNotificationChannel = new NotificationChannel("channel_id", name, NotificationManager.IMPORTANCE_LOW);
            serviceNotificationChannel.setDescription(description);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceNotificationChannel);
        }
        // The DAO comes from the data manager; both are created once for each service instance.
        workoutDataManager = new WorkoutDataManager(this);
        workoutDao = workoutDataManager.workoutDao;
        classRepository = new WorkoutRemoteSource(this);
    }

    @Override
    public void onDestroy() {
        // Clears the shared download flags on every destroy, even when no download was ever
        // started.
        MainApplication application = MainApplication.instance;
        application.isDownloading = false;
        application.downloadingClassId = "";
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and only works by being started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default return from Service lets the system restart the service with a null intent;
        // such a start is passed straight to super and nothing is downloaded.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        String fileJson = intent.getStringExtra("key_file_download");
        // Gson returns null for a missing extra, and every later use of classOverall checks for
        // that.
        classOverall = new Gson().fromJson(fileJson, ClassOverall.class);

        try {

            final Intent notificationIntent = new Intent(this, MainActivity.class);
            // Tapping the notification opens MainActivity; an explicit mutability flag is required
            // on recent Android versions.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 15,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String title = getString(R.string.app_name);
            // Falls back to the app name when the class or its name is missing.
            if (classOverall != null && !TextUtils.isEmpty(classOverall.name))
                title = classOverall.name;
            notificationBuilder = new NotificationCompat.Builder(this, "channel_id");
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setSmallIcon(R.drawable.ic_noti_download);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText("0%");
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationBuilder.setContentIntent(contentIntent);
            // A determinate bar with a maximum of 100 starting at 0, which matches the "0%" text.
            notificationBuilder.setProgress(100, 0, false);
            Notification notification = notificationBuilder.build();
            NotificationManagerCompat.from(this).notify(111222, notification);
            // Uses the same id, 111222, as the notify call, so the foreground notification
            // replaces the one just posted instead of adding a second one.
            startForeground(111222, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no class or an empty id nothing is downloaded, but the service stays in the
        // foreground.
        if (classOverall != null && !TextUtils.isEmpty(classOverall.id)) {
            String id = classOverall.id;
            ForwardingTarget request = classRepository.buildRequest(id);
            MainApplication application = MainApplication.instance;
            // The flags are set before the request starts, so the app already sees the download
            // while the first progress callbacks arrive.
            application.isDownloading = true;
            application.downloadingClassId = id;
            request.onProgressListener = new DownloadProgressListener(this, id);
            request.start(new DownloadResultListener(this, id));
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
