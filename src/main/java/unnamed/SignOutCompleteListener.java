package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

/**
 * The user declined to sync another account's data: once Google has signed out, the app forgets
 * that account (as on logout) and the sync dialog goes away.
 */
public final class SignOutCompleteListener implements OnCompleteListener<Void> {
    public final AppDataManager dataManager;
    public final DialogSyncData dialog;

    public SignOutCompleteListener(AppDataManager dataManager, DialogSyncData dialog) {
        this.dataManager = dataManager;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Task<Void> task) {
        new LogoutCompleteListener(dataManager).onComplete(task);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
