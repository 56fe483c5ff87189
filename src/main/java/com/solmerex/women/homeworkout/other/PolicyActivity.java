/*
 * Shows either the privacy policy or the terms page in a WebView, chosen by the "open_policy"
 * extra, and falls back to an empty layout when offline. loadPolicy is the single entry point:
 * onCreate calls it, the retry button calls it through the binding, and the connectivity receiver
 * calls it again when the network returns. Each call re-evaluates connectivity and switches
 * between the page and empty states.
 */
package com.solmerex.women.homeworkout.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.Objects;

import unnamed.AppDataManager;
import unnamed.IntentUtils;
import unnamed.PolicyWebViewClient;

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.loading_view)
    public ProgressBar loadingView;
    @BindView(R.id.view_empty_layout)
    public View layoutEmpty;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Registered in onCreate and unregistered in onDestroy. A failed registration leaves it null,
     * so onDestroy skips the unregister.
     */
    public ConnectivityReceiver connectivityReceiver;
    public String encodedUrl;
    /**
     * Must be set before loadPolicy runs, because both branches call requireNonNull on it and
     * would throw a NullPointerException otherwise.
     */
    public AppDataManager prefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public final void loadPolicy() {
        Intent intent = getIntent();
        if (intent != null && IntentUtils.isOnline(this)) {
            // The extra defaults to true, so an intent without it opens the privacy policy and
            // only an explicit false opens the terms page.
            boolean forPolicy = intent.getBooleanExtra("open_policy", true);
            String title = "";
            if (forPolicy) {
                title = getString(R.string.privacy_policy);
                Objects.requireNonNull(prefs);
                encodedUrl = "aHR0cHM6Ly90YXBnZWFyc2xpaW1maXQud2ViLmFwcC9wb2xpY3kuaHRtbA==";
            } else {
                title = getString(R.string.privacy_tos);
                Objects.requireNonNull(prefs);
                encodedUrl = "aHR0cHM6Ly90YXBnZWFyc2xpaW1maXQud2ViLmFwcC90b3MuaHRtbA==";
            }
            // The null check lets the method run even before the toolbar title is bound.
            if (tvToolbarTitle != null) tvToolbarTitle.setText(title);
            try {
                // the page address is kept Base64-encoded
                byte[] data = Base64.decode(encodedUrl, Base64.DEFAULT);
                String url = new String(data, "UTF-8");

                // The loading spinner is shown and the empty layout hidden before the page starts,
                // so a reload after a connectivity change clears the offline state.
                loadingView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.GONE);

                webView.setInitialScale(63);
                WebSettings webSettings = webView.getSettings();
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                webSettings.setBlockNetworkImage(true);
                webSettings.setNeedInitialFocus(false);
                // Text zoom scales with the system font scale: 1.0 gives 200 percent and 1.3 gives
                // 260 percent.
                webSettings.setTextZoom((int) (200 * getResources().getConfiguration().fontScale));
                webSettings.setBuiltInZoomControls(false);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setUseWideViewPort(true);
                webSettings.setJavaScriptEnabled(true);
                webView.loadUrl(url);
                // The client is set after loadUrl on every call, so each reload installs a new
                // PolicyWebViewClient bound to this activity.
                webView.setWebViewClient(new PolicyWebViewClient(PolicyActivity.this));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            // The offline branch only toggles visibility. The try guards against views that are
            // not yet bound.
            try {
                loadingView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                layoutEmpty.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prefs is assigned before the first loadPolicy for the requireNonNull checks above.
        prefs = AppDataManager.getInstance(this);
        loadPolicy();

        try {
            connectivityReceiver = new ConnectivityReceiver();
            // CONNECTIVITY_ACTION broadcasts arrive on every network change, so the page reloads
            // each time the device comes back online.
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        super.onDestroy();
    }

    /**
     * Reacts to each connectivity broadcast by checking isOnline again rather than reading the
     * intent's own extras.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (IntentUtils.isOnline(PolicyActivity.this)) {
                if (layoutEmpty != null) layoutEmpty.setVisibility(View.GONE);
                // loadPolicy runs its own online check as well, so a flap between these two checks
                // ends in the empty layout instead of a failed load.
                loadPolicy();
            } else {
                if (layoutEmpty != null) layoutEmpty.setVisibility(View.VISIBLE);
                if (webView != null) webView.setVisibility(View.GONE);
            }
        }
    }
}
