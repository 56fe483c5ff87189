/*
 * Runs after the local wipe of a replace download and starts the restore. It acts only when the
 * sync succeeded, the download did not fail and the manager holds server data. It then copies that
 * data's classes, days and histories into the manager's fields and passes the class ids to
 * uploadInBatches. A failed wipe ends the sync through finishSync; a skipped restore returns
 * without calling it.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Replace download: the local tables are wiped; with a server copy, its classes, days and history
 * become the local data (their exercises are fetched in batches first).
 */
public final class SyncCompleteObserver implements Observer<Object> {
    public final SyncManager syncManager;
    public final boolean isDownloadFailed;
    public final DialogSyncData dialog;
    public final boolean syncSuccess;

    public SyncCompleteObserver(SyncManager syncManager, boolean isDownloadFailed, DialogSyncData dialog, boolean syncSuccess) {
        this.syncManager = syncManager;
        this.isDownloadFailed = isDownloadFailed;
        this.dialog = dialog;
        this.syncSuccess = syncSuccess;
    }

    @Override
    public void onSubscribe(Disposable d) {
        syncManager.disposables.add(d);
    }

    @Override
    public void onNext(Object o) {
    }

    @Override
    public void onError(Throwable e) {
        // A failed wipe ends the sync through finishSync with the same dialog, and nothing is
        // restored.
        syncManager.finishSync(dialog);
    }

    @Override
    public void onComplete() {
        // If any of the three conditions fails, it returns here and leaves the dialog untouched.
        if (!syncSuccess || isDownloadFailed || syncManager.syncData == null) {
            return;
        }
        SyncData data = syncManager.syncData;
        // A null class list becomes empty, so the loop below runs zero times; days and histories
        // are stored as given, possibly null.
        syncManager.classList = data.listMyClass != null ? data.listMyClass : new ArrayList<MyClass>();
        syncManager.pendingWorkoutDays = data.listClassDay;
        syncManager.pendingHistories = data.listExerciseHistory;
        // Ids follow the server list's order: two classes give two ids, and an empty list still
        // calls uploadInBatches with no ids.
        List<String> classIds = new ArrayList<>();
        for (MyClass myClass : syncManager.classList) {
            classIds.add(myClass.id);
        }
        syncManager.uploadInBatches(classIds, dialog);
    }
}
