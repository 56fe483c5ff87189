/*
 * Turns each batch response of a sync into WorkoutExercise rows added to the SyncManager's shared
 * list. A bad status, a decryption error or a parse error sets the downloadFailed flag instead.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solmerex.women.homeworkout.database.entity.WorkoutExercise;

import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * One batch answer of a sync: the classes' exercises (encrypted JSON), collected for the local database. Any
 * other answer marks the sync as failed.
 */
public final class DownloadBatchConsumer implements Consumer<Response<String>> {
    public final SyncManager syncManager;

    public DownloadBatchConsumer(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public void accept(Response<String> response) {
        // A null response, or any status but 200, flags the sync without touching the list.
        if (response == null || response.code() != 200) {
            syncManager.downloadFailed = true;
            return;
        }
        try {
            String json = new String(AppUtils.decryptAes(response.body(), StringDecoder.decode(-258248089647449L)));
            List<WorkoutExercise> items = new Gson().fromJson(json, new TypeToken<List<WorkoutExercise>>() {
            }.getType());
            // Gson returns null for empty input, so such a batch adds nothing.
            if (items != null) {
                // The lock is the SyncManager itself, so code that synchronizes on it sees each
                // batch added whole.
                synchronized (syncManager) {
                    syncManager.workoutExercises.addAll(items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            syncManager.downloadFailed = true;
        }
    }
}
