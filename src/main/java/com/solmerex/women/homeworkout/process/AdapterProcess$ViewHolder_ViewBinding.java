/*
 * Butterknife binding for an AdapterProcess row. The constructor looks up the week title text and
 * the nested day list by id and stores them on the holder, and unbind clears them again. A second
 * unbind throws IllegalStateException because the target is set to null first.
 */
package com.solmerex.women.homeworkout.process;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class AdapterProcess$ViewHolder_ViewBinding implements Unbinder {
  public AdapterProcess.ViewHolder target;

  public AdapterProcess$ViewHolder_ViewBinding(AdapterProcess.ViewHolder target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.recycleViewWeek = Utils.findRequiredViewAsType(source, R.id.recycleViewWeek, "field 'recycleViewWeek'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdapterProcess.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.recycleViewWeek = null;
  }
}
