/*
 * Handles the result of a local ClassOverall lookup made for a Firebase push. On success it builds
 * a notification whose tap opens MainActivity with the class attached. On error it does nothing,
 * and the subscription is not kept.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.service.MyFirebaseMessagingService;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A push naming a local class: shows the message's title and body; a tap opens that class.
 * A class that isn't stored locally shows nothing.
 */
public final class ClassNotificationObserver implements SingleObserver<ClassOverall> {
    public final MyFirebaseMessagingService service;
    public final RemoteMessage.Notification notification;

    public ClassNotificationObserver(MyFirebaseMessagingService service, RemoteMessage.Notification notification) {
        this.service = service;
        this.notification = notification;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(ClassOverall classOverall) {
        Intent intent = new Intent(service, MainActivity.class);
        intent.putExtra("key_data_class", classOverall);
        intent.setAction("action_from_notifycation");
        // SINGLE_TOP reuses a MainActivity already at the top of its task and delivers the intent
        // to it instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With a fixed request code, FLAG_UPDATE_CURRENT makes a later push replace the extras of
        // an earlier pending intent. FLAG_IMMUTABLE is required on Android 12 and later.
        PendingIntent contentIntent = PendingIntent.getActivity(service, 303, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Android 8 and later need the channel to exist before a notification can be posted on it.
        service.createNotificationChannel("channel_update_config");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "channel_update_config");
        builder.setSmallIcon(R.drawable.ic_notify_cloud_message);
        builder.setColor(ContextCompat.getColor(service, R.color.app_orange));
        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getBody());
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // A new notification with the same updateNotificationId replaces one that is still
        // showing.
        NotificationManagerCompat.from(service).notify(service.updateNotificationId, builder.build());
    }

    @Override
    public void onError(Throwable e) {
    }
}
