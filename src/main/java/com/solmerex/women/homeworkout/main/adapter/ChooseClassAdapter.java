/*
 * Lists ClassOverall entries in a RecyclerView, choosing one of two row layouts per entry from
 * IntentUtils.isKnownGroup on its id. onBindViewHolder hands each entry to ViewHolder.bindData,
 * which fills the banner, name, level markers and per-day averages. It then reads the class's join
 * and completion state from the shared WorkoutDataManager to show either a progress ring with a
 * percentage or a done icon. A click on a row goes through clickItem, which opens MainActivity for
 * that class and finishes the activity held by the listener.
 */
package com.solmerex.women.homeworkout.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.main.activity.MainActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.SuggestionClickListener;
import unnamed.IntentUtils;
import unnamed.AppUtils;
import unnamed.WorkoutDataManager;

public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.ViewHolder> {
    /**
     * Shared by all holders and queried synchronously in every bindData call.
     */
    public WorkoutDataManager database;
    /**
     * Backing list; adapter positions index straight into it, and it starts empty.
     */
    public List<ClassOverall> classes;
    /**
     * Left null unless assigned; a null listener turns row clicks into no-ops.
     */
    public ItemClickListener listener;
    public Context context;

    public ChooseClassAdapter(Context context, String tabName) {
        this.context = context;
        classes = new ArrayList<>();
        database = new WorkoutDataManager(context);
    }


    @Override
    public int getItemCount() {
        return classes.size();
    }

    @Override
    public int getItemViewType(int position) {
        ClassOverall classOverall = classes.get(position);
        // Type 1 marks ids that IntentUtils.isKnownGroup accepts; all others get type 0.
        return IntentUtils.isKnownGroup(classOverall.id) ? 1 : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 gets the explore-plan layout, so both layouts go through the same
        // ViewHolder bindings.
        View view = viewType == 0
                ? LayoutInflater.from(context).inflate(R.layout.item_class_level, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.item_class_explore_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ClassOverall classOverall = classes.get(position);
        // A null entry makes bindData return at once, so a recycled holder keeps showing the
        // previous row's content.
        holder.bindData(classOverall);
    }

    /**
     * Non-static inner class, so bindData and clickItem use the adapter's context, database and
     * listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        @BindView(R.id.iv_banner)
        public AppCompatImageView ivBanner;
        @BindView(R.id.iv_premium)
        public AppCompatImageView ivPremium;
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
        @BindView(R.id.tv_exercise_per_day)
        public CustomTextView tvExercisePerDay;
        @BindView(R.id.tv_minute_per_day)
        public CustomTextView tvMinutePerDay;
        @BindView(R.id.iv_beginner)
        public AppCompatImageView ivBeginner;
        @BindView(R.id.iv_intermediate)
        public AppCompatImageView ivIntermediate;
        @BindView(R.id.iv_advanced)
        public AppCompatImageView ivAdvanced;
        /**
         * The entry from the latest bindData call; clickItem sends this object to MainActivity.
         */
        public ClassOverall overall;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(ClassOverall classOverall) {
            if (classOverall == null) {
                return;
            }
            overall = classOverall;
            // Several fields are null-checked before use here and below.
            if (ivPremium != null)
                ivPremium.setVisibility(classOverall.isPremium ? View.VISIBLE : View.GONE);
            // A banner id of 0 leaves the current image in place, which on a recycled holder is
            // the previous row's banner.
            int idBanner = IntentUtils.getBannerResId(classOverall.id);
            if (ivBanner != null && idBanner != 0) {
                ivBanner.setImageResource(idBanner);
            }
            if (tvLevelClass != null)
                tvLevelClass.setText(classOverall.name);

            // Reset the level indicators before selecting the ones for this class
            if (ivAdvanced != null)
                ivAdvanced.setSelected(false);

            if (ivBanner != null)
                ivBanner.setSelected(false);

            if (ivIntermediate != null)
                ivIntermediate.setSelected(false);

            // Level 0 marks beginner only, level 1 marks beginner and intermediate, and any other
            // value, negative ones included, marks all three; beginner is selected in every
            // branch.
            if (classOverall.level == 0) {
                if (ivBeginner != null)
                    ivBeginner.setSelected(true);
            } else if (classOverall.level == 1) {
                if (ivBeginner != null)
                    ivBeginner.setSelected(true);

                if (ivIntermediate != null)
                    ivIntermediate.setSelected(true);
            } else {
                if (ivAdvanced != null)
                    ivAdvanced.setSelected(true);
                if (ivBeginner != null)
                    ivBeginner.setSelected(true);
                if (ivIntermediate != null)
                    ivIntermediate.setSelected(true);
            }


            // Integer division truncates, so 25 exercises over 7 days shows 3. The minute figure
            // treats totalTime as milliseconds: 1,260,000 ms over 7 days is 21 / 7 = 3.0 minutes
            // before rounding.
            int averageExercisePerDay = classOverall.totalExercice / classOverall.totalDay;
            double averageMinute = classOverall.totalTime / 60000.0 / classOverall.totalDay;
            tvExercisePerDay.setText(context.getString(R.string.exercise_total, String.valueOf(averageExercisePerDay)));
            tvMinutePerDay.setText(context.getString(R.string.minute_total, String.valueOf(AppUtils.roundToInt(averageMinute))));

            String classId = classOverall.id;
            // When no stored row exists for the id, a default MyClass with every flag false stands
            // in, so the class is shown as not joined.
            MyClass mClass = database.workoutDao.getClassByKey(classId);
            if (mClass == null)
                mClass = new MyClass(classId, false, false, false, 0, 0L, 0L);

            if (!mClass.isJoined) {
                // INVISIBLE rather than GONE keeps the progress area's space, so joined and
                // unjoined rows keep the same layout.
                viewProgress.setVisibility(View.INVISIBLE);
            } else {
                viewProgress.setVisibility(View.VISIBLE);
                // The done icon is hidden first and shown again only for completed classes.
                ivDone.setVisibility(View.GONE);
                int totalExercise = 0;
                // If counting fails, the count stays 0 and the row shows 0 progress.
                try {
                    totalExercise = database.workoutDao.countExercises(classOverall.id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Multiplying by 100 before dividing keeps precision: 12 done of 40 gives 1200 /
                // 40 = 30.0. The format's doubled percent sign prints a literal percent mark.
                double percent = (double) (totalExercise * 100) / classOverall.totalExercice;
                // A completed class shows only the done icon, with no percentage and no ring.
                if (mClass.isComplete) {
                    tvPercent.setVisibility(View.GONE);
                    circleProgress.setVisibility(View.GONE);
                    ivDone.setVisibility(View.VISIBLE);
                } else {
                    if (tvPercent != null) {
                        tvPercent.setText(String.format("%s%%", AppUtils.formatDecimal1(percent)));
                        tvPercent.setVisibility(View.VISIBLE);
                        circleProgress.setVisibility(View.VISIBLE);
                        ivDone.setVisibility(View.GONE);
                    }
                }
                if (circleProgress != null) {
                    // The ring uses the same numbers as the percentage, so 12 of 40 fills 30% of
                    // it.
                    circleProgress.setMaxValue(classOverall.totalExercice);
                    // A tiny value keeps the progress ring visible when nothing is done yet
                    circleProgress.setValue(totalExercise == 0 ? 0.001f : totalExercise);
                }
            }

        }

        // Opens the selected class in MainActivity and closes the current screen
        void clickItem() {
            // The listener must be a SuggestionClickListener or the cast fails. With no listener, a
            // click does nothing.
            if (listener != null) {
                // The listener's activity is both the context for the Intent and the screen that
                // is closed afterwards.
                Activity activity = ((SuggestionClickListener) listener).activity;
                Intent intent = new Intent(activity, MainActivity.class);
                // These two extras let MainActivity know which class to open and that the request
                // came from this list.
                intent.putExtra("key_data_class", overall);
                intent.putExtra("intent_start_class_info_from_result", true);
                activity.startActivity(intent);
                // Finishing after startActivity takes the current screen off the back stack, so
                // Back does not return to this list.
                activity.finish();
            }
        }

    }

    /**
     * This has no methods. It is only used to reach SuggestionClickListener's activity.
     */
    public interface ItemClickListener {
    }

}
