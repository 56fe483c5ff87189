/*
 * Adapter that shows achievements as icons only, each in the same profile cell layout. Each icon
 * is the enabled or disabled drawable for the achievement's index, chosen by whether it is
 * complete.
 */
package com.solmerex.women.homeworkout.achievement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;

public class AchievementProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and initially empty; the adapter shows whatever this list holds, and every element is
     * bound as an achievement cell.
     */
    public List<UserAchievement> achievements;
    public Context context;

    public AchievementProfileAdapter(Context context) {
        this.context = context;
        achievements = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_achievement_profile, parent, false);
        return new ViewHolderAchievement(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolderAchievement holder = (ViewHolderAchievement) viewHolder;
        // A null entry is skipped and its cell keeps whatever image it had before.
        UserAchievement achievement = achievements.get(i);
        if (achievement != null) {
            if (holder.ivIcon != null) {
                holder.ivIcon.setImageResource(achievement.isComplete()
                        ? AppUtils.getAchievementDrawableEnabled(achievement.getAchievementIndex())
                        : AppUtils.getAchievementDrawableDisabled(achievement.getAchievementIndex()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads the field directly, so it must not be set to null.
        return achievements.size();
    }

    public class ViewHolderAchievement extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;

        public ViewHolderAchievement(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
