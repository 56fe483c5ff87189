/*
 * Binds the two views of a group row holder by resource id and later releases them. The
 * constructor finds the group title text and the nested class list, each required and
 * type-checked, and stores them on the holder. unbind clears both again.
 */
package com.solmerex.women.homeworkout.myclass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomRecycleView;

public class GroupMyJoinedClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GroupMyJoinedClassAdapter.ViewHolder target;

  public GroupMyJoinedClassAdapter$ViewHolder_ViewBinding(GroupMyJoinedClassAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group_home, "field 'tvGroup'", TextView.class);
    target.recycleGroupItem = Utils.findRequiredViewAsType(source, R.id.recycle_group_item, "field 'recycleGroupItem'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    GroupMyJoinedClassAdapter.ViewHolder target = this.target;
    // A second unbind fails at this check because the first call set target to null. Clearing
    // target before the fields means this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.recycleGroupItem = null;
  }
}
