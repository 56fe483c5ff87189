/*
 * Drives the outer plans list, turning each GroupPlanModel in groups into one row. A group with a
 * non-empty name becomes a titled row and any other group becomes an ad row. A titled row hosts a
 * nested horizontal list whose GroupPlanItemAdapter and layout manager are rebuilt on every bind
 * from that group's classes. All nested lists share one recycled view pool owned by this adapter.
 * The groups list is filled from outside: PlanFragment replaces its contents and then calls
 * notifyDataSetChanged.
 */
package com.solmerex.women.homeworkout.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupItemListener;

public class GroupPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in every callback. getItemViewType dereferences each entry, so no entry may
     * be null there even though onBindViewHolder checks for null.
     */
    public List<GroupPlanModel> groups;
    public Context context;
    public PlanListener listener;
    /**
     * Created once per adapter and given to every nested list, so card views scrolled out of one
     * group can be reused by another.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_group_item)
        public RecyclerView recycleGroupItem;
        @BindView(R.id.tv_group)
        public TextView tvGroup;
        public final GroupPlanAdapter planAdapter = GroupPlanAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolderAds extends RecyclerView.ViewHolder {

        public ViewHolderAds(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public GroupPlanAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0, the ad row, is used for a null or empty name, and 1, the titled row,
        // otherwise. For example, a group named "Yoga" gives 1. onCreateViewHolder maps these
        // numbers to layouts.
        return TextUtils.isEmpty(groups.get(position).getGroupName()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad rows take the else branch and get no data bound.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            GroupPlanModel model = groups.get(position);
            if (model != null) {
                // A titled row only exists when the name is non-empty, so this check passes for
                // every ViewHolder reached here.
                if (!TextUtils.isEmpty(model.getGroupName())) {
                    viewHolder.tvGroup.setText(model.getGroupName());
                }
                List<ClassOverall> listClassOverall = model.getListClassOverall();
                // An inner adapter is attached only when the group has at least one class. With a
                // null or empty list, this bind clears any previous adapter.
                if (listClassOverall != null && !listClassOverall.isEmpty()) {
                    // A new inner adapter and layout manager are made on each bind, so the nested
                    // list starts fresh every time this row is rebound.
                    GroupPlanItemAdapter adapter = new GroupPlanItemAdapter(context, listClassOverall);
                    adapter.listener = new GroupItemListener(viewHolder);
                    // item views are shared between all groups
                    viewHolder.recycleGroupItem.setRecycledViewPool(recycledViewPool);
                    viewHolder.recycleGroupItem.setLayoutManager(
                            new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    viewHolder.recycleGroupItem.setAdapter(adapter);
                } else {
                    viewHolder.recycleGroupItem.setAdapter(null);
                }
            }
        } else {
            ViewHolderAds viewHolderAds = (ViewHolderAds) holder;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the titled group layout. Any other value, 0 included, inflates the ad
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_ads, parent, false);
            return new ViewHolderAds(view);
        }
    }

    public interface PlanListener {
    }
}
