/*
 * Connects HistoryActivity to its layout. It looks up the date label, the list, the loading view
 * and the empty view by id, stores them on the activity, and attaches click listeners. Tapping the
 * date label opens a DatePickerDialog preset to the activity's calendar, and DatePickedListener
 * receives the choice. The back arrow and the two day-step buttons all go to onViewClicked, which
 * tells them apart by view id. unbind clears the activity fields, detaches every listener and
 * drops the stored views; a second call throws.
 */
package com.solmerex.women.homeworkout.statistics.timeline;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.Calendar;

import unnamed.DatePickedListener;

public class HistoryActivity_ViewBinding implements Unbinder {
  public HistoryActivity target;

  /**
   * These views are kept so unbind can detach their listeners; iv_back and the step buttons are
   * not stored on the activity itself.
   */
  public View viewTvCalendar;
  public View viewIvBack;
  public View viewBtCalendarBack;
  public View viewBtCalendarNext;

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(
            source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClickedCalendar'");
    target.tvCalendar = Utils.castView(view, R.id.tv_calendar, "field 'tvCalendar'", CustomTextView.class);
    viewTvCalendar = view;
    // DebouncingOnClickListener passes a click on to doClick only when no other debounced click is
    // being handled, so rapid double taps open one dialog.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // With no calendar set, the tap is ignored.
            if (target.calendar != null) {
              int mYear = target.calendar.get(Calendar.YEAR);
              int mMonth = target.calendar.get(Calendar.MONTH);
              int mDay = target.calendar.get(Calendar.DAY_OF_MONTH);
              // DatePickerDialog counts months from 0 as Calendar does, so MONTH passes straight
              // through; the activity serves as the dialog's context.
              DatePickerDialog datePickerDialog = new DatePickerDialog(target, new DatePickedListener(target), mYear, mMonth, mDay);
              datePickerDialog.show();
            }
          }
        });
    target.recycleHistory = Utils.findRequiredViewAsType(source, R.id.recycle_history, "field 'recycleHistory'", RecyclerView.class);
    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_calendar_back, "method 'onViewClicked'");
    viewBtCalendarBack = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_calendar_next, "method 'onViewClicked'");
    viewBtCalendarNext = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalendar = null;
    target.recycleHistory = null;
    target.viewLoading = null;
    target.viewEmpty = null;

    // Each stored view got a listener in the constructor, so each is cleared here to stop clicks
    // reaching a released activity.
    viewTvCalendar.setOnClickListener(null);
    viewTvCalendar = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtCalendarBack.setOnClickListener(null);
    viewBtCalendarBack = null;
    viewBtCalendarNext.setOnClickListener(null);
    viewBtCalendarNext = null;
  }
}
