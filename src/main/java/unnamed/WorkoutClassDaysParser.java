package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Parses a class's days response (a JSON array of days, each with its exercises).
 */
public final class WorkoutClassDaysParser implements Function<String, List<WorkoutClassDay>> {
    public static final WorkoutClassDaysParser INSTANCE = new WorkoutClassDaysParser();

    @Override
    public List<WorkoutClassDay> apply(String json) {
        return AppUtils.fromJsonArray(json, WorkoutClassDay[].class);
    }
}
