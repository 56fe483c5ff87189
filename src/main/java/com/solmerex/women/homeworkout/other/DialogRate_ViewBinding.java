/*
 * Binds DialogRate's banner and its two buttons. Not now dismisses the dialog and reports
 * onRateDismissed. Rate dismisses it, logs CLICK_RATE_DIALOG_BOTTOM with the dialog's context and
 * reports onRateConfirmed. Both handlers check listener for null, so a dialog shown without one
 * just closes.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.solmerex.women.burnfat.homeworkout.R;

public class DialogRate_ViewBinding implements Unbinder {
  public DialogRate target;
  public View viewNotNow;
  public View viewRate;

  public DialogRate_ViewBinding(DialogRate target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_not_now, "method 'clickNotNow'");

    viewNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DialogRate rate = target;
        // Dismissal comes before the callback, so the listener's actions run while the dialog is
        // already closing.
        rate.dismiss();
        DialogRate.RateDialogListener listener = rate.listener;
        if (listener != null) {
          listener.onRateDismissed();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate, "method 'clickRate'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        DialogRate rate = target;
        rate.dismiss();
        // Uses the context captured in DialogRate.onCreate.
        FirebaseAnalytics.getInstance(rate.context).logEvent("CLICK_RATE_DIALOG_BOTTOM", null);
        DialogRate.RateDialogListener listener = rate.listener;
        if (listener != null) {
          listener.onRateConfirmed();
        }
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw; both listeners are detached so the views
    // drop their references to the dialog.
    DialogRate target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.ivBanner = null;

      viewNotNow.setOnClickListener(null);
      viewNotNow = null;

      viewRate.setOnClickListener(null);
      viewRate = null;
    }
  }
}
