/*
 * Binder for GroupDiscoverHomeAdapter.ViewHolder, which its constructor invokes through
 * ButterKnife.bind. It fills the section title, divider, "see all" text and the inner list from
 * the row view, throwing if any is missing or of the wrong type. unbind nulls those four fields
 * and fails on a second call.
 */
package com.solmerex.women.homeworkout.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomRecycleView;

public class GroupDiscoverHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GroupDiscoverHomeAdapter.ViewHolder target;

    public GroupDiscoverHomeAdapter$ViewHolder_ViewBinding(GroupDiscoverHomeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group_home, "field 'tvGroup'", TextView.class);
        // The field is a plain View, so the lookup checks presence but not type.
        target.vGroup = Utils.findRequiredView(source, R.id.view_divider, "field 'vGroup'");
        target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
        target.recycleGroupItem = Utils.findRequiredViewAsType(source, R.id.recycle_group_item, "field 'recycleGroupItem'", CustomRecycleView.class);
    }

    @Override
    public void unbind() {
        GroupDiscoverHomeAdapter.ViewHolder target = this.target;
        // A binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroup = null;
        target.vGroup = null;
        target.tvSeeAll = null;
        target.recycleGroupItem = null;
    }
}
