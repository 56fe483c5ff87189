/*
 * Stores the loaded history list on the SyncManager, where later upload steps read it. Each call
 * replaces whatever list was stored before.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Keeps the local exercise history read for an upload.
 */
public final class HistorySuccessConsumer implements Consumer<List<ExerciseHistory>> {
    public final SyncManager syncManager;

    public HistorySuccessConsumer(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void accept(List<ExerciseHistory> histories) {
        syncManager.histories = histories;
    }
}
