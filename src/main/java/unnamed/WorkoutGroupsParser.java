package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutGroup;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Parses the groups response (a JSON array of groups, each with its classes).
 */
public final class WorkoutGroupsParser implements Function<String, List<WorkoutGroup>> {
    public static final WorkoutGroupsParser INSTANCE = new WorkoutGroupsParser();

    @Override
    public List<WorkoutGroup> apply(String json) {
        return AppUtils.fromJsonArray(json, WorkoutGroup[].class);
    }
}
