/*
 * RxJava Function that turns a list of WorkoutClassDay into a map from day id to day.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.functions.Function;

/**
 * Keys the class days by id (a later duplicate replaces an earlier one).
 */
public final class ClassMapper implements Function<List<WorkoutClassDay>, Map<String, WorkoutClassDay>> {
    public final SyncManager syncManager;

    public ClassMapper(SyncManager syncManager) {
        this.syncManager = syncManager;
    }

    @Override
    public Map<String, WorkoutClassDay> apply(List<WorkoutClassDay> days) {
        // A TreeMap keeps entries sorted by id as strings, so "10" comes before "2".
        Map<String, WorkoutClassDay> map = new TreeMap<>();
        for (WorkoutClassDay day : days) {
            // Null days and days without an id are dropped.
            if (day != null && day.id != null) {
                map.put(day.id, day);
            }
        }
        return map;
    }
}
