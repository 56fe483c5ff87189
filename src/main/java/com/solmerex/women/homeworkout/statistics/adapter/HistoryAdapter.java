/*
 * Shows a workout history as a RecyclerView list that mixes day rows, exercise rows and empty
 * rows, chosen by each HistoryModel's type field. getItemViewType maps the type to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder using the
 * same type test. These three must stay in step, or the holder casts fail. The model list starts
 * empty and getItemCount reads it directly, so the list shows nothing until items are placed in
 * models.
 */
package com.solmerex.women.homeworkout.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.statistics.HistoryModel;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppDateUtils;
import unnamed.AppUtils;
import com.bumptech.glide.Glide;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HistoryModel> models;

    public HistoryAdapter(Context context) {
        this.context = context;
        models = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    // Type 1 is a day row, type 2 an exercise row, anything else an empty row
    @Override
    public int getItemViewType(int position) {
        if (models.get(position).type == 1) {
            return 1;
        } else {
            if (models.get(position).type == 2) {
                return 2;
            }
        }
        // Any other type, such as 0, falls through to view type 3.
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderParent, int position) {
        if (models != null) {
            HistoryModel model = models.get(position);
            // Tests the model's type again rather than the holder's class. Types 1 and 2 match the
            // holder created for that type, while type 3 rows are left unbound.
            if (models.get(position).type == 1) {
                DayHolder holder = (DayHolder) holderParent;
                holder.ivClassComplete.setVisibility(model.classComplete ? View.VISIBLE : View.GONE);
                // The day row's date field shows the model's className, not a date value.
                holder.tvDate.setText(model.className);
                // Uses the default locale with at most one decimal, so 1234.56 becomes "1,234.6"
                // in an English locale. A new formatter is built on every bind.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(1);
                holder.tvCaloriesTotalDay.setText(numberFormat.format(model.totalCalories));
                holder.tvTimeTotal.setText(AppDateUtils.formatDuration(model.totalTime));
            } else {
                if (models.get(position).type == 2) {
                    ItemHistoryHolder holder = (ItemHistoryHolder) holderParent;
                    holder.tvNameExercise.setText(model.exerciseName);
                    // The exercise row instead uses the pattern #.## with the default locale's
                    // symbols: up to two decimals and no grouping, so 3.456 shows as 3.46 and 5.0
                    // as 5.
                    holder.tvCaloriesTotalDay.setText(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.getDefault())).format(model.totalCalories));
                    holder.tvTimeTotal.setText(AppDateUtils.formatDuration(model.totalTime));
                    // The thumbnail is loaded from a local file path derived from the exercise id,
                    // with the banner drawable shown while Glide loads it.
                    String fileName = AppUtils.getLocalFilePath(model.exerciseId);
                    Glide.with(context).load(fileName)
                            .placeholder(R.drawable.banner_class_day)
                            .into(holder.ivThumbnail);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view type numbers must match the values returned by getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_day, parent, false);
            return new DayHolder(view);
        } else {
            if (viewType == 2) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_history_excises, parent, false);
                return new ItemHistoryHolder(view);
            }
        }
        // Every other view type gets the empty-row layout and a NullHolder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_null, parent, false);
        return new NullHolder(view);
    }

    public class ItemHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        public AppCompatImageView ivThumbnail;
        @BindView(R.id.tv_name_exercise)
        public CustomTextView tvNameExercise;
        @BindView(R.id.tv_calories_total_day)
        public CustomTextView tvCaloriesTotalDay;
        @BindView(R.id.tv_time_total)
        public CustomTextView tvTimeTotal;

        public ItemHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class DayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        public CustomTextView tvDate;
        @BindView(R.id.tv_calories_total_day)
        public CustomTextView tvCaloriesTotalDay;
        @BindView(R.id.tv_time_total)
        public CustomTextView tvTimeTotal;
        @BindView(R.id.iv_class_complete)
        public AppCompatImageView ivClassComplete;

        public DayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the empty-row layout with no bound views, and onBindViewHolder leaves it as inflated.
     */
    public class NullHolder extends RecyclerView.ViewHolder {
        public NullHolder(View itemView) {
            super(itemView);
        }
    }
}
