/*
 * Displays the home screen as a vertical list of sections, one per GroupDiscoverHomeModel. Each
 * row's ViewHolder builds a horizontal GroupDiscoverItemHomeAdapter over that section's classes.
 * All rows share one RecycledViewPool. The row's idType chooses the header text and whether "see
 * all" shows. The row count is read straight from the public models list, which starts empty and
 * is filled by callers.
 */
package com.solmerex.women.homeworkout.home;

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
import com.solmerex.women.homeworkout.view.CustomRecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ItemHomeListener;
import unnamed.SeeAllClickListener;

public class GroupDiscoverHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After changing this list, callers must notify the adapter, or RecyclerView works from stale
     * positions.
     */
    public List<GroupDiscoverHomeModel> models;
    public AdapterCallback callback;
    public Context context;
    public ItemListener itemListener;
    /**
     * Shared by every inner horizontal list, so item views scrolled out of one section can be
     * reused by another.
     */
    public final RecyclerView.RecycledViewPool viewPool =
            new RecyclerView.RecycledViewPool();


    public GroupDiscoverHomeAdapter(Context context) {
        this.context = context;
        this.models = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates adapter_home and gets a ViewHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            // Throws IndexOutOfBoundsException if position is outside models.
            GroupDiscoverHomeModel groupDiscoverHomeModel = models.get(position);
            holder1.data(groupDiscoverHomeModel);
        } else {
            // Ad rows have nothing to bind
            Objects.requireNonNull((ViewHolderAds) holder);
        }
    }


    public interface ItemListener {
    }

    public interface AdapterCallback {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_group_home)
        public TextView tvGroup;
        @BindView(R.id.view_divider)
        public View vGroup;
        @BindView(R.id.tv_see_all)
        public TextView tvSeeAll;
        @BindView(R.id.recycle_group_item)
        public CustomRecycleView recycleGroupItem;
        public final GroupDiscoverHomeAdapter homeAdapter = GroupDiscoverHomeAdapter.this;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before tvSeeAll is used on the next line, since the binding assigns it.
            ButterKnife.bind(this, itemView);
            tvSeeAll.setOnClickListener(new SeeAllClickListener(this));

        }

        public void data(GroupDiscoverHomeModel item) {
            // A null item returns without touching the views, so a recycled holder keeps showing
            // its previous section.
            if (item == null) {
                return;
            }
            List<ClassOverall> workoutClasses = item.getWorkoutClasses();
            // A null or empty class list hides the header and "see all". The inner list drops its
            // previous adapter.
            if (workoutClasses == null || workoutClasses.isEmpty()) {
                recycleGroupItem.setAdapter(null);
                setGroupVisible(false);
                setSeeAllVisible(false);
                return;
            }

            // A new inner adapter is made on every bind, and the section's idType is passed to it.
            GroupDiscoverItemHomeAdapter groupHomeItemAdapter = new GroupDiscoverItemHomeAdapter(context, workoutClasses, item.getIdType());

            groupHomeItemAdapter.listener = new ItemHomeListener(this);
            // Set before the adapter, so the inner list creates its item views through the shared
            // pool.
            recycleGroupItem.setRecycledViewPool(viewPool);
            recycleGroupItem.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recycleGroupItem.setAdapter(groupHomeItemAdapter);
            String name = item.getIdType();
            String title = "";
            // idType must be non-null, since a switch on a null String throws
            // NullPointerException. "title_popular" and "title_recommend" get their own titles
            // with "see all" hidden, and any other id, such as "my_classes", gets the all_my_class
            // title with "see all" shown.
            switch (name) {
                default:
                    title = context.getResources().getString(R.string.all_my_class);
                    setSeeAllVisible(true);
                    break;
                case "title_popular":
                    title = context.getResources().getString(R.string.all_popular);
                    setSeeAllVisible(false);

                    break;
                case "title_recommend":
                    title = context.getResources().getString(R.string.all_Recommended);
                    setSeeAllVisible(false);
                    break;
            }


            tvGroup.setText(title);
            // Shown again because an earlier bind of this recycled holder with an empty list may
            // have hidden it.
            setGroupVisible(true);
        }

        /**
         * Divider and title are always shown or hidden together. Null fields are skipped, so a
         * call after unbind does not throw.
         */
        public final void setGroupVisible(boolean visible) {
            if (vGroup != null) {
                vGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (tvGroup != null) {
                tvGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        public final void setSeeAllVisible(boolean visible) {
            if (tvSeeAll != null) {
                tvSeeAll.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    public class ViewHolderAds extends RecyclerView.ViewHolder {

        protected ViewHolderAds() {
            super(null);
        }

    }
}
