/*
 * Connects DialogChangeBMI to its inflated layout. The constructor assigns twelve view fields and
 * attaches debounced click listeners to six views, and unbind clears all of them. Save and cancel
 * go to onViewClicked, the two weight-unit toggles go to onViewClickedUnitWeight, and the two
 * height-unit toggles go to onViewClickedHeightUnit. Each click view is kept in its own field so
 * unbind can remove its listener later.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class DialogChangeBMI_ViewBinding implements Unbinder {
  public DialogChangeBMI target;

  public View viewSave;

  public View viewCancel;

  public View viewKgNotChoose;

  public View viewLbNotChoose;

  public View viewCmNotChoose;

  public View viewInNotChoose;

  public DialogChangeBMI_ViewBinding(DialogChangeBMI target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so every field
    // is non-null once the constructor finishes.
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", EditText.class);
    target.edtHeightFT = Utils.findRequiredViewAsType(source, R.id.edt_height_ft, "field 'edtHeightFT'", EditText.class);
    target.edtHeightIN = Utils.findRequiredViewAsType(source, R.id.edt_height_in, "field 'edtHeightIN'", EditText.class);
    target.edtHeightCM = Utils.findRequiredViewAsType(source, R.id.edt_height_cm, "field 'edtHeightCM'", EditText.class);
    target.tvErrorWeight = Utils.findRequiredViewAsType(source, R.id.tv_error_weight, "field 'tvErrorWeight'", TextView.class);
    target.tvErrorHeight = Utils.findRequiredViewAsType(source, R.id.tv_error_height, "field 'tvErrorHeight'", TextView.class);
    // viewInChoose is bound from the view_cm_not_choose id; the dialog shows and hides it as the
    // counterpart of viewCmChoose.
    target.viewInChoose = Utils.findRequiredViewAsType(source, R.id.view_cm_not_choose, "field 'viewInChoose'", ConstraintLayout.class);
    target.viewCmChoose = Utils.findRequiredViewAsType(source, R.id.view_cm_choose, "field 'viewCmChoose'", ConstraintLayout.class);
    target.viewLbChoose = Utils.findRequiredViewAsType(source, R.id.view_lb_choose, "field 'viewLbChoose'", ConstraintLayout.class);
    target.viewKgChoose = Utils.findRequiredViewAsType(source, R.id.view_kg_choose, "field 'viewKgChoose'", ConstraintLayout.class);
    // These two are looked up as plain Views with no type check, because the dialog only changes
    // their visibility.
    target.viewHeightCM = Utils.findRequiredView(source, R.id.view_height_cm, "field 'viewHeightCM'");
    target.viewHeightIN = Utils.findRequiredView(source, R.id.view_height_in, "field 'viewHeightIN'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
    // The debouncing listener drops a click that arrives before it re-enables, so a quick double
    // tap does not run the save path twice.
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
    // Both weight toggles share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_kg_not_choose, "method 'onViewClickedUnitWeight'");
    viewKgNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedUnitWeight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lb_not_choose, "method 'onViewClickedUnitWeight'");
    viewLbNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedUnitWeight(p0);
      }
    });
    // Both height toggles likewise share one handler keyed by view id.
    view = Utils.findRequiredView(source, R.id.tv_cm_not_choose, "method 'onViewClickedHeightUnit'");
    viewCmNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedHeightUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_not_choose, "method 'onViewClickedHeightUnit'");
    viewInNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedHeightUnit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogChangeBMI target = this.target;
    // Unbind may run once; a null target means the bindings were already cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to the layout; after this, the dialog's
    // own null checks skip most view updates.
    target.edtWeight = null;
    target.edtHeightFT = null;
    target.edtHeightIN = null;
    target.edtHeightCM = null;
    target.tvErrorWeight = null;
    target.tvErrorHeight = null;
    target.viewInChoose = null;
    target.viewCmChoose = null;
    target.viewLbChoose = null;
    target.viewKgChoose = null;
    target.viewHeightCM = null;
    target.viewHeightIN = null;

    // Removing each listener stops later clicks from reaching a dialog whose view fields are now
    // null.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewKgNotChoose.setOnClickListener(null);
    viewKgNotChoose = null;
    viewLbNotChoose.setOnClickListener(null);
    viewLbNotChoose = null;
    viewCmNotChoose.setOnClickListener(null);
    viewCmNotChoose = null;
    viewInNotChoose.setOnClickListener(null);
    viewInNotChoose = null;
  }
}
