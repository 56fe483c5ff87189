/*
 * Bottom-sheet rating prompt whose layout and banner depend on a style number from remote config.
 * onCreate reads the style, getLayoutId picks the layout from it, and initView binds the views and
 * sets the banner. The style therefore has to be set before the view is built. The cancel path and
 * the bound buttons report to listener, which AboutActivity sets before showing the dialog.
 */
package com.solmerex.women.homeworkout.other;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.BaseBottomDialog;

public class DialogRate extends BaseBottomDialog {
  @BindView(R.id.iv_banner)
  public AppCompatImageView ivBanner;
  /**
   * Captured in onCreate; the binding's rate click uses it for analytics.
   */
  public Context context;
  public interface RateDialogListener {
    void onRateDismissed();
    void onRateConfirmed();
  }

  public DialogRate.RateDialogListener listener;
  /**
   * Starts at 3, the same fallback onCreate uses when remote config fails or returns 0.
   */
  public long styleId = 3L;

  @Override
  public void initView(View view2) {
    ButterKnife.bind(this, view2);
    if (this.ivBanner != null) {
      // Styles 2 to 4 swap the banner image; any other value keeps the image set in the layout.
      switch ((int) styleId) {
        case 2:
          this.ivBanner.setImageResource(R.drawable.banner_rate_style_2);
          break;
        case 3:
          this.ivBanner.setImageResource(R.drawable.banner_rate_style_3);
          break;
        case 4:
          this.ivBanner.setImageResource(R.drawable.banner_rate_style_4);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public int getLayoutId() {
    // Only style 1 uses dialog_bottom_rate; every other value, including the fallback 3, uses the
    // testing layout.
    return styleId == 1L ? R.layout.dialog_bottom_rate : R.layout.dialog_bottom_rate_style_testing;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    // A cancel by back press or outside tap is treated like not now: the listener receives
    // onRateDismissed.
    dismiss();
    RateDialogListener listener = this.listener;
    if (listener != null) {
      listener.onRateDismissed();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    long style = 3;

    try {
      FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
      style = instance.getLong("dialog_rate_style");

      if (style == 0) {
        style = 3;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    styleId = style;

    if (style == 0) {
      styleId = 3;
    }

    context = getContext();
  }

  @Override
  public float getDimAmount() {
    return 0.5f;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
  }
}
