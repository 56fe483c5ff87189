/*
 * Opens the class detail screen when a class item in the plan list is tapped. The click walks from
 * the item's view holder to its adapter's listener, then to the group adapter's listener, to reach
 * the owning PlanFragment. It records the tapped class there and, when that class is not null,
 * starts ClassDetailActivity with the class and an event name as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.plan.GroupPlanAdapter;
import com.solmerex.women.homeworkout.plan.GroupPlanItemAdapter;
import com.solmerex.women.homeworkout.plan.PlanFragment;

public final class ClassClickListener implements View.OnClickListener {
    public final ClassOverall classOverall;
    public final GroupPlanItemAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Each step stops quietly at a null listener; a listener of a type other than
        // GroupItemListener or PlanAdapterListener makes the cast throw ClassCastException.
        GroupPlanItemAdapter.ItemListener itemListener = this.holder.adapter.listener;
        if (itemListener != null) {
            GroupPlanAdapter.PlanListener groupListener = ((GroupItemListener) itemListener).holder.planAdapter.listener;
            if (groupListener != null) {
                PlanFragment fragment = ((PlanAdapterListener) groupListener).fragment;
                // selectedClass is assigned even when null, clearing any earlier selection, and
                // the intent then reads the class back from the fragment.
                fragment.selectedClass = this.classOverall;
                if (this.classOverall != null) {
                    Intent intent = new Intent(fragment.context, ClassDetailActivity.class);
                    intent.putExtra("key_data_class", fragment.selectedClass);
                    intent.putExtra("intent_event", "JOIN_CLASS_FROM_EXPLORE");
                    fragment.startActivity(intent);
                }
            }
        }
    }

    public ClassClickListener(final GroupPlanItemAdapter.ViewHolder holder, final ClassOverall classOverall) {
        super();
        this.holder = holder;
        this.classOverall = classOverall;
    }
}
