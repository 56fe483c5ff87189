/*
 * Reads the current user from the activity's data manager and, when that user has a non-empty id,
 * calls sync with the id and false; with no user or no id the click does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.solmerex.women.homeworkout.config.UserModel;
import com.solmerex.women.homeworkout.main.activity.MainActivity;

/**
 * The failed-sync snackbar's retry action: starts the signed-in user's data sync again.
 */
public final class SyncRetryListener implements View.OnClickListener {
    public final MainActivity activity;

    public SyncRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserModel profile = activity.dataManager.getUser();
        if (profile == null || TextUtils.isEmpty(profile.id)) return;
        // Created on first use and stored on the activity, so later retries reuse the same
        // manager.
        if (activity.syncManager == null) {
            activity.syncManager = new SyncManager(activity);
        }
        activity.syncManager.sync(profile.id, false);
    }
}
