/*
 * RecyclerView adapter that shows achievements mixed with section titles. getItemViewType maps
 * title rows to type 0 and all others to type 1. onCreateViewHolder inflates the matching layout
 * for that type, and onBindViewHolder fills it. Title rows show a name and a top divider.
 * Achievement rows show an icon that depends on completion, a name and a level badge.
 * setAchievements replaces the contents with a copy and redraws the whole list.
 */
package com.solmerex.women.homeworkout.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AchievementClickListener;
import androidx.core.content.ContextCompat;
import unnamed.AppUtils;

public class AchievementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and always non-null after construction; setAchievements fills it by
     * copying.
     */
    public List<UserAchievement> achievements;
    public Context context;
    /**
     * Set by the hosting screen; the interface declares no methods.
     */
    public AchievementListener listener;

    public interface AchievementListener {
    }

    public AchievementAdapter(Context context) {
        this.context = context;
        achievements = new ArrayList<>();
    }

    /**
     * A null argument counts as an empty list. Items are copied into the adapter's own list, so
     * the caller's list is never changed. notifyDataSetChanged then redraws every row.
     */
    public void setAchievements(List<UserAchievement> achievements) {
        if (achievements == null) {
            achievements = new ArrayList<>();
        }
        if (this.achievements == null) {
            this.achievements = new ArrayList<>();
        }
        this.achievements.clear();
        this.achievements.addAll(achievements);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the title layout and holder; any other value gets the achievement cell.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_achievement_title, parent, false);
            return new AchievementAdapter.ViewHolderTitle(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_achievement, parent, false);
            return new AchievementAdapter.ViewHolderAchievement(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each element must be non-null, because isTitle() is called on it.
        return achievements.get(position).isTitle() ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int type = getItemViewType(i);
        if (type == 0) {
            ViewHolderTitle holder = (ViewHolderTitle) viewHolder;
            UserAchievement achievement = achievements.get(i);
            if (holder.tvTitle != null && achievement != null) {
                holder.tvTitle.setText(achievement.getAchName());
            }
            if (holder.viewDividerTop != null) {
                // The divider is hidden only on the first row. A title at position 0 shows no
                // divider; a title at position 5 shows one.
                holder.viewDividerTop.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            ViewHolderAchievement holder = (ViewHolderAchievement) viewHolder;
            UserAchievement achievement = achievements.get(i);
            if (achievement != null) {
                if (holder.ivIcon != null) {
                    // The same achievement index picks either the enabled drawable or the disabled
                    // one, depending on completion.
                    holder.ivIcon.setImageResource(achievement.isComplete()
                            ? AppUtils.getAchievementDrawableEnabled(achievement.getAchievementIndex())
                            : AppUtils.getAchievementDrawableDisabled(achievement.getAchievementIndex()));
                }
                if (holder.tvName != null) {
                    holder.tvName.setText(achievement.getAchName());
                    holder.tvName.setTextColor(ContextCompat.getColor(context, achievement.isComplete() ? R.color.app_black : R.color.color_text));
                }

                List<Integer> list = achievement.getListLevel();
                // Visibility is reset first, because a recycled holder may come from a row that
                // hid the badge.
                holder.ivAchCount.setVisibility(View.VISIBLE);
                // The badge shows levels. A list of size 2 gives the x2 image and text, and size 3
                // gives x3. Null or any other size (0, 1, 4) hides the image and clears the text.
                if (list != null && list.size() == 2) {
                    holder.ivAchCount.setImageResource(R.drawable.ic_ach_count_2);
                    holder.tvAchCount.setText("x2");
                } else if (list != null && list.size() == 3) {
                    holder.ivAchCount.setImageResource(R.drawable.ic_ach_count_3);
                    holder.tvAchCount.setText("x3");
                } else {
                    holder.ivAchCount.setVisibility(View.GONE);
                    holder.tvAchCount.setText("");
                }

                // Each bind gives the row a new listener that carries this holder and achievement.
                holder.itemView.setOnClickListener(new AchievementClickListener(holder, achievement));
            }
        }
    }

    @Override
    public int getItemCount() {
        return achievements.size();
    }

    /**
     * ButterKnife.bind fills the annotated view fields through the generated binding for this
     * holder.
     */
    public class ViewHolderAchievement extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_ach_count)
        public ImageView ivAchCount;
        @BindView(R.id.tv_ach_count)
        public TextView tvAchCount;

        public ViewHolderAchievement(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for section title rows; its fields are filled by the matching generated binding.
     */
    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.view_divider_top)
        public View viewDividerTop;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
