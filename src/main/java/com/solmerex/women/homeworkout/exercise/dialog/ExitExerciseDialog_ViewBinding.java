/*
 * Connects the continue and quit views found in the dialog's layout to its click handlers. Each
 * view gets a debouncing listener, which suppresses rapid repeat clicks. The views are kept in
 * fields so that unbind can detach their listeners later.
 */
package com.solmerex.women.homeworkout.exercise.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class ExitExerciseDialog_ViewBinding implements Unbinder {
  public ExitExerciseDialog target;

  public View continueView;

  public View quitView;

  public ExitExerciseDialog_ViewBinding(ExitExerciseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClickedContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClickedQuit'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedQuit();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled first, a second call to unbind fails here before it touches the
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueView.setOnClickListener(null);
    continueView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
