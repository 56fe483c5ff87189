package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.dialog.DialogSyncData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Merge download: once the local classes, days and history are read, the server copy
 * (syncData) is merged into them. A class or day the device lacks, or where the server is further
 * along, is taken from the server; history entries are matched by completion time. Then the
 * exercises of the server's classes are fetched in batches and everything is written.
 */
public final class DownloadObserver implements Observer<Object> {
    public final SyncManager syncManager;
    public final DialogSyncData dialog;
    public final String userId;

    public DownloadObserver(SyncManager syncManager, DialogSyncData dialog, String userId) {
        this.syncManager = syncManager;
        this.dialog = dialog;
        this.userId = userId;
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
        syncManager.finishSync(dialog);
    }

    @Override
    public void onComplete() {
        SyncData data = syncManager.syncData;
        List<MyClass> classes = new ArrayList<>();
        List<String> classIds = new ArrayList<>();
        if (data.listMyClass != null) {
            for (MyClass remote : data.listMyClass) {
                MyClass local = syncManager.classes == null ? null : syncManager.classes.get(remote.id);
                if (local == null || remote.lastActiveTime > local.lastActiveTime) {
                    classes.add(remote);
                }
                classIds.add(remote.id);
            }
        }
        List<WorkoutClassDay> days = new ArrayList<>();
        if (data.listClassDay != null) {
            for (WorkoutClassDay remote : data.listClassDay) {
                WorkoutClassDay local = syncManager.workoutDays == null ? null : syncManager.workoutDays.get(remote.id);
                if (local == null || remote.currentExercise > local.currentExercise) {
                    days.add(remote);
                }
            }
        }
        List<ExerciseHistory> histories = new ArrayList<>();
        if (data.listExerciseHistory != null) {
            for (ExerciseHistory remote : data.listExerciseHistory) {
                if (syncManager.historyById == null || !syncManager.historyById.containsKey(remote.completeTime)) {
                    histories.add(remote);
                }
            }
        }
        syncManager.classList = classes;
        syncManager.pendingWorkoutDays = days;
        syncManager.pendingHistories = histories;
        syncManager.uploadInBatches(classIds, dialog);
    }
}
