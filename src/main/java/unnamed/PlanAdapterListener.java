package unnamed;

import com.solmerex.women.homeworkout.plan.GroupPlanAdapter;
import com.solmerex.women.homeworkout.plan.PlanFragment;

/**
 * The plans adapter's listener: the tab that opens a tapped class (ClassClickListener).
 */
public final class PlanAdapterListener implements GroupPlanAdapter.PlanListener {
    public final PlanFragment fragment;

    public PlanAdapterListener(PlanFragment fragment) {
        this.fragment = fragment;
    }
}
