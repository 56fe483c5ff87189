/*
 * Feeds a RecyclerView with one row per StatisticModel in items, showing its date, calories,
 * exercise count and duration. onCreateViewHolder inflates view_item_timeline into a
 * TimeLineHolder, whose views ButterKnife binds in its constructor. onBindViewHolder then fills
 * those views from the model at the given position. items is read on every bind and its size is
 * the item count, so changes to the list show only after the adapter is notified.
 */
package com.solmerex.women.homeworkout.statistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.statistics.StatisticModel;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppDateUtils;
import androidx.core.content.ContextCompat;

public class TimeLineDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public Context context;
  public SimpleDateFormat dateFormat;
  public List<StatisticModel> items = new ArrayList<>();

  public TimeLineDetailAdapter(Context context) {
    this.context = context;
    // Dates appear as an abbreviated month and a two-digit day in the device locale, for example
    // "Mar 05" in an English locale.
    this.dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    StatisticModel model = items.get(position);
    TimeLineHolder holder = (TimeLineHolder) viewHolder;
    holder.model = model;
    // Rows alternate their background: even positions (0, 2, 4) get timeline_item_bg and odd ones
    // get app_white.
    int resBackgroud = position % 2 == 0 ? R.color.timeline_item_bg : R.color.app_white;
    holder.viewRoot.setBackgroundColor(ContextCompat.getColor(context, resBackgroud));
    holder.tvDate.setText(dateFormat.format(holder.model.timeCompleted));
    // calories are shown with at most one decimal digit
    NumberFormat numberFormat = NumberFormat.getInstance();
    // For example, 123.46 is shown as 123.5, with grouping and decimal marks taken from the
    // default locale.
    numberFormat.setMaximumFractionDigits(1);
    holder.tvCalo.setText(numberFormat.format(holder.model.totalCalories));
    holder.tvExercise.setText(String.valueOf(holder.model.totalExercise));
    holder.tvDuration.setText(AppDateUtils.formatDuration(holder.model.totalTime));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.view_item_timeline, viewGroup, false);
    return new TimeLineHolder(view);
  }

  public class TimeLineHolder extends RecyclerView.ViewHolder {

    /** ============== Bind View ================ */
    @BindView(R.id.tv_date)
    public TextView tvDate;

    @BindView(R.id.tv_calo)
    public TextView tvCalo;

    @BindView(R.id.tv_exercise)
    public TextView tvExercise;

    @BindView(R.id.tv_duration)
    public TextView tvDuration;

    @BindView(R.id.view_root)
    public ViewGroup viewRoot;

    public StatisticModel model;

    public TimeLineHolder(View view) {
      super(view);
      // This fills tvDate, tvCalo, tvExercise, tvDuration and viewRoot, and onBindViewHolder needs
      // all of them set before its first call.
      ButterKnife.bind(this, view);
    }
  }
}
