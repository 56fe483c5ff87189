package unnamed;

/**
 * The single-session exercise tab (FragmentExerciseInDay) as ExerciseInDayPresenter2 sees it.
 */
public interface ExerciseInDayView {
}
