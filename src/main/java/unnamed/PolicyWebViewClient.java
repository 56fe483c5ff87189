/*
 * WebViewClient for PolicyActivity. It shows the loading view while a page loads. When loading
 * finishes, it hides the page's header and footer with injected JavaScript. On a main-page error
 * it swaps in the activity's empty layout, and it sends http and https link navigations to an
 * external viewer instead of the WebView.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solmerex.women.homeworkout.other.PolicyActivity;

public class PolicyWebViewClient extends WebViewClient {

  public final PolicyActivity activity;


  public PolicyWebViewClient(PolicyActivity activity) {

    this.activity = activity;
  }

  @Override public void onPageFinished(WebView view, String url) {

    // A failure here is printed, and super.onPageFinished still runs.
    try {
      if (activity.loadingView != null) {
        activity.loadingView.setVisibility(View.GONE);
      }
      // Hides the elements whose ids are footer and header. If either is missing, the script fails
      // inside the page, not in Java.
      view.loadUrl("javascript:(function() { " +
              "document.getElementById('footer').style.display='none'; " +
              "document.getElementById('header').style.display='none';"
              +
              "})()");
      view.setVisibility(View.VISIBLE);

      view.loadUrl("javascript:(function() { " +
              "document.getElementById('footer').style.display='none'; " +
              "document.getElementById('header').style.display='none';"
              +
              "})()");
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    super.onPageFinished(view, url);

  }

  @Override public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    if (activity.loadingView != null) {
      activity.loadingView.setVisibility(View.VISIBLE);
    }

    super.onPageStarted(webView, url, favicon);
  }

  /**
   * The older callback reports only main-page errors. Loading about:blank replaces the WebView's
   * own error page before the error layout is shown.
   */
  @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    view.loadUrl("about:blank");
    showErrorLayout();

    super.onReceivedError(view, errorCode, description, failingUrl);

  }

  /**
   * This newer callback can fire for subresources as well as the main page, and only a main page
   * failure shows the error layout.
   */
  @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    if (request.isForMainFrame()) {
      showErrorLayout();
    }

    super.onReceivedError(view, request, error);

  }

  /**
   * Shows layoutEmpty and hides the web view and the loading view. The catch absorbs exceptions
   * such as the NullPointerException thrown when loadingView is null, because this method does not
   * check it.
   */
  public final void showErrorLayout() {
    try {

      activity.layoutEmpty.setVisibility(View.VISIBLE);

      activity.webView.setVisibility(View.GONE);
      activity.loadingView.setVisibility(View.GONE);

    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {

    // The default WebViewClient behaviour cancels the load on an SSL error.
    super.onReceivedSslError(view, sslErrorHandler, error);

  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Forwards to the String overload, passing the activity's webView rather than the view
    // parameter.
    return shouldOverrideUrlLoading(activity.webView, request.getUrl().toString());
  }

  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    // TextUtils.equals tolerates a null scheme, which Uri.parse gives for relative strings.
    if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // Returning true stops the WebView from loading the URL; NEW_TASK lets the viewer open in
      // its own task.
      activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      return true;
    } else {
      // Other schemes fall through to the default handling, which lets the WebView load them
      // itself.
      return super.shouldOverrideUrlLoading(view, url);
    }
  }

}
