package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinclass.AdapterDayInClass;
import com.solmerex.women.homeworkout.process.FragmentProcess;

/**
 * A tap on an open day of the plan selects that day and opens its exercise list.
 */
public class DayItemClickListener implements View.OnClickListener {
    public final AdapterDayInClass.ViewHolder holder;
    public final WorkoutClassDay day;

    public DayItemClickListener(AdapterDayInClass.ViewHolder holder, WorkoutClassDay day) {
        this.holder = holder;
        this.day = day;
    }

    @Override
    public void onClick(View v) {
        // The row's list is the day adapter's RecyclerView; its adapter holds the plan listener.
        ViewParent parent = holder.itemView.getParent();
        if (!(parent instanceof RecyclerView) || !(((RecyclerView) parent).getAdapter() instanceof AdapterDayInClass)) {
            return;
        }
        FragmentProcess.ProcessListener listener = ((AdapterDayInClass) ((RecyclerView) parent).getAdapter()).fragmentListener;
        if (listener instanceof ProcessListenerImpl) {
            FragmentProcess fragment = ((ProcessListenerImpl) listener).fragment;
            fragment.selectedDay = day.dayIndex;
            fragment.openSelectedDay();
        }
    }
}
