package unnamed;

/**
 * The screen ExerciseHistorySaver reports to (VideoPlayerActivity).
 */
public interface VideoPlayerHost {
}
