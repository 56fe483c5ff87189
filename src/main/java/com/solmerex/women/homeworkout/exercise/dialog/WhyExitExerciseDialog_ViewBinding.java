/*
 * Binds the feedback dialog's layout to its fields and click handlers. The constructor looks up
 * the two panels and the comment box and stores them directly in the dialog's fields. It then
 * finds eight clickable views and gives each one a debouncing listener that calls the matching
 * handler on the dialog. Each clickable view is kept in a field here so unbind can detach its
 * listener. unbind clears the dialog's fields and every listener, after which the dialog's
 * view-dependent methods see null fields.
 */
package com.solmerex.women.homeworkout.exercise.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class WhyExitExerciseDialog_ViewBinding implements Unbinder {
  public WhyExitExerciseDialog target;

  public View dontKnowView;

  public View tooHardView;

  public View soEasyView;

  public View likeItView;

  public View backView;

  public View submitView;

  public View closeView;

  public View otherView;

  public WhyExitExerciseDialog_ViewBinding(WhyExitExerciseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the string names the field in that error.
    target.viewChooseFeedback = Utils.findRequiredViewAsType(source, R.id.view_choose_feedback, "field 'viewChooseFeedback'", ViewGroup.class);
    target.viewOtherReasons = Utils.findRequiredViewAsType(source, R.id.view_other_reasons, "field 'viewOtherReasons'", ViewGroup.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    // Each handler view follows the same steps: look it up, keep a reference for unbind, then
    // attach a debouncing listener that forwards the click to the dialog.
    view = Utils.findRequiredView(source, R.id.tv_too_hard, "method 'onViewClickedTooHard'");
    tooHardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedTooHard();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_so_easy, "method 'onViewClickedSoEasy'");
    soEasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSoEasy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dont_know, "method 'onViewClickedDontKnow'");
    dontKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedDontKnow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_it, "method 'onViewClickedLikeIt'");
    likeItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedLikeIt();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClickedOther'");
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClickedSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClickedBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickedClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled first, so a repeated unbind fails at the
    // check while the local can still reach the dialog's fields.
    WhyExitExerciseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, showFeedbackOptions skips both panels and the comment box through its null
    // checks.
    target.viewChooseFeedback = null;
    target.viewOtherReasons = null;
    target.edtComment = null;

    // Removing each listener means later taps on these views no longer reach the dialog.
    tooHardView.setOnClickListener(null);
    tooHardView = null;
    soEasyView.setOnClickListener(null);
    soEasyView = null;
    dontKnowView.setOnClickListener(null);
    dontKnowView = null;
    likeItView.setOnClickListener(null);
    likeItView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
