/*
 * Connects the group row holder's title text and nested horizontal list fields to views in its
 * inflated layout. Construction fails if either view is absent or has another type. unbind sets
 * both fields back to null and may run only once.
 */
package com.solmerex.women.homeworkout.plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class GroupPlanAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GroupPlanAdapter.ViewHolder target;

    public GroupPlanAdapter$ViewHolder_ViewBinding(GroupPlanAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.recycleGroupItem = Utils.findRequiredViewAsType(source, R.id.recycle_group_item, "field 'recycleGroupItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is nulled.
        GroupPlanAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroup = null;
        target.recycleGroupItem = null;
    }
}
