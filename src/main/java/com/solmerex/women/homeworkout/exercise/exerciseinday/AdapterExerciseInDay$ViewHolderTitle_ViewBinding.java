/*
 * Binds the group-name and total-count text views of a section title row into ViewHolderTitle's
 * fields, and clears them on unbind. The holder's constructor triggers this through
 * ButterKnife.bind on the row view.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterExerciseInDay$ViewHolderTitle_ViewBinding implements Unbinder {
    public AdapterExerciseInDay.ViewHolderTitle target;

    public AdapterExerciseInDay$ViewHolderTitle_ViewBinding(AdapterExerciseInDay.ViewHolderTitle target, View source) {
        this.target = target;

        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
        target.tvTotalExercise = Utils.findRequiredViewAsType(source, R.id.tvTotalExercise, "field 'tvTotalExercise'", TextView.class);
    }

    @Override
    public void unbind() {
        AdapterExerciseInDay.ViewHolderTitle target = this.target;
        // The first unbind nulls target, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupName = null;
        target.tvTotalExercise = null;
    }
}
