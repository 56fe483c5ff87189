/*
 * Redraws the service's notification under the same id, so it updates in place; nothing happens
 * before the builder exists or while max is 0 or less.
 */
package unnamed;

import androidx.core.app.NotificationManagerCompat;

import com.solmerex.women.homeworkout.service.MyFirebaseMessagingService;

/**
 * Progress of a pushed class-package update, shown on the update notification.
 */
public final class UpdateProgressListener implements ProgressListener {
    public final MyFirebaseMessagingService service;

    public UpdateProgressListener(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onProgress(long progress, long max) {
        if (service.notificationBuilder != null && max > 0) {
            // Scaled to 0–100 by multiplying before dividing; for example 512 of 2048 gives 25.
            service.notificationBuilder.setProgress(100, (int) (100 * progress / max), false);
            NotificationManagerCompat.from(service).notify(service.notificationId, service.notificationBuilder.build());
        }
    }
}
