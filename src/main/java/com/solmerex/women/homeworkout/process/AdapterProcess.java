/*
 * Lists week groups: each ProcessModel becomes a row with an optional week title and a nested list
 * of that week's days, which shows only while the group is expanded. Each bind builds a fresh
 * AdapterDayInClass for the nested list, passes it the highlighted day and the fragment listener,
 * and then fills it with the group's days. Clicks on the title go to ProcessItemClickListener
 * along with the model and position. The owner sets items, selectedPosition and listener directly
 * and then calls notifyDataSetChanged.
 */
package com.solmerex.women.homeworkout.process;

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
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinclass.AdapterDayInClass;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import unnamed.ProcessItemClickListener;

public class AdapterProcess extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<ProcessModel> items;
    /**
     * Day number to highlight in the nested lists, set from FragmentProcess's 1-based selectedDay;
     * -1 means no day is highlighted.
     */
    public int selectedPosition = -1;
    public FragmentProcess.ProcessListener listener;

    public AdapterProcess(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_process, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        ProcessModel model = items.get(position);
        final boolean isExpanded = model.isExpanded;
        List<WorkoutClassDay> listWorkoutClassDay = model.listWorkoutClassDay;
        int weekTitle = model.weekTitle;

        // A weekTitle of 0 marks the single ungrouped list, so the header is hidden; for example,
        // weekTitle 2 shows the all_week text formatted with 2.
        h.tvWeek.setVisibility(weekTitle > 0 ? View.VISIBLE : View.GONE);
        if (weekTitle > 0) {
            h.tvWeek.setText(context.getString(R.string.all_week, weekTitle));
        }

        // Expanded rows get the review background and orange text so the open week stands out from
        // the closed ones.
        h.tvWeek.setBackgroundColor(ContextCompat.getColor(context, isExpanded ? R.color.color_bg_review : R.color.app_white));
        h.tvWeek.setTextColor(ContextCompat.getColor(context, isExpanded ? R.color.app_orange : R.color.app_black));
        h.recycleViewWeek.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        if (listWorkoutClassDay != null) {
            // A new nested adapter is made on every bind, so a recycled row never keeps another
            // week's days.
            AdapterDayInClass adapter = new AdapterDayInClass(context);
            if (selectedPosition >= 0) {
                // The same currentDayIndex goes to every week's nested adapter, not only to the
                // expanded one.
                adapter.currentDayIndex = selectedPosition;
                adapter.notifyDataSetChanged();
            }
            adapter.fragmentListener = listener;
            h.recycleViewWeek.setLayoutManager(new LinearLayoutManager(context));
            h.recycleViewWeek.setNestedScrollingEnabled(false);
            h.recycleViewWeek.setAdapter(adapter);
            adapter.setDays(listWorkoutClassDay);
        }

        // The position captured here is the one at bind time; the listener receives it together
        // with the model.
        h.tvWeek.setOnClickListener(new ProcessItemClickListener(this, model, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvWeek)
        public TextView tvWeek;
        @BindView(R.id.recycleViewWeek)
        public RecyclerView recycleViewWeek;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
