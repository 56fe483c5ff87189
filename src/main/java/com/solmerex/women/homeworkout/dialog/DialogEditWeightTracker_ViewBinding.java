/*
 * Connects the weight-tracker edit dialog to its inflated layout. The constructor copies six
 * required views into the dialog's fields. It attaches debounced click listeners to six more views
 * and routes them in pairs: the two calendar arrows go to onViewClicked, save and cancel to
 * onViewClickedClick, and the two unselected unit labels to onViewClickedUnitWeight. It keeps each
 * clickable view so unbind can detach its listener later. unbind must run at most once after
 * construction; it drops the target reference, clears the dialog's fields and removes the
 * listeners.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

import androidx.appcompat.widget.AppCompatEditText;

public class DialogEditWeightTracker_ViewBinding implements Unbinder {
  public DialogEditWeightTracker target;

  public View viewCalendarBack;

  public View viewCalendarNext;

  public View viewSave;

  public View viewCancel;

  public View viewKgNotChoose;

  public View viewLbNotChoose;

  public DialogEditWeightTracker_ViewBinding(DialogEditWeightTracker target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named class, and the
    // quoted text names the field in that error.
    target.tvCalendar = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.viewDayTracking = Utils.findRequiredViewAsType(source, R.id.view_day_tracking, "field 'viewDayTracking'", RecyclerView.class);
    target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'edtWeight'", AppCompatEditText.class);
    target.viewLbChoose = Utils.findRequiredViewAsType(source, R.id.view_lb_choose, "field 'viewLbChoose'", ConstraintLayout.class);
    target.viewKgChoose = Utils.findRequiredViewAsType(source, R.id.view_kg_choose, "field 'viewKgChoose'", ConstraintLayout.class);
    // The same local is reused for every clickable view, so its value is saved to a field first
    // because unbind needs it after the constructor returns.
    view = Utils.findRequiredView(source, R.id.bt_calendar_back, "method 'onViewClicked'");
    viewCalendarBack = view;
    // The debouncing listener filters rapid repeated clicks, and both arrow buttons share one
    // handler, which receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_calendar_next, "method 'onViewClicked'");
    viewCalendarNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClickedClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClickedClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kg_not_choose, "method 'onViewClickedUnitWeight'");
    viewKgNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedUnitWeight(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lb_not_choose, "method 'onViewClickedUnitWeight'");
    viewLbNotChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedUnitWeight(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogEditWeightTracker target = this.target;
    // target doubles as the bound flag: it is nulled before any cleanup, so a second call fails
    // here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalendar = null;
    target.tvError = null;
    target.viewDayTracking = null;
    target.edtWeight = null;
    target.viewLbChoose = null;
    target.viewKgChoose = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // dialog reachable through its views.
    viewCalendarBack.setOnClickListener(null);
    viewCalendarBack = null;
    viewCalendarNext.setOnClickListener(null);
    viewCalendarNext = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewKgNotChoose.setOnClickListener(null);
    viewKgNotChoose = null;
    viewLbNotChoose.setOnClickListener(null);
    viewLbNotChoose = null;
  }
}
