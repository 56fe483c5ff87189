/*
 * Shows one row per group of workout classes, each with a localized title and a horizontal nested
 * list of that group's classes. onCreateViewHolder inflates the row layout, and the holder binds
 * its views by annotation. onBindViewHolder maps the group's type id to a string resource and
 * builds a fresh MyJoinedItemClassAdapter for the nested list. Every nested list shares one
 * recycled view pool, so item views can be reused across rows. The item adapter reaches this
 * adapter's listener through the row holder, which is how a tapped class gets to the hosting
 * activity.
 */
package com.solmerex.women.homeworkout.myclass;

import android.content.Context;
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
import com.solmerex.women.homeworkout.home.GroupDiscoverHomeModel;
import com.solmerex.women.homeworkout.view.CustomRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.StringDecoder;
import unnamed.ViewHolderItemListener;

public class GroupMyJoinedClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<GroupDiscoverHomeModel> groupItems = new ArrayList<>();
    public GroupClassListener listener;
    public Map<String, GroupDiscoverHomeModel> groupsById = new TreeMap<>();
    public int position = 0;
    /**
     * Given to every nested list set up in onBindViewHolder, so their item views come from one
     * shared pool.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Backing list for getItemCount and onBindViewHolder. It starts empty in the constructor.
     */
    public List<GroupDiscoverHomeModel> groups;

    public GroupMyJoinedClassAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_home)
        public TextView tvGroup;
        @BindView(R.id.recycle_group_item)
        public CustomRecycleView recycleGroupItem;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // The adapter that created this holder
        public GroupMyJoinedClassAdapter getAdapter() {
            return GroupMyJoinedClassAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupMyJoinedClassAdapter.ViewHolder viewHolder = (GroupMyJoinedClassAdapter.ViewHolder) holder;
        GroupDiscoverHomeModel group = groups.get(position);
        // Stays null when the type id matches none of the four compared ids, so the title is set
        // to no text.
        String name = null;
        if (group != null) {
            if (group.getIdType().equals(StringDecoder.decode(-262216639428953L))) {
                name = context.getResources().getString(R.string.abs_workout);
            } else if (group.getIdType().equals(StringDecoder.decode(-262083495442777L))) {
                name = context.getResources().getString(R.string.butt_workout);
            } else if (group.getIdType().equals(StringDecoder.decode(-261933171587417L))) {
                name = context.getResources().getString(R.string.full_body);
            }else if (group.getIdType().equals(StringDecoder.decode(-261800027601241L))) {
                name = context.getResources().getString(R.string.get_toned);
            }
            viewHolder.tvGroup.setText(name);
            List<ClassOverall> workoutClasses = group.getWorkoutClasses();
            // With no classes, the inner list's adapter is cleared so an earlier bind's classes
            // are not shown.
            if (!workoutClasses.isEmpty()) {
                final MyJoinedItemClassAdapter adapter = new MyJoinedItemClassAdapter(context);
                // The listener holds this row's holder, and the item adapter later walks from it
                // to this adapter's listener when a card is tapped.
                adapter.listener = new ViewHolderItemListener(viewHolder);
                if (adapter.classes == null) {
                    adapter.classes = new ArrayList<>();
                }
                // The nested adapter gets its own list filled from the group's classes, so it does
                // not share the group's list object.
                adapter.classes.clear();
                adapter.classes.addAll(workoutClasses);
                adapter.notifyDataSetChanged();
                viewHolder.recycleGroupItem.setRecycledViewPool(recycledViewPool);
                // The nested list scrolls horizontally and is not reversed.
                viewHolder.recycleGroupItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                viewHolder.recycleGroupItem.setAdapter(adapter);
            } else {
                viewHolder.recycleGroupItem.setAdapter(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home, parent, false);
        return new GroupMyJoinedClassAdapter.ViewHolder(view);
    }

    /**
     * Has no methods; the item adapter casts it to ActivityGroupListener to reach the activity.
     */
    public interface GroupClassListener {
    }
}
