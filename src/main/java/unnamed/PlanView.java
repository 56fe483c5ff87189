package unnamed;

import com.solmerex.women.homeworkout.plan.GroupPlanModel;

import java.util.List;

/**
 * What the plans presenter asks of the plans tab.
 */
public interface PlanView {
    void hideLoading();

    void showPlans(List<GroupPlanModel> plans);
}
