/*
 * createChannel registers a channel under the given id and returns that id, so its result can go
 * straight into buildNotification. buildNotification uses the app name as the title and the
 * message as both the collapsed text and the expanded big text, with the app's color and icons. On
 * Android 8.0 and later a notification shows only on an existing channel, so createChannel should
 * run before any notification built here is posted.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.solmerex.women.burnfat.homeworkout.R;

/**
 * Channels and the common look of the reminder notifications.
 */
public final class NotificationHelper {
    public final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /** Creates (or updates) the channel and returns its id. */
    public String createChannel(String channelId) {
        // NotificationChannel exists only from API 26; on older versions no channel is made and
        // the id is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(context.getString(R.string.default_notification_channel_description));
            // If no NotificationManager is returned, no channel is created but the id is still
            // returned.
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                // Calling this again with an existing id updates the channel's name and
                // description rather than making a second channel.
                manager.createNotificationChannel(channel);
            }
        }
        return channelId;
    }

    public Notification buildNotification(String channelId, PendingIntent contentIntent, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        // BigTextStyle shows the whole message when the notification is expanded, while the
        // content text above is the single collapsed line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setColor(ContextCompat.getColor(context, R.color.app_orange));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notify_app));
        builder.setSmallIcon(R.drawable.notify_remind_small);
        // Auto-cancel removes the notification when it is tapped, as the content intent is sent.
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        return builder.build();
    }
}
