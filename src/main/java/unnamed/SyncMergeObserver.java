/*
 * Final observer of a download. When the merge stream completes, it sets the sync status to 0,
 * clears the sync-required flag, dismisses the dialog and posts events 6 and 10 so listening
 * screens reload. An error instead calls finishSync and skips all of these steps.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Last step of a download: the synced data is written, the sync is done, and the screens reload
 * their local data (events 6 and 10).
 */
public final class SyncMergeObserver implements Observer<Object> {
    public final SyncManager syncManager;
    public final DialogSyncData dialog;

    public SyncMergeObserver(SyncManager syncManager, DialogSyncData dialog) {
        this.syncManager = syncManager;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept in the manager's disposables so the merge can be cancelled together with the rest
        // of the sync.
        syncManager.disposables.add(d);
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        syncManager.finishSync(dialog);
    }

    @Override
    public void onComplete() {
        AppDataManager dataManager = AppDataManager.getInstance(syncManager.activity);
        dataManager.setSyncStatus(0);
        dataManager.setSyncRequired(false);
        // A null dialog is allowed; only the dismiss is skipped, and the events are still posted.
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().post(new EventMessage(6));
        EventBus.getDefault().post(new EventMessage(10));
    }
}
