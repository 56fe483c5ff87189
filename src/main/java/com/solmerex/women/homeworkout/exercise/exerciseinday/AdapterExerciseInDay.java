/*
 * Feeds a RecyclerView with a day's exercises split into sections: warm-up, circuits by group
 * index, and cool-down, each section led by a title row. setExercises sorts the input by
 * groupIndex, builds displayItems with added title models, and rebuilds exercises in display order
 * without the titles. getItemViewType marks title rows 1 and exercise rows 0, and the create and
 * bind methods use that type to pick ViewHolderTitle or ViewHolder. The context is needed before
 * setExercises, because the titles read string resources from it.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ExerciseClickListener;
import com.bumptech.glide.Glide;

public class AdapterExerciseInDay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Exercise rows only, in display order, once setExercises has run; title rows are never in
     * this list.
     */
    public List<ExerciseInDayModel> exercises = new ArrayList<>();
    /**
     * Every row the list shows, title models included; adapter positions index into this list.
     */
    public List<ExerciseInDayModel> displayItems = new ArrayList<>();
    public OnItemClickListener listener;
    public Context context;
    /**
     * When false, every exercise row shows the banner drawable instead of the exercise's local
     * file.
     */
    public boolean showThumbnail;

    public interface OnItemClickListener {
        void onItemClick(ExerciseInDayModel item);
    }

    public AdapterExerciseInDay(Context context) {
        this.context = context;
    }

    /**
     * An empty list leaves both lists empty and shows no rows.
     */
    public void setExercises(List<ExerciseInDayModel> exercises) {
        this.exercises.clear();
        this.exercises.addAll(exercises);
        List<ExerciseInDayModel> warmUps = new ArrayList<>();
        Map<Integer, List<ExerciseInDayModel>> mapGroup = new HashMap<>();
        List<ExerciseInDayModel> coolDowns = new ArrayList<>();
        // Group index -1 marks warm-up exercises, -2 cool-down exercises
        for (ExerciseInDayModel exerciseInDayModel : exercises) {
            if (exerciseInDayModel.groupIndex == -2) {
                coolDowns.add(exerciseInDayModel);
            } else if (exerciseInDayModel.groupIndex != -1) {
                List<ExerciseInDayModel> group = mapGroup.get(exerciseInDayModel.groupIndex);
                if (group == null) {
                    group = new ArrayList<>();
                }
                group.add(exerciseInDayModel);
                mapGroup.put(exerciseInDayModel.groupIndex, group);
            } else {
                warmUps.add(exerciseInDayModel);
            }
        }
        displayItems.clear();
        if (warmUps.size() > 0) {
            ExerciseInDayModel titleWarmUp = new ExerciseInDayModel();
            titleWarmUp.groupIndex = -1;
            titleWarmUp.titleGroup = true;
            titleWarmUp.groupName = context.getString(R.string.warm_up_title);
            titleWarmUp.totalExercise = warmUps.size();
            displayItems.add(titleWarmUp);
            displayItems.addAll(warmUps);
        }
        // Example: groupIndex values -1, -1, 3, 3, 3 give seven rows: a warm-up title with
        // totalExercise 2, two warm-ups, a circuit title for 3 with totalExercise 3, and three
        // exercises.
        for (Map.Entry<Integer, List<ExerciseInDayModel>> entry : mapGroup.entrySet()) {
            int groupId = entry.getKey();
            List<ExerciseInDayModel> groupItems = entry.getValue();
            // Group 0 gets no title row, so its exercises appear without a header.
            if (groupId != 0) {
                ExerciseInDayModel titleGroup = new ExerciseInDayModel();
                titleGroup.groupIndex = groupId;
                titleGroup.titleGroup = true;
                // The title is formatted with the group index itself, so group 3 is labelled with
                // 3.
                titleGroup.groupName = context.getString(R.string.circuit_title, groupId);
                titleGroup.totalExercise = groupItems.size();
                displayItems.add(titleGroup);
            }
            displayItems.addAll(groupItems);
        }
        if (coolDowns.size() > 0) {
            ExerciseInDayModel titleCoolDown = new ExerciseInDayModel();
            titleCoolDown.groupIndex = -2;
            titleCoolDown.titleGroup = true;
            titleCoolDown.groupName = context.getString(R.string.cool_down_title);
            titleCoolDown.totalExercise = coolDowns.size();
            displayItems.add(titleCoolDown);
            displayItems.addAll(coolDowns);
        }
        // The player takes the exercises in the order they are shown.
        this.exercises.clear();
        for (ExerciseInDayModel item : displayItems) if (!item.titleGroup) this.exercises.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for a title row and 0 for an exercise row; onCreateViewHolder relies on the
        // same two values.
        ExerciseInDayModel model = displayItems.get(position);
        if (model.titleGroup) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These casts hold only because onCreateViewHolder built the holder from this same row's
        // view type.
        if (displayItems.get(position).titleGroup) {
            ExerciseInDayModel titleModel = displayItems.get(position);
            ((ViewHolderTitle) holder).bind(titleModel);
        } else {
            ExerciseInDayModel model = displayItems.get(position);
            ((ViewHolder) holder).bind(model);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(context).inflate(R.layout.adapter_exercise_detail_title, parent, false);
            return new ViewHolderTitle(v);
        }
        v = LayoutInflater.from(context).inflate(R.layout.adapter_exercise_detail, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_exercise)
        public TextView tvNameExercise;
        @BindView(R.id.iv_done)
        public ImageView ivDone;
        @BindView(R.id.iv_thumbnail)
        public ImageView ivThumbnail;
        @BindView(R.id.tv_count)
        public TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ExerciseInDayModel item) {
            if (item == null) return;
            if (!TextUtils.isEmpty(item.nameMovement)) {
                tvNameExercise.setText(item.nameMovement);
            }
            // A repUnit of "TIME" means repValue counts seconds; any other unit, including null,
            // is shown as reps. For example, 30 with "TIME" shows 30 followed by the seconds
            // string.
            boolean isRepTime = TextUtils.equals(item.repUnit, "TIME");
            int repValue = item.repValue;
            if (tvCount != null) {
                tvCount.setText(repValue + " " + (isRepTime ? context.getString(R.string.all_seconds) : context.getString(R.string.all_reps)));
            }
            Object thumbnail = AppUtils.getLocalFilePath(item.idMovement);
            // The banner drawable is loaded when showThumbnail is off, and it also serves as the
            // placeholder while the local file loads.
            Glide.with(context)
                    .load(showThumbnail ? thumbnail : R.drawable.banner_class_day)
                    .placeholder(R.drawable.banner_class_day)
                    .into(ivThumbnail);
            ivDone.setVisibility(item.isComplete ? View.VISIBLE : View.GONE);
            // Only completed exercises are clickable. The listener is cleared otherwise so that a
            // recycled row does not keep a previous item's listener.
            if (item.isComplete) {
                itemView.setOnClickListener(new ExerciseClickListener(this, item));
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    public class ViewHolderTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.tvGroupName)
        public TextView tvGroupName;
        @BindView(R.id.tvTotalExercise)
        public TextView tvTotalExercise;

        public ViewHolderTitle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(ExerciseInDayModel item) {
            final String name = item.groupName;
            final int totalExercise = item.totalExercise;
            if (!TextUtils.isEmpty(name)) {
                tvGroupName.setText(name);
            }
            // A count of zero or less leaves the count text unchanged.
            if (totalExercise > 0) {
                tvTotalExercise.setText(context.getString(R.string.plan_total_exercise, String.valueOf(totalExercise)));
            }
        }
    }

}
