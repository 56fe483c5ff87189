/*
 * Connects ChangeNameDialog to its inflated layout. The constructor assigns the two view fields
 * and sends save and cancel clicks to onViewClicked, and unbind reverses all of it. A null target
 * marks the bindings as cleared.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class ChangeNameDialog_ViewBinding implements Unbinder {
  public ChangeNameDialog target;

  public View viewSave;

  public View viewCancel;

  public ChangeNameDialog_ViewBinding(ChangeNameDialog target, View source) {
    this.target = target;

    // Butterknife's required lookups throw if the id is missing or the view has another type, so a
    // layout without these views fails here.
    target.edtChangeName = Utils.findRequiredViewAsType(source, R.id.edt_change_name, "field 'edtChangeName'", EditText.class);
    target.tvErrorName = Utils.findRequiredViewAsType(source, R.id.tv_error_name, "field 'tvErrorName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameDialog target = this.target;
    // Unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtChangeName = null;
    target.tvErrorName = null;

    // Removing the listeners stops later clicks from reaching a dialog whose view fields are now
    // null.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
