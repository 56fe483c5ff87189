package unnamed;

import com.solmerex.women.homeworkout.plan.GroupPlanAdapter;
import com.solmerex.women.homeworkout.plan.GroupPlanItemAdapter;

/**
 * Ties a row of plan cards to its group row, through which ClassClickListener reaches the tab.
 */
public final class GroupItemListener implements GroupPlanItemAdapter.ItemListener {
    public final GroupPlanAdapter.ViewHolder holder;

    public GroupItemListener(GroupPlanAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
