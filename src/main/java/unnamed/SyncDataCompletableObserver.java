/*
 * Continues a data sync after the previous write completes. It inserts the owner's pending
 * exercises-in-day list and hands completion to SyncCompletableObserver, or finishes the sync
 * right away when there is no list.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseInDayNew;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SyncDataCompletableObserver implements CompletableObserver {
    public final DialogSyncData dialog;
    public final SyncManager owner;

    public SyncDataCompletableObserver(SyncManager syncManager, DialogSyncData dialog) {
        this.owner = syncManager;
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        List<ExerciseInDayNew> exercises = owner.exercisesInDay;
        if (exercises == null)
            owner.finishSync(dialog);
        else
            owner.repository.insertExerciseInDayNew(exercises).compose(SchedulerTransformers.INSTANCE).subscribe(new SyncCompletableObserver(owner, dialog));
    }

    /**
     * A failure in the previous step also ends the sync, so the dialog is finished on both paths.
     */
    @Override
    public void onError(Throwable e) {
        owner.finishSync(dialog);
    }

    /**
     * Registering the subscription with the owner lets it dispose all sync work together.
     */
    @Override
    public void onSubscribe(Disposable d) {
        owner.disposables.add(d);
    }
}
