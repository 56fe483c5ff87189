package unnamed;

import android.content.Context;

/**
 * Data side of the day exercise list: its view and the workout database.
 */
public class ExerciseInDayPresenter {
    public ExerciseInDayActivityView view;
    public WorkoutDao repository;

    public ExerciseInDayPresenter(Context context, ExerciseInDayActivityView view) {
        this.view = view;
        this.repository = new WorkoutDataManager(context).workoutDao;
    }
}
