package unnamed;

import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;

import java.util.List;

/**
 * The plan tab (FragmentProcess) as its presenter sees it.
 */
public interface ProcessView {
    void showDays(List<WorkoutClassDay> days);

    void showEmptyState(boolean animate);

    void hideLoading();
}
