package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

/**
 * The relax day was marked done: the plan is told to reload (event 6) and the day screen closes.
 */
public class SkipRelaxConsumer implements Consumer<Integer> {
    public final ExerciseInDayPresenter presenter;

    public SkipRelaxConsumer(ExerciseInDayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer marked) {
        ExerciseInDayActivity activity = (ExerciseInDayActivity) presenter.view;
        if (activity.viewLoadingFeedback != null) {
            activity.viewLoadingFeedback.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(new EventMessage(6));
        activity.finish();
    }
}
