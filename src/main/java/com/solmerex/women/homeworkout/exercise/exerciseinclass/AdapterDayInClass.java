/*
 * Fills a vertical list of workout-class days, one row per WorkoutClassDay, showing the day
 * number, exercise count and duration. Each row also shows one of a lock, rest, certificate or
 * done icon, or a progress ring. setDays copies a new list in and redraws every row.
 * onBindViewHolder picks each row's look from four things: how the day's index compares with
 * currentDayIndex, whether it is a rest day, whether it is the last row and whether all its
 * exercises are done. Rows ahead of currentDayIndex are disabled; the others are enabled and
 * clickable.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.process.FragmentProcess;
import com.solmerex.women.homeworkout.view.circleprogress.CircleProgress;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.DayItemClickListener;
import unnamed.IntentUtils;

public class AdapterDayInClass extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Days whose dayIndex exceeds this value are shown locked; with the default of 1, only days
     * numbered 1 or lower are open.
     */
    public int currentDayIndex = 1;
    public Context context;
    public List<WorkoutClassDay> days;
    public FragmentProcess.ProcessListener fragmentListener;

    public AdapterDayInClass(Context context) {
        this.context = context;
        days = new ArrayList<>();
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setDays is called again; a null argument empties the list.
     */
    public void setDays(List<WorkoutClassDay> days) {
        if (days == null) {
            days = new ArrayList<>();
        }
        if (this.days == null) {
            this.days = new ArrayList<>();
        }
        this.days.clear();
        this.days.addAll(days);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.adapter_exercise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final WorkoutClassDay day = days.get(position);
        // The last row decides between rest and certificate artwork: a rest day in the final
        // position is shown as the certificate day.
        boolean isLastPosition = position == days.size() - 1;
        // A null entry binds nothing, leaving the recycled row as it was last shown.
        if (day != null) {
            int dayIndex = day.dayIndex;
            int totalExercise = day.totalExercise;
            int totalTime = day.totalTime;
            final int currentExercise = day.currentExercise;

            viewHolder.itemView.setOnClickListener(new DayItemClickListener(viewHolder, day));
            viewHolder.tvClassDayIndex.setText(String.valueOf(dayIndex));
            viewHolder.tvTotalExerciseClassDay.setText(context.getString(R.string.exercise_total, String.valueOf(totalExercise)));
            viewHolder.tvTotalTimeClassDay.setText(IntentUtils.formatDuration(totalTime));

            // For example, 8 of 8 exercises counts as done, and so does a day with 0 of 0.
            boolean isDoneClassDay = day.totalExercise == day.currentExercise;
            // Each branch below sets the visibility of the time, lock and percent views explicitly
            // because rows are recycled and would otherwise keep another day's state.
            if (day.dayIndex > currentDayIndex) {
                // A disabled row does not deliver clicks to the listener set above, so locked days
                // cannot be opened.
                viewHolder.itemView.setEnabled(false);
                if (day.isRelaxDay) {

                    int resId = isLastPosition ? R.drawable.banner_certificate_item : R.drawable.banner_rest_item;
                    viewHolder.ivThumbnail.setImageResource(resId);
                    viewHolder.ivTime.setVisibility(View.GONE);
                    viewHolder.tvTotalTimeClassDay.setVisibility(View.GONE);
                    // Rest rows replace the exercise-count text set above with a rest or
                    // certificate title and hide the duration.
                    int titleId = isLastPosition ? R.string.certificate_day : R.string.relax_day;
                    viewHolder.tvTotalExerciseClassDay.setText(titleId);
                    viewHolder.ivLock.setVisibility(View.VISIBLE);
                    viewHolder.viewPercent.setVisibility(View.INVISIBLE);

                    int lockId = isLastPosition ? R.drawable.vector_ic_certificate_disable : R.drawable.vector_ic_coffee_disable;
                    viewHolder.ivLock.setImageResource(lockId);
                } else {
                    viewHolder.ivThumbnail.setImageResource(R.drawable.banner_class_day);
                    viewHolder.ivTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalTimeClassDay.setVisibility(View.VISIBLE);
                    viewHolder.ivLock.setVisibility(View.VISIBLE);
                    viewHolder.ivLock.setImageResource(R.drawable.vector_lock);
                    viewHolder.viewPercent.setVisibility(View.INVISIBLE);

                }
            } else {
                if (day.isRelaxDay) {
                    int resId = isLastPosition ? R.drawable.banner_certificate_item : R.drawable.banner_rest_item;
                    viewHolder.ivThumbnail.setImageResource(resId);
                    viewHolder.ivTime.setVisibility(View.GONE);
                    viewHolder.tvTotalTimeClassDay.setVisibility(View.GONE);
                    int titleId = isLastPosition ? R.string.certificate_day : R.string.relax_day;
                    viewHolder.tvTotalExerciseClassDay.setText(titleId);
                    viewHolder.ivLock.setVisibility(View.VISIBLE);
                    viewHolder.viewPercent.setVisibility(View.INVISIBLE);
                    // Reached rest days use the enabled coffee and certificate icons, where locked
                    // ones use the disabled variants.
                    int lockId = isLastPosition ? R.drawable.vector_ic_certificate_enable : R.drawable.vector_ic_coffee_enable;
                    viewHolder.ivLock.setImageResource(lockId);
                } else {
                    viewHolder.ivThumbnail.setImageResource(R.drawable.banner_class_day);
                    viewHolder.ivTime.setVisibility(View.VISIBLE);
                    viewHolder.tvTotalTimeClassDay.setVisibility(View.VISIBLE);
                    if (isDoneClassDay) {
                        viewHolder.ivLock.setVisibility(View.VISIBLE);
                        viewHolder.viewPercent.setVisibility(View.INVISIBLE);
                        viewHolder.ivLock.setImageResource(R.drawable.vector_ic_done);
                    } else {
                        viewHolder.ivLock.setVisibility(View.GONE);
                        viewHolder.viewPercent.setVisibility(View.VISIBLE);
                        // Integer percentage, rounded down: 3 of 8 exercises gives 300 / 8 = 37,
                        // shown as 37%.
                        int progress = currentExercise * 100 / totalExercise;
                        viewHolder.tvPercent.setText(String.format("%d%%", progress));
                        viewHolder.tvPercent.setTextColor(ContextCompat.getColor(context, isDoneClassDay ? R.color.app_orange : R.color.app_black));
                        viewHolder.circleProgress.setValue(progress == 0 ? 0.001f : progress);
                    }
                }
                viewHolder.itemView.setEnabled(true);
            }

        }
    }

    /**
     * The itemView field below hides the base class's itemView, so code using this holder gets the
     * ConstraintLayout with id item_view found inside the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_percent) public TextView tvPercent;
        @BindView(R.id.tv_total_time_class_day) public TextView tvTotalTimeClassDay;
        @BindView(R.id.tv_total_exercise_class_day) public TextView tvTotalExerciseClassDay;
        @BindView(R.id.tv_class_day_index) public TextView tvClassDayIndex;
        @BindView(R.id.iv_lock) public ImageView ivLock;
        @BindView(R.id.view_percent) public ViewGroup viewPercent;
        @BindView(R.id.circle_progress) public CircleProgress circleProgress;
        @BindView(R.id.iv_thumbnail) public ImageView ivThumbnail;
        @BindView(R.id.iv_time) public ImageView ivTime;
        @BindView(R.id.item_view) public ConstraintLayout itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class, so they are usable
            // as soon as the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
