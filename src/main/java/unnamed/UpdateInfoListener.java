/*
 * Forwards the update info from a successful store lookup to the UpdateCallback, which decides
 * what About shows; a failed lookup never reaches this listener.
 */
package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.solmerex.women.homeworkout.other.AboutActivity;

/**
 * Hands the store's update info to About's update callback.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final AboutActivity activity;
    public final UpdateCallback callback;

    public UpdateInfoListener(AboutActivity activity, UpdateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        callback.onUpdateInfo(info);
    }
}
