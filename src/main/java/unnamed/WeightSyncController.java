package unnamed;

/**
 * Holds the DAO that WorkoutDataManager.saveWeight writes weight records through.
 */
public class WeightSyncController {
    public final WorkoutDao workoutDao;

    public WeightSyncController(WorkoutDao workoutDao) {
        this.workoutDao = workoutDao;
    }
}
