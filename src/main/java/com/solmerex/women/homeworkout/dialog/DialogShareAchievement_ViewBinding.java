/*
 * Connects DialogShareAchievement's fields to views found under a root view and attaches click
 * handling to five buttons. The close icon dismisses the dialog. The Facebook, Instagram, Twitter
 * and more buttons each hide the dialog's controls, then ask its shareHelper to share with the
 * matching TypeShare value. Every lookup uses ButterKnife's required-view helpers, so a missing id
 * or a wrong view type makes construction throw. unbind reverses this once: it nulls the dialog's
 * view fields, removes the click listeners and drops its own references.
 */
package com.solmerex.women.homeworkout.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.other.TypeShare;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class DialogShareAchievement_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  public DialogShareAchievement target;

  /**
   * These buttons are kept only so unbind can detach their listeners.
   */
  public View closeButton;
  public View facebookButton;
  public View instaButton;
  public View twitterButton;
  public View moreButton;

  public DialogShareAchievement_ViewBinding(DialogShareAchievement target, View source) {
    this.target = target;
    View view;

    // The string argument only names the field in the exception thrown when the view is missing or
    // is not an AppCompatImageView.
    target.ivAchievement =
        Utils.findRequiredViewAsType(source, R.id.iv_achievement, "field 'ivAchievement'",
            AppCompatImageView.class);
    target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'",
        AppCompatImageView.class);
    target.ivIntermediate =
        Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'",
            AppCompatImageView.class);
    target.ivAdvance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'ivAdvance'",
        AppCompatImageView.class);
    target.tvDescDialogCongratulations =
        Utils.findRequiredViewAsType(source, R.id.tv_desc_dialog_congratulations,
            "field 'tvDescDialogCongratulations'", CustomTextView.class);
    target.tvDescAchievement =
        Utils.findRequiredViewAsType(source, R.id.tv_desc_achievement, "field 'tvDescAchievement'",
            CustomTextView.class);
    target.viewLevelClass = Utils.findRequiredView(source, R.id.view_level_class, "field 'viewLevelClass'");
    target.viewShareAchievement = Utils.findRequiredView(source, R.id.view_share_achievement,
        "field 'viewShareAchievement'");
    // One lookup of the close icon serves both the target.ivClose field and the dismiss listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'clickClose'");
    target.ivClose = view;
    closeButton = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a double tap does not dismiss or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.animationView = Utils.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.viewTracking = Utils.findRequiredView(source, R.id.view_tracking, "field 'viewTracking'");
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'",
        TextView.class);
    target.tvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'tvCalories'",
        TextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tv_minutes, "field 'tvMinutes'",
        TextView.class);
    view =
        Utils.findRequiredView(source, R.id.iv_share_facebook, "method 'clickShareFb'");
    facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // hideControls must run first so the close icon and animation are hidden before share is
        // called; the four share handlers differ only in the TypeShare value.
        target.hideControls();
        target.shareHelper.share(TypeShare.FB);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_insta, "method 'clickShareInsta'");
    instaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideControls();
        target.shareHelper.share(TypeShare.INSTA);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_twitter, "method 'clickShareTwitter'");
    twitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideControls();
        target.shareHelper.share(TypeShare.TW);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_more, "method 'clickShareMore'");
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideControls();
        target.shareHelper.share(TypeShare.MORE);
      }
    });
  }

  @Override
  public void unbind() {
    DialogShareAchievement target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAchievement = null;
    target.ivBeginner = null;
    target.ivIntermediate = null;
    target.ivAdvance = null;
    target.tvDescDialogCongratulations = null;
    target.tvDescAchievement = null;
    target.viewLevelClass = null;
    target.viewShareAchievement = null;
    target.ivClose = null;
    target.animationView = null;
    target.viewTracking = null;
    target.tvExercise = null;
    target.tvCalories = null;
    target.tvMinutes = null;

    // Listeners are detached before each reference is dropped; all five buttons were set by the
    // constructor.
    closeButton.setOnClickListener(null);
    closeButton = null;
    facebookButton.setOnClickListener(null);
    facebookButton = null;
    instaButton.setOnClickListener(null);
    instaButton = null;
    twitterButton.setOnClickListener(null);
    twitterButton = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
  }
}
