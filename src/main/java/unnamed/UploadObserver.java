/*
 * Finishes an upload started by SyncManager. The classes, days and history captured when the
 * upload began are the rows written back on success. The logout flag and dialog decide whether
 * success signs out and how a failure is shown, and a non-200 answer and a stream error both end
 * in failed.
 */
package unnamed;

import android.widget.Toast;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Server answer to an upload of the local data: 200 means stored, so the rows are saved as synced
 * and nothing is pending (a logout then signs out). Otherwise the sync stays pending.
 */
public final class UploadObserver implements Observer<Response<String>> {
    public final SyncManager syncManager;
    public final DialogSyncData dialog;
    public final List<MyClass> classes;
    public final List<ExerciseHistory> histories;
    public final List<WorkoutClassDay> days;
    public final boolean logout;

    public UploadObserver(SyncManager syncManager, DialogSyncData dialog, List<MyClass> classes,
                          List<ExerciseHistory> histories, List<WorkoutClassDay> days, boolean logout) {
        this.syncManager = syncManager;
        this.dialog = dialog;
        this.classes = classes;
        this.histories = histories;
        this.days = days;
        this.logout = logout;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept with the sync manager's other subscriptions so they can be disposed together.
        syncManager.disposables.add(d);
    }

    @Override
    public void onNext(Response<String> response) {
        if (response == null || response.code() != 200) {
            failed();
            return;
        }
        // The three inserts are merged and run on the schedulers SchedulerTransformers sets. The
        // sync flags below are set without waiting for them, and an insert failure is only logged,
        // not treated as a failed sync.
        Completable.mergeArray(syncManager.repository.insertClasses(classes),
                syncManager.repository.insertWorkoutClassDays(days),
                syncManager.repository.insertExerciseHistory(histories))
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(NoOpAction.INSTANCE, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        AppDataManager dataManager = AppDataManager.getInstance(syncManager.activity);
        dataManager.setSyncStatus(0);
        dataManager.setSyncRequired(false);
        // Signing out happens only on this success path, so a logout never proceeds after a failed
        // upload.
        if (logout) {
            syncManager.logout(dialog);
        }
    }

    @Override
    public void onError(Throwable e) {
        failed();
    }

    @Override
    public void onComplete() {
    }

    public final void failed() {
        // Marks the sync as required again. A plain sync shows nothing more, while a logout shows
        // the logout error and closes the sync dialog if there is one.
        AppDataManager.getInstance(syncManager.activity).setSyncRequired(true);
        if (logout) {
            Toast.makeText(syncManager.activity, syncManager.activity.getString(R.string.logout_error), Toast.LENGTH_SHORT).show();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
