/*
 * Wires PolicyActivity's WebView, spinner, empty layout, toolbar and retry button to the inflated
 * layout. unbind clears those references and the retry listener exactly once.
 */
package com.solmerex.women.homeworkout.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  public PolicyActivity target;

  public View viewRetry;

  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The cast only verifies that the retry view is a TextView; only the plain View is kept, for
    // removing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'tvRetry' and method 'onRetry'");
    Utils.castView(view, R.id.btn_retry, "field 'tvRetry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Retry reruns the whole loadPolicy flow, including its connectivity check, rather than
        // just reloading the WebView.
        target.loadPolicy();
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
    target.layoutEmpty = Utils.findRequiredView(source, R.id.view_empty_layout, "field 'layoutEmpty'");
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PolicyActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadingView = null;
    target.layoutEmpty = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;

    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
