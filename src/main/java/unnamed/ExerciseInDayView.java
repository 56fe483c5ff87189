package unnamed;

/**
 * The single-session exercise tab (FragmentExerciseInDay) as FragmentExerciseInDayPresenter sees it.
 */
public interface ExerciseInDayView {
}
