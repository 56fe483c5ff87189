/*
 * Binds InformationExerciceActivity's player view and WebView from its layout and makes the back
 * icon finish the activity. unbind reverses each step and may run only once.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.solmerex.women.burnfat.homeworkout.R;

public class InformationExerciceActivity_ViewBinding implements Unbinder {
  public InformationExerciceActivity target;

  public View viewBack;

  public InformationExerciceActivity_ViewBinding(final InformationExerciceActivity target,
      View source) {
    this.target = target;

    View view;
    target.viewVideoPlayer = Utils.findRequiredViewAsType(source, R.id.view_video_player, "field 'viewVideoPlayer'", StyledPlayerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // The back icon gets no field; its view is kept only so unbind can remove the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    InformationExerciceActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewVideoPlayer = null;
    target.webView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
