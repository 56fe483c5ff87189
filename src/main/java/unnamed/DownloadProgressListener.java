/*
 * Receives download progress for DownloadService and throttles updates to at most one per 200 ms,
 * using the service's lastProgressTime field as shared state. Each accepted update refreshes the
 * progress notification when a builder exists and max is positive, and always posts an EventBus
 * message carrying progress, max and the download tag.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.service.DownloadService;

public class DownloadProgressListener implements ProgressListener {

  public final DownloadService service;
  public final String tag;


  public DownloadProgressListener(DownloadService service, String tag) {
    this.service = service;
    this.tag = tag;
  }


  @Override
  public void onProgress(long progress, long max) {
    long currentTimeMillis = System.currentTimeMillis();
    // service.lastProgressTime holds the time of the last update, so updates happen at most every 200
    // ms.
    if (currentTimeMillis - service.lastProgressTime >= 200) {
      service.lastProgressTime = currentTimeMillis;
      //show progress to notification
      if (service.notificationBuilder != null) {
        if (max > 0) {
          // Multiplying before dividing keeps integer precision: progress 512 of max 2048 gives
          // 51200 / 2048 = 25.
          long percent = (100 * progress) / max;
          if (percent < 0) {
            percent = 0;
          }
          service.notificationBuilder.setProgress((int) max, (int) progress, false);
          service.notificationBuilder.setColor(ContextCompat.getColor(service, R.color.app_orange));
          service.notificationBuilder.setContentText(service.getString(R.string.percent, percent));
          NotificationManagerCompat.from(service).notify(
              111222, service.notificationBuilder.build());
        }
      }
      // Posted for every accepted update, even with no notification builder or with max of zero.
      EventBus.getDefault().post(new EventMessage(
          3, progress, max, tag));
    }
  }
}
