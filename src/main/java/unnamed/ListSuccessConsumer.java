package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Keeps the local exercise history, keyed by completion time, for a merge with the server copy.
 */
public final class ListSuccessConsumer implements Consumer<Map<Long, ExerciseHistory>> {
    public final SyncManager syncManager;

    public ListSuccessConsumer(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void accept(Map<Long, ExerciseHistory> historyById) {
        syncManager.historyById = historyById;
    }
}
