/*
 * Renders one group's classes as cards inside a nested horizontal list. Each ClassOverall gives
 * one card with a banner, name, joined count, a duration line, level icons, a rating and a premium
 * badge, plus a click listener built from the holder and the class. A group with exactly one class
 * shows it in the full card layout; otherwise every card uses the regular layout. The class list
 * is read by position and never changed here.
 */
package com.solmerex.women.homeworkout.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;

import java.util.List;

import unnamed.AppDataManager;
import unnamed.AppUtils;
import unnamed.ClassClickListener;
import unnamed.IntentUtils;
import unnamed.WorkoutDataManager;

public class GroupPlanItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * The same list object the group model returns, not a copy.
     */
    public List<ClassOverall> overalls;
    /**
     * Set by GroupPlanAdapter after construction. It is not read in this class.
     */
    public ItemListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final GroupPlanItemAdapter adapter = GroupPlanItemAdapter.this;

        @BindView(R.id.iv_banner)
        public ImageView ivBanner;
        @BindView(R.id.tv_class_name)
        public TextView tvClassName;
        @BindView(R.id.tv_exercise_per_day)
        public TextView tvJoined;
        @BindView(R.id.tv_minute_per_day)
        public TextView tvMinutePerDay;
        @BindView(R.id.iv_beginner)
        public AppCompatImageView ivBeginner;
        @BindView(R.id.iv_intermediate)
        public AppCompatImageView ivIntermediate;
        @BindView(R.id.iv_advanced)
        public AppCompatImageView ivAdvanced;
        @BindView(R.id.tv_rate)
        public AppCompatTextView tvRate;
        @BindView(R.id.iv_star)
        public ImageView ivStar;
        @BindView(R.id.iv_premium)
        public AppCompatImageView ivPremium;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        // 0 beginner, 1 intermediate, anything else advanced
        public final void setLevel(int level) {
            // Clearing all three icons first lets a recycled card drop its old level. Selection is
            // cumulative: level 1 selects beginner and intermediate, and any other level than 0 or
            // 1, for example 5 or -1, selects all three.
            if (ivAdvanced != null) {
                ivAdvanced.setSelected(false);
            }
            if (ivBeginner != null) {
                ivBeginner.setSelected(false);
            }
            if (ivIntermediate != null) {
                ivIntermediate.setSelected(false);
            }

            if (level == 0) {
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
            } else if (level == 1) {
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
            } else {
                if (ivAdvanced != null) {
                    ivAdvanced.setSelected(true);
                }
                if (ivBeginner != null) {
                    ivBeginner.setSelected(true);
                }
                if (ivIntermediate != null) {
                    ivIntermediate.setSelected(true);
                }
            }
        }

        /**
         * GONE frees the icons' space. Only cards lasting more than one day show them.
         */
        public final void setLevelIconsVisible(boolean visible) {
            if (ivBeginner != null) {
                ivBeginner.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (ivIntermediate != null) {
                ivIntermediate.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            if (ivAdvanced != null) {
                ivAdvanced.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public GroupPlanItemAdapter(Context context, List<ClassOverall> overalls) {
        this.context = context;
        this.overalls = overalls;

        new WorkoutDataManager(context);
        AppDataManager.getInstance(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size, not on the position. With one class, its card is type
        // 1 (full layout); with two or more classes, every card is type 0.
        return overalls.size() == 1 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return overalls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder instances.
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassOverall overall = overalls.get(position);
        // A null entry returns early, so a recycled card keeps whatever its previous bind showed.
        if (overall == null) {
            return;
        }
        viewHolder.ivPremium.setVisibility(overall.isPremium ? View.VISIBLE : View.GONE);
        // When the lookup yields 0 no image is set, so a recycled card keeps its old banner.
        int bannerRes = IntentUtils.getBannerResId(overall.id);
        if (viewHolder.ivBanner != null && bannerRes != 0) {
            viewHolder.ivBanner.setImageResource(bannerRes);
        }
        if (viewHolder.tvClassName != null) {
            viewHolder.tvClassName.setText(overall.name);
        }
        // The line is hidden only when the count's text is exactly "0". The text is set in either
        // case.
        viewHolder.tvJoined.setVisibility(
                TextUtils.equals(String.valueOf(overall.memberJoined), "0") ? View.GONE : View.VISIBLE);
        viewHolder.tvJoined.setText(context.getString(R.string.joined_total, String.valueOf(overall.memberJoined)));

        // totalTime is in milliseconds
        double minutes = overall.totalTime / 60000.0;
        int totalDay = overall.totalDay;
        // Three duration cases follow. A total of 0 or 1 day, or less, shows total minutes without
        // level icons. A multiple of 7 days shows weeks, and any other count shows days. For
        // example, totalTime 1,530,000 ms is 25.5 minutes before AppUtils.roundToInt.
        if (totalDay <= 1) {
            viewHolder.setLevelIconsVisible(false);
            viewHolder.tvMinutePerDay.setText(context.getString(R.string.minute_total,
                    String.valueOf(AppUtils.roundToInt(minutes))));
        } else if (totalDay % 7 == 0) {
            viewHolder.setLevelIconsVisible(true);
            viewHolder.setLevel(overall.level);
            // For example, 14 days give 2 weeks and the plural string, while 7 days give 1 and the
            // singular string.
            int weeks = totalDay / 7;
            viewHolder.tvMinutePerDay.setText(context.getString(
                    weeks > 1 ? R.string.all_total_weeks : R.string.all_total_week, weeks));
        } else {
            // Here totalDay is above 1 and not a multiple of 7. For example, 10 shows 10 days.
            viewHolder.tvMinutePerDay.setText(context.getString(R.string.all_total_day, totalDay));
            viewHolder.setLevelIconsVisible(true);
            viewHolder.setLevel(overall.level);
        }

        String avgRating = overall.avgRating;
        String rating;
        if (avgRating != null) {
            // avgRating is text parsed with Double.parseDouble, so a non-numeric value throws
            // NumberFormatException here.
            rating = AppUtils.formatDecimal1(Double.parseDouble(avgRating));
        } else {
            rating = "0";
        }
        if (viewHolder.tvRate != null) {
            // The rating and the star are hidden with INVISIBLE, which keeps their space, when the
            // rating text is exactly "0". That is always the case for a null avgRating.
            viewHolder.tvRate.setVisibility(TextUtils.equals(rating, "0") ? View.INVISIBLE : View.VISIBLE);
        }
        if (viewHolder.ivStar != null) {
            viewHolder.ivStar.setVisibility(TextUtils.equals(rating, "0") ? View.INVISIBLE : View.VISIBLE);
        }
        viewHolder.tvRate.setText(context.getString(R.string.rate_total, rating));
        // The listener is replaced on every bind so it always carries the class now shown.
        viewHolder.itemView.setOnClickListener(new ClassClickListener(viewHolder, overall));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 uses the regular card and any other type the full card. Both inflate into the
        // same ViewHolder.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_item, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_item_full, parent, false);
        }
        return new ViewHolder(view);
    }

    public interface ItemListener {
    }
}
