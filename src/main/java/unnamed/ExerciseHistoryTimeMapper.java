/*
 * Turns an exercise-history list into a map sorted by completeTime; entries sharing a completeTime
 * keep only the later one in the list. The SyncManager argument is not used.
 */
package unnamed;

import com.solmerex.women.homeworkout.database.entity.ExerciseHistory;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.TreeMap;

public class ExerciseHistoryTimeMapper implements Function<List<ExerciseHistory>, TreeMap<Long, ExerciseHistory>> {

    public ExerciseHistoryTimeMapper(SyncManager syncManager) {}

    @Override
    public TreeMap<Long, ExerciseHistory> apply(List<ExerciseHistory> exerciseHistoryList) {
        TreeMap<Long, ExerciseHistory> treeMap = new TreeMap<>();
        for (ExerciseHistory exerciseHistory: exerciseHistoryList) {
            treeMap.put(exerciseHistory.completeTime, exerciseHistory);
        }
        return treeMap;
    }
}
