/*
 * Groups the records by classId, keeping the order in which each class first appears. Each group
 * is flattened into one header row followed by its records, and that flat list goes to the
 * activity and its adapter before the loading view is hidden. The activity's historyList and
 * adapter.models end up as the same list object, so a change through one is seen by the other.
 */
package unnamed;

import android.view.View;

import com.solmerex.women.homeworkout.statistics.HistoryModel;
import com.solmerex.women.homeworkout.statistics.timeline.HistoryActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * A day's exercise records become the history list: for each class a header row (type 1, the
 * class's calories and time summed) followed by its exercise rows (type 2). An empty day shows
 * the empty view.
 */
public final class HistoryResultConsumer implements Consumer<List<HistoryModel>> {
    public final HistoryActivity activity;

    public HistoryResultConsumer(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<HistoryModel> records) {
        // A LinkedHashMap keeps the classes in the order of their first record, so records A1, B1,
        // A2 give A-header, A1, A2, B-header, B1; a HashMap would not keep that order.
        Map<String, List<HistoryModel>> byClass = new LinkedHashMap<>();
        for (HistoryModel record : records) {
            List<HistoryModel> group = byClass.get(record.classId);
            if (group == null) {
                group = new ArrayList<>();
                byClass.put(record.classId, group);
            }
            // Every record becomes a plain row here, and only the headers built below get type 1.
            record.setType(2);
            group.add(record);
        }
        List<HistoryModel> rows = new ArrayList<>();
        for (List<HistoryModel> group : byClass.values()) {
            // A group exists only once a record was added to it, so get(0) always finds one.
            HistoryModel first = group.get(0);
            // The header takes the class fields, completion time and date of the group's first
            // record; its time, calories and exercise count start at 0 and are summed below.
            HistoryModel header = new HistoryModel(first.classId, first.className, first.classComplete,
                    null, null, 0, 0, 0, first.timeCompleted, first.shortDate);
            header.setType(1);
            for (HistoryModel record : group) {
                header.totalTime += record.totalTime;
                header.totalCalories += record.totalCalories;
                // The count is the number of records in the group: three records with times 10, 20
                // and 30 give totalExercise 3 and totalTime 60.
                header.totalExercise++;
            }
            rows.add(header);
            rows.addAll(group);
        }
        activity.historyList = rows;
        activity.adapter.models = rows;
        activity.adapter.notifyDataSetChanged();
        activity.viewLoading.setVisibility(View.GONE);
        // An empty input makes no groups, so rows is empty and the empty view shows instead of the
        // list.
        activity.viewEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
