package unnamed;

/**
 * The day exercise list screen (ExerciseInDayActivity) as ExerciseInDayPresenter sees it.
 */
public interface ExerciseInDayActivityView {
}
