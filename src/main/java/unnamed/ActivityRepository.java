package unnamed;

/**
 * Holder of the status value WorkoutExercisesParser reads (and does not use) before parsing.
 */
public class ActivityRepository {
    public static int status;
}
