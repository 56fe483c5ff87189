package unnamed;

import com.solmerex.women.homeworkout.database.entity.MyClass;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Keeps the local classes (by id) read for a sync.
 */
public final class ClassSuccessConsumer implements Consumer<Map<String, MyClass>> {
    public final SyncManager syncManager;

    public ClassSuccessConsumer(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void accept(Map<String, MyClass> classes) {
        syncManager.classes = classes;
    }
}
