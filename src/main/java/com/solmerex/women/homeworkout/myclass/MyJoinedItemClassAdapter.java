/*
 * Lists the classes of one group as cards, each with a banner, name, duration text, level icons,
 * premium badge and progress. onBindViewHolder fills a card from its ClassOverall. It then looks
 * up the user's stored record and exercise count through the data manager to choose between hidden
 * progress, a percentage ring and a done icon. A tap on a card follows the item listener back to
 * the group adapter's listener and opens the class detail screen with the class as an extra. The
 * owner sets classes and listener before the list is shown.
 */
package com.solmerex.women.homeworkout.myclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityGroupListener;
import unnamed.AppUtils;
import unnamed.IntentUtils;
import unnamed.ViewHolderItemListener;
import unnamed.WorkoutDataManager;

public class MyJoinedItemClassAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Set by the group adapter to a ViewHolderItemListener; clickItem casts it to that type.
     */
    public ItemClickListener listener;
    public List<ClassOverall> classes;
    /**
     * Created with the adapter and used on every bind for the stored class record and exercise
     * count.
     */
    public WorkoutDataManager dataManager;

    private final int defaultType = 0;
    private final int singleType = 1;

    public interface ItemClickListener {

    }

    public MyJoinedItemClassAdapter(Context context) {
        this.context = context;
        classes = new ArrayList<>();
        dataManager = new WorkoutDataManager(this.context);
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Exactly one class gives singleType; zero classes or more than one give defaultType.
        return classes.size() == 1 ? singleType : defaultType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ClassOverall classOverall = classes.get(position);
        if (classOverall != null) {
            // Stored on the holder so a later tap can pass this class to the detail screen.
            viewHolder.overall= classOverall;
            if(viewHolder.ivPremium!=null) {
                viewHolder.ivPremium.setVisibility((classOverall.isPremium)?View.VISIBLE:View.GONE);
            }

            int drawableId = IntentUtils.getBannerResId(classOverall.id);
            // A resource id of 0 means no banner, so the image is cleared.
            if (viewHolder.ivBanner != null) {
                viewHolder.ivBanner.setImageResource(drawableId);
            }

            if (viewHolder.tvLevelClass != null) {
                viewHolder.tvLevelClass.setText(classOverall.name);
            }

            int totalTime = classOverall.totalTime;
            int totalDay = classOverall.totalDay;
            // totalTime is in milliseconds; for example, 90000 gives 1.5 minutes, which is passed
            // to AppUtils.roundToInt for the total-minutes text.
            double minutes = totalTime / (60 * 1000.0);
            // One day or fewer shows only total minutes and hides the level icons. A whole number
            // of weeks shows weeks with levels hidden: 14 days gives 2 and the plural string, and
            // 7 gives 1 and the singular. Any other count, such as 10, shows days and the level
            // icons.
            if (totalDay <= 1) {
                viewHolder.setLevelsVisible(false);
                viewHolder.tvMinutePerDay.setText(context.getString(R.string.minute_total, String.valueOf(AppUtils.roundToInt(minutes))));
            } else {
                if (totalDay % 7 == 0) {
                    viewHolder.setLevelsVisible(false);
                    int totalW = totalDay/7;
                    viewHolder.tvMinutePerDay.setText(context.getString((totalW > 1) ?
                            R.string.all_total_weeks : R.string.all_total_week, totalW));
                }else{
                    viewHolder.tvMinutePerDay.setText(context.getString( R.string.all_total_day, totalDay));
                    viewHolder.setLevelsVisible(true);
                    int difficultLevel = classOverall.level;
                    // All three icons are deselected first, so a recycled holder keeps no
                    // selection from its previous class.
                    if (viewHolder.ivAdvanced != null) {
                        viewHolder.ivAdvanced.setSelected(false);
                    }
                    if(viewHolder.ivBeginner!=null){
                        viewHolder.ivBeginner.setSelected(false);
                    }
                    if(viewHolder.ivIntermediate!=null){
                        viewHolder.ivIntermediate.setSelected(false);
                    }
                    // Level 0 selects one icon and level 1 selects two. Any other value, including
                    // negatives, selects all three, filling from beginner upward.
                    if (difficultLevel == 0) {
                        if(viewHolder.ivBeginner!=null){
                            viewHolder.ivBeginner.setSelected(true);
                        }
                    } else if (difficultLevel == 1) {
                        if(viewHolder.ivBeginner!=null){
                            viewHolder.ivBeginner.setSelected(true);
                        }
                        if(viewHolder.ivIntermediate!=null){
                            viewHolder.ivIntermediate.setSelected(true);
                        }
                    } else {
                        if (viewHolder.ivAdvanced != null) {
                            viewHolder.ivAdvanced.setSelected(true);
                        }
                        if(viewHolder.ivBeginner!=null){
                            viewHolder.ivBeginner.setSelected(true);
                        }
                        if(viewHolder.ivIntermediate!=null){
                            viewHolder.ivIntermediate.setSelected(true);
                        }
                    }
                }
            }
            MyClass myClass = null;
            String classId = classOverall.id;
            // An empty or null id skips the lookup, which leaves myClass null and progress
            // invisible.
            if (!TextUtils.isEmpty(classId)) {
                try {
                    // A failed lookup is only printed, and the card is drawn as if the class had
                    // no stored record.
                    myClass = dataManager.workoutDao.getClassByKey(classId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (myClass == null) {
                viewHolder.viewProgress.setVisibility(View.INVISIBLE);
            } else {
                // Progress is made visible only for joined classes; otherwise it is hidden while
                // keeping its space.
                if (myClass.isJoined) {
                    viewHolder.viewProgress.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewProgress.setVisibility(View.INVISIBLE);
                }
                viewHolder.ivDone.setVisibility(View.GONE);
                int exerciseCount = 0;
                try {
                    // If counting fails, the count stays 0 and the card shows zero progress.
                    exerciseCount = dataManager.workoutDao.countExercises(classOverall.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For example, 6 counted exercises out of 20 give 600 / 20 = 30.0. formatDecimal1
                // formats this value and a percent sign is appended.
                double percent = (double) (exerciseCount * 100) / classOverall.totalExercice;
                if (viewHolder.tvPercent != null) {
                    // A completed class replaces the percentage and ring with the done icon.
                    // Otherwise the percentage and ring are shown, and the done icon is hidden.
                    if(myClass.isComplete){
                        viewHolder.tvPercent.setVisibility(View.GONE);
                        viewHolder.circleProgress.setVisibility(View.GONE);
                        viewHolder.ivDone.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvPercent.setText(String.format("%s%%", AppUtils.formatDecimal1(percent)));
                        viewHolder.tvPercent.setVisibility(View.VISIBLE);
                        viewHolder.circleProgress.setVisibility(View.VISIBLE);
                        viewHolder.ivDone.setVisibility(View.GONE);
                    }
                    if(viewHolder.circleProgress!=null){
                        viewHolder.circleProgress.setMaxValue(classOverall.totalExercice);
                        // With no exercises counted, the ring is given 0.001 instead of 0, with
                        // the class's exercise total as its maximum.
                        float exerciseToFloat = (exerciseCount==0)?0.001f:exerciseCount;
                        viewHolder.circleProgress.setValue(exerciseToFloat);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_my_joined_class, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        public AppCompatImageView ivBanner;
        @BindView(R.id.tv_level_class)
        public CustomTextView tvLevelClass;
        @BindView(R.id.view_progress)
        public RelativeLayout viewProgress;
        @BindView(R.id.circle_progress)
        public CircleProgress circleProgress;
        @BindView(R.id.tv_percent)
        public CustomTextView tvPercent;
        @BindView(R.id.iv_done)
        public ImageView ivDone;
        @BindView(R.id.tv_minute_per_day)
        public CustomTextView tvMinutePerDay;
        @BindView(R.id.iv_beginner)
        public AppCompatImageView ivBeginner;
        @BindView(R.id.iv_intermediate)
        public AppCompatImageView ivIntermediate;
        @BindView(R.id.iv_advanced)
        public AppCompatImageView ivAdvanced;
        @BindView(R.id.iv_premium)
        public AppCompatImageView ivPremium;

        public ClassOverall overall;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        // Opens the class detail screen through the group adapter's listener
        @OnClick({R.id.view_root})
        protected void clickItem() {
            ItemClickListener itemListener = listener;
            if (itemListener != null) {
                // The chain runs from the item listener to the group row holder, then to its
                // adapter and that adapter's listener. That listener is cast to
                // ActivityGroupListener, whose activity starts the detail screen.
                GroupMyJoinedClassAdapter.GroupClassListener groupListener =
                        ((ViewHolderItemListener) itemListener).groupHolder.getAdapter().listener;
                if (groupListener != null) {
                    Activity activity = ((ActivityGroupListener) groupListener).activity;
                    Intent intent = new Intent(activity, ClassDetailActivity.class);
                    // The class goes in under the key "key_data_class", and the detail screen must
                    // read it back by that same key.
                    intent.putExtra("key_data_class", overall);
                    activity.startActivity(intent);
                }
            }
        }

        /**
         * Shows or hides all three level icons together. A failure, such as an unbound icon, is
         * printed instead of thrown, and icons set before the failure keep their new visibility.
         */
        public final void setLevelsVisible(boolean isShow) {
            try {
                ivBeginner.setVisibility(isShow ? View.VISIBLE : View.GONE);
                ivIntermediate.setVisibility(isShow ? View.VISIBLE : View.GONE);
                ivAdvanced.setVisibility(isShow ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
