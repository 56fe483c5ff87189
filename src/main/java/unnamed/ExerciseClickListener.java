/*
 * Plays one of two roles, set by the constructor. A row instance forwards a tap to the listener
 * held by the row's adapter; a fragment instance is such a listener and starts the workout at the
 * tapped exercise.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.homeworkout.exercise.exerciseinday.AdapterExerciseInDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayModel;
import com.solmerex.women.homeworkout.exercise.exerciseinday.FragmentExerciseInDay;

/**
 * Exercise rows of the day list: a row tap goes to the adapter's listener; the single-session tab
 * listens and starts the workout at the tapped exercise.
 */
public class ExerciseClickListener implements View.OnClickListener, AdapterExerciseInDay.OnItemClickListener {
    /**
     * Only the first constructor sets this; that instance leaves holder and item null, and the
     * second constructor leaves this null.
     */
    public FragmentExerciseInDay fragment;
    public AdapterExerciseInDay.ViewHolder holder;
    public ExerciseInDayModel item;

    public ExerciseClickListener(FragmentExerciseInDay fragment) {
        this.fragment = fragment;
    }

    public ExerciseClickListener(AdapterExerciseInDay.ViewHolder holder, ExerciseInDayModel item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter is found through the row's current parent. A row no longer in an
        // AdapterExerciseInDay list, or an adapter without a listener, makes the tap do nothing.
        ViewParent parent = holder.itemView.getParent();
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getAdapter() instanceof AdapterExerciseInDay) {
            AdapterExerciseInDay adapter = (AdapterExerciseInDay) ((RecyclerView) parent).getAdapter();
            if (adapter.listener != null) {
                adapter.listener.onItemClick(item);
            }
        }
    }

    @Override
    public void onItemClick(ExerciseInDayModel item) {
        fragment.startExercise(item);
    }
}
