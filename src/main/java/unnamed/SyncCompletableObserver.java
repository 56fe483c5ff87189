/*
 * Continues a sync once an earlier Completable ends: the class, workout-day and exercise-history
 * lists held by the SyncManager are written through its repository as three inserts merged into
 * one stream, whose outcome SyncMergeObserver handles. With nothing to write, or when the earlier
 * step fails, the sync ends at once through finishSync with the dialog. The subscription joins the
 * manager's disposables.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SyncCompletableObserver implements CompletableObserver {
    public final SyncManager presenter;
    public final DialogSyncData dialog;

    public SyncCompletableObserver(SyncManager presenter, DialogSyncData dialog) {
        this.presenter = presenter;
        this.dialog =dialog;
    }

    @Override
    public void onComplete() {
        List<MyClass> classList = presenter.classList;
        // Only the all-null case skips writing; if any one list is set, all three inserts run with
        // the lists as they stand.
        if (classList == null && presenter.pendingWorkoutDays == null && presenter.pendingHistories == null) {
            presenter.finishSync(dialog);
            return;
        }
        Observable<?> observable = presenter.repository.insertClasses(classList)
                .doOnComplete(NoOpAction.INSTANCE)
                .toObservable();
        List<WorkoutClassDay> pendingWorkoutDays = presenter.pendingWorkoutDays;
        Observable<?> observable1 = presenter.repository.insertWorkoutClassDays(pendingWorkoutDays)
                .doOnComplete(NoOpAction.INSTANCE)
                .toObservable();
        List<ExerciseHistory> pendingHistories = presenter.pendingHistories;
        Observable<?> observable2 = presenter.repository.insertExerciseHistory(pendingHistories)
                .doOnComplete(NoOpAction.INSTANCE)
                .toObservable();
        // merge subscribes to all three inserts; the observer gets one completion after all have
        // completed, or the first error.
        Observable.merge(observable, observable1, observable2)
                .compose(SchedulerTransformers.INSTANCE)
                .subscribe(new SyncMergeObserver(presenter, dialog));
    }

    @Override
    public void onError(Throwable e) {
        presenter.finishSync(dialog);
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.disposables.add(d);
    }
}
