/*
 * Handles Firebase messages by their class_id and update_type data fields. A message with class_id
 * but no update_type hands its notification payload to ClassNotificationObserver together with the
 * stored class. A message with both fields refreshes the parts named in update_type, which are
 * resources, config and exercises. Each part has a ready flag, and restoreData writes to the local
 * database only once all three flags are true. Parts that were not requested, or need no fetch,
 * are marked ready at once; the others are fetched asynchronously by listeners and observers that
 * receive this service. An ongoing notification stays visible during the update, and
 * cancelNotification removes it on completion, on error and on destroy.
 */
package com.solmerex.women.homeworkout.service;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import unnamed.ClassNotificationObserver;
import unnamed.UpdateDownloadListener;
import unnamed.UpdateProgressListener;
import unnamed.SchedulerTransformers;
import unnamed.WorkoutRemoteSource;
import unnamed.ClassDataObserver;
import unnamed.SchedulerTransformers;
import unnamed.ApiService;
import unnamed.FirebaseListObserver;
import org.greenrobot.eventbus.EventBus;
import unnamed.ApiClient;
import unnamed.WorkoutDataManager;
import androidx.core.content.ContextCompat;
import unnamed.AppUtils;
import unnamed.EventMessage;
import unnamed.StringUtils;
import unnamed.StringDecoder;
import unnamed.ForwardingTarget;
import unnamed.ResponseMappers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public int updateNotificationId = 32312;
    /**
     * Id of the ongoing update notification, and the only id that cancelNotification removes.
     */
    public int notificationId = 32313;
    public NotificationCompat.Builder notificationBuilder;
    public WorkoutDataManager dbHelper;
    public WorkoutRemoteSource repository;
    /**
     * The three gates checked by restoreData; each update message sets them all back to false
     * before deciding which parts to fetch.
     */
    public boolean resourcesReady, configReady, exerciseReady;
    /**
     * restoreData saves this field and the two lists below only when they are non-null, and the
     * lists only when non-empty.
     */
    public ClassOverall classOverall;

    public List<WorkoutExercise> exercises;
    public List<WorkoutClassDay> classDays;

    @Override
    public void onDestroy() {
        cancelNotification(this);
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        dbHelper = new WorkoutDataManager(this);
        String id = data.get("class_id");
        String updateType = data.get("update_type");
        // A class id with no update type means a plain notification about a class rather than a
        // data update.
        if (!TextUtils.isEmpty(id) && TextUtils.isEmpty(updateType)) {
            if (notification != null && !TextUtils.isEmpty(id)) {
                // The notification payload is required, so a data-only message with no update type
                // is dropped.
                dbHelper.workoutDao.getClassOverallByKey(id).compose(SchedulerTransformers.INSTANCE).subscribe(new ClassNotificationObserver(this, notification));
            }
        } else if (!TextUtils.isEmpty(updateType) && !TextUtils.isEmpty(id)) {
            repository = new WorkoutRemoteSource(this);
            // These are substring checks, so an update_type of "resource,exercise" turns on two
            // parts at once.
            boolean updateResources = updateType.contains("resource");
            boolean updateDataStructure = updateType.contains("config");
            boolean updateExercises = updateType.contains("exercise");

            // Synchronous database reads; Firebase delivers onMessageReceived on a background
            // thread.
            ClassOverall classOverall = dbHelper.workoutDao.getClassOverallSync(id);
            MyClass mc = dbHelper.workoutDao.getClassByKey(id);
            // This value decides whether exercises are fetched, and it is also passed to
            // ClassDataObserver.
            boolean inProgress = dbHelper.hasCompletedClass(id);
            // If the class is not stored locally, the update message is ignored.
            if (classOverall != null) {
                if (updateResources || updateDataStructure || updateExercises) {
                    // On Android O and later the channel must exist before the notification is
                    // posted to it.
                    createNotificationChannel("channel_update_config");
                    String appName = getString(R.string.app_name);
                    String content = getString(R.string.update_content);
                    createNotificationChannel("channel_update_config");
                    notificationBuilder = new NotificationCompat.Builder(this, "channel_update_config");
                    notificationBuilder.setSmallIcon(R.drawable.ic_notify_cloud_message);
                    notificationBuilder.setAutoCancel(false);
                    // Ongoing, so the user cannot swipe it away; only cancelNotification removes
                    // it.
                    notificationBuilder.setOngoing(true);
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon_app));
                    notificationBuilder.setColor(ContextCompat.getColor(this, R.color.app_orange));
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentText(content);
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

                    NotificationManagerCompat.from(this).notify(MyFirebaseMessagingService.this.notificationId, this.notificationBuilder.build());
                    // Reset so that ready flags left from an earlier message cannot let
                    // restoreData run too early.
                    resourcesReady = configReady = exerciseReady = false;
                    if (updateResources) {
                        resourcesReady = false;
                        // If the class was never fully downloaded there are no resources to
                        // replace, so this part counts as ready right away.
                        if (mc == null || !mc.downloadComplete) {
                            resourcesReady = true;
                            restoreData(id);
                        } else {
                            resourcesReady = false;
                            // For a fully downloaded class the resources are downloaded again,
                            // with listeners that report back to this service.
                            ForwardingTarget request = repository.buildRequest(id);
                            request.onProgressListener = new UpdateProgressListener(this);
                            request.start(new UpdateDownloadListener(this, id));
                        }
                    } else {
                        resourcesReady = true;
                    }
                    if (updateDataStructure) {
                        configReady = this.configReady = false;
                        ApiService apiService = ApiClient.getInstance().create2();
                        // Default token, kept if building the encoded token below throws.
                        String token = StringDecoder.decode(-255842907961689L);
                        try {
                            // The token is the Base64 form of the CipherClient value with one
                            // substring replaced; any failure is logged and the default is kept.
                            token = Base64.encodeToString(CipherClient.swt().getBytes(), Base64.DEFAULT)
                                    .replace(StringDecoder.decode(-255847202928985L), StringDecoder.decode(-255838612994393L));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Single request = apiService.getClassConfig(token, id);
                        // The response is mapped by ResponseMappers.TO_CLASS_DATA before
                        // ClassDataObserver receives it along with inProgress and the id.
                        request.compose(SchedulerTransformers.INSTANCE)
                                .map(ResponseMappers.TO_CLASS_DATA)
                                .compose(SchedulerTransformers.INSTANCE)
                                .subscribe(new ClassDataObserver(this, inProgress, id));
                    } else {
                        configReady = true;
                    }
                    if (updateExercises) {
                        exerciseReady = false;
                        // When inProgress is false no exercises are fetched, and this part is
                        // marked ready at once.
                        if (!inProgress) {

                            exerciseReady = true;
                            restoreData(id);
                        } else {
                            exerciseReady = false;
                            repository.fetchExercises(id).compose(SchedulerTransformers.INSTANCE)
                                    .subscribe(new FirebaseListObserver(this, id));
                        }
                    } else {
                        exerciseReady = true;
                        // This call does nothing unless the other two flags are already true. For
                        // example, with update_type "config", resourcesReady and exerciseReady are
                        // true but configReady is false, so the restore waits for the config
                        // request.
                        restoreData(id);
                    }
                }
            }
        }
    }

    @Override
    public void onNewToken(String s) {
        // The new token is only handed to the superclass; it is not stored here.
        super.onNewToken(s);
    }

    /**
     * Does nothing below Android O, where notification channels do not exist.
     */
    public final void createNotificationChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.default_notification_channel_name);
            String description = getString(R.string.default_notification_channel_description);
            NotificationChannel serviceNotificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
            serviceNotificationChannel.setDescription(description);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceNotificationChannel);
        }
    }

    /**
     * Can be called several times for one message; only the call made after the last part becomes
     * ready gets past the gate.
     */
    public final void restoreData(final String classId) {
        // runs only once resources, config and exercises are all ready
        if (!resourcesReady || !configReady || !exerciseReady) return;
        // The work runs inside a Completable on the schedulers from SchedulerTransformers.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                // The archive cache/<classId>.zip is extracted into the cache directory itself,
                // and nothing is extracted if the file is absent.
                String path = AppUtils.getCacheDirectory(MyFirebaseMessagingService.this);
                File zip = new File(path, classId + ".zip");
                File destinationFolder = new File(path);
                if (zip.exists()) {
                    AppUtils.unzip(zip, destinationFolder);
                    AppUtils.broadcastMediaScan(MyFirebaseMessagingService.this, zip.getPath());
                }

                // This saves the classOverall field, not the local variable read in
                // onMessageReceived.
                if (classOverall != null)
                    dbHelper.workoutDao.saveClassOverall(classOverall);
                if (exercises != null && !exercises.isEmpty()) {
                    dbHelper.workoutDao.saveWorkoutExercises(exercises);
                }
                if (classDays != null && !classDays.isEmpty()) {
                    for (WorkoutClassDay day : classDays) {
                        String dayId = day.id;
                        // For each day the summary is updated first, then each of its exercises is
                        // tagged with the day id and logged.
                        dbHelper.workoutDao.updateExerciseProgress(dayId, day.dayIndex, day.totalTime,
                                day.totalExercise, day.isRelaxDay);
                        List<ExerciseInDayNew> workoutExercises = day.listWorkExerciseDayNew;
                        if (workoutExercises != null && !workoutExercises.isEmpty()) {
                            for (ExerciseInDayNew exercise : workoutExercises) {
                                exercise.dayId = dayId;
                                dbHelper.workoutDao.logWorkoutSession(exercise.id, dayId, exercise.exerciseIndex, exercise.repUnit, exercise.repValue, exercise.restTime, exercise.groupIndex);
                            }
                        }
                    }
                }

                // A disposed subscription cancels the notification and ends without signalling
                // completion.
                if (emitter.isDisposed()) {
                    cancelNotification(MyFirebaseMessagingService.this);
                    return;
                }

                emitter.onComplete();
            }
        }).compose(SchedulerTransformers.INSTANCE).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                // Posts event codes 6 and then 10 to EventBus subscribers before removing the
                // notification.
                EventBus.getDefault().post(new EventMessage(6));
                EventBus.getDefault().post(new EventMessage(10));
                cancelNotification(MyFirebaseMessagingService.this);
            }

            @Override
            public void onError(Throwable e) {
                // An error only removes the notification; the flags are left as they are and
                // nothing is retried.
                cancelNotification(MyFirebaseMessagingService.this);
            }
        });
    }

    /**
     * Static, with the service passed in; it cancels the update notification id and no other.
     */
    public static void cancelNotification(MyFirebaseMessagingService service) {
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(service.notificationId);
    }
}
