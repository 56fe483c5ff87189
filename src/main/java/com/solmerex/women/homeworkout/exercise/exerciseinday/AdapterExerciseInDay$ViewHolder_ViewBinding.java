/*
 * Binds the four views of an exercise row into the ViewHolder's fields when the holder is built:
 * name, done mark, thumbnail and count. Each lookup throws if the row layout lacks the id or holds
 * another view type, so the layout and these fields must change together.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterExerciseInDay$ViewHolder_ViewBinding implements Unbinder {
    public AdapterExerciseInDay.ViewHolder target;

    public AdapterExerciseInDay$ViewHolder_ViewBinding(AdapterExerciseInDay.ViewHolder target, View source) {
        this.target = target;

        target.tvNameExercise = Utils.findRequiredViewAsType(source, R.id.tv_name_exercise, "field 'tvNameExercise'", TextView.class);
        target.ivDone = Utils.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'", ImageView.class);
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterExerciseInDay.ViewHolder target = this.target;
        // target is null after the first unbind, so a repeat call throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNameExercise = null;
        target.ivDone = null;
        target.ivThumbnail = null;
        target.tvCount = null;
    }
}
