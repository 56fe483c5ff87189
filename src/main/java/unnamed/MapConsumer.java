/*
 * Stores each emitted value as the SyncManager's workoutDays map, replacing the previous one. A
 * value that is not a Map throws ClassCastException.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class MapConsumer implements Consumer {
    public final SyncManager syncManager;

    public MapConsumer(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public final void accept(Object obj) {
        this.syncManager.workoutDays = (Map) obj;
    }
}
