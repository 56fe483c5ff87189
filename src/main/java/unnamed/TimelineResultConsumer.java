/*
 * Hides the loading view if the layout has one, then replaces the adapter's rows with the
 * delivered list, so a repeated delivery never duplicates rows.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.statistics.StatisticModel;
import com.solmerex.women.homeworkout.statistics.timeline.TimeLineActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * The timeline's days (one row each, oldest first) go into its list.
 */
public final class TimelineResultConsumer implements Consumer<List<StatisticModel>> {
    public final TimeLineActivity activity;

    public TimelineResultConsumer(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<StatisticModel> statistics) {
        if (activity.viewLoading != null) {
            activity.viewLoading.setVisibility(View.GONE);
        }
        activity.adapter.items.clear();
        // A null list leaves the timeline empty rather than failing; the clear above still runs.
        if (statistics != null) {
            activity.adapter.items.addAll(statistics);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
