/*
 * Binds DialogUpdate's two text views and its "not now" and "rate" buttons to the views of an
 * inflated layout, then undoes all of it in unbind. The constructor sets the target's fields
 * directly and keeps each button view so that unbind can detach its listener later.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogUpdate_ViewBinding implements Unbinder {
  public DialogUpdate target;

  public View viewNotNow;

  public View viewRate;

  /**
   * Each findRequired call throws if the id is missing from the layout or the view has the wrong
   * type, so a layout change fails here rather than later. Both listeners call only dismiss(),
   * whatever their ids suggest.
   */
  public DialogUpdate_ViewBinding(final DialogUpdate target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_not_now, "method 'clickLater'");
    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'clickUpdate'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    DialogUpdate target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDes = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous classes that capture the dialog.
    viewNotNow.setOnClickListener(null);
    viewNotNow = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
  }
}
