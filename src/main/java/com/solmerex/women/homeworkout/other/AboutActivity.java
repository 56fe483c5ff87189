/*
 * Shows the about screen: the app name, the installed version and whether a newer build exists,
 * plus actions for feedback mail, the policy pages, rating and updating. onCreate compares the
 * installed versionCode with a remote config number to choose between the update button and the
 * up-to-date text. onResume and onCheckUpdateClicked ask AppUpdateManager for update info through
 * listener objects that receive this activity. Rating runs through DialogRate: onRateClicked shows
 * it with this activity as its listener, and the dialog's buttons call back onRateConfirmed or
 * onRateDismissed, which record the choice in RateManager.
 */
package com.solmerex.women.homeworkout.other;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;

import unnamed.ContextResolver;
import unnamed.IntentUtils;
import unnamed.RateManager;
import unnamed.RestartActionListener;
import unnamed.ResumeUpdateListener;
import unnamed.StringDecoder;
import unnamed.UpdateCallback;
import unnamed.UpdateInfoListener;

public class AboutActivity extends BaseActivity implements DialogRate.RateDialogListener {

  public DialogRate rateDialog;
  public RateManager rateManager;

  public AppUpdateManager appUpdateManager;


  /**
   * Wraps the incoming context through languageWrapper before the activity uses it; the field
   * initializer has already run, because the constructor completes before the system attaches a
   * base context.
   */
  @Override public void attachBaseContext(Context newBase) {
    super.attachBaseContext(languageWrapper.resolveContext(newBase));
  }

  /**
   * DialogRate calls this when the user picks not now or cancels the dialog; rateManager is null
   * only before onCreate.
   */
  @Override public void onRateDismissed() {
    if (rateManager != null) {
      rateManager.markRateLater();
    }
  }

  /**
   * DialogRate's rate button calls this: it records the rating, then opens this package's store
   * page whether or not rateManager exists.
   */
  @Override public void onRateConfirmed() {
    if (rateManager != null) {
      rateManager.markRated();
    }
    IntentUtils.openMarketPage(this, getPackageName());
  }

  @BindView(com.solmerex.women.burnfat.homeworkout.R.id.toolbar) public Toolbar toolbar;
  @BindView(com.solmerex.women.burnfat.homeworkout.R.id.tv_appname) public TextView tvAppName;
  @BindView(com.solmerex.women.burnfat.homeworkout.R.id.tv_current_version) public TextView tvCurrentVersion;
  @BindView(com.solmerex.women.burnfat.homeworkout.R.id.tv_update_available) public TextView tvUpdateAvailable;
  @BindView(R.id.consent_tv_update_btn) public TextView tvUpdateBtn;
  public ContextResolver languageWrapper = new ContextResolver();

  @Override public int getLayoutId() {
    return com.solmerex.women.burnfat.homeworkout.R.layout.activity_about;
  }

  public int updateStatus;
  public static final int defaultValue;

  static {
    defaultValue = 0;
  }

  @Override public Toolbar getToolbar() { return toolbar; }

  /**
   * The indefinite length keeps the bar on screen until the user acts on it; RESTART hands off to
   * RestartActionListener with this activity.
   */
  public final void showUpdateSnackbar() {
    Snackbar snackbar = Snackbar.make(findViewById(R.id.view_root), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);

    snackbar.setAction("RESTART", new RestartActionListener(this));
    snackbar.setActionTextColor(getResources().getColor(com.solmerex.women.burnfat.homeworkout.R.color.colorPrimary));
    snackbar.show();
  }

  /**
   * The layout binds this handler; the info listener gets both this activity and a fresh
   * UpdateCallback, and nothing happens if the update info task fails, since only a success
   * listener is added.
   */
  public void onCheckUpdateClicked(View view) {
    UpdateCallback callback = new UpdateCallback(this);
    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoListener(this, callback));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rateManager = RateManager.getInstance(this);
    // Created here so that onResume, which runs after onCreate, finds it set.
    appUpdateManager = AppUpdateManagerFactory.create(this);

    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);

      String version = info.versionName;
      // versionCode is the build number compared against the remote value below; versionName is
      // only displayed.
      long buildCode = info.versionCode;
      tvAppName.setText(getString(com.solmerex.women.burnfat.homeworkout.R.string.app_name));

      long firebaseVersion;
      try {
        // Remote config yields 0 for a key it has no value for, which hides the update button; any
        // exception falls back to 100.
        firebaseVersion = FirebaseRemoteConfig.getInstance().getLong("sliimfitness_latest_version");

      } catch (Exception e) {
        e.printStackTrace();
        firebaseVersion = 100L;
      }

      tvCurrentVersion.setText(version);

      // Example: build 95 against remote 100 shows the update button; build 100 or higher shows
      // the up-to-date text and hides the button.
      if (buildCode < firebaseVersion) {
        tvUpdateBtn.setVisibility(View.VISIBLE);

      } else {
        tvUpdateAvailable.setText(getString(com.solmerex.women.burnfat.homeworkout.R.string.aboutactivity_text_last_update));
        tvUpdateBtn.setVisibility(View.GONE);
      }
    }
    catch (PackageManager.NameNotFoundException e) {
      // Reached only if the package lookup fails; the views then keep their layout defaults.
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    if (rateDialog != null) {
      // Uses the state-loss-tolerant dismissal, because onDestroy can run after the activity's
      // state has been saved, when a plain dismiss would throw.
      rateDialog.dismissAllowingStateLoss();
    }
    super.onDestroy();
  }

  public void onFeedbackClicked(View view) {
    try {
      // The action, MIME type, extra keys, separator and chooser title all come from
      // StringDecoder; the body fills the feedback_text format with the SDK level, the version
      // name and the upper-cased manufacturer plus model.
      Intent email = new Intent(StringDecoder.decode(-270205278599513L));
      email.setType(StringDecoder.decode(-270097904417113L));
      String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      String makeContact = android.os.Build.MANUFACTURER.toUpperCase() + StringDecoder.decode(-270080724547929L) + android.os.Build.MODEL;
      String body = getString(com.solmerex.women.burnfat.homeworkout.R.string.feedback_text, androidVersion, versionName, makeContact);
      email.putExtra(StringDecoder.decode(-270072134613337L), body);
      String subject = getString(com.solmerex.women.burnfat.homeworkout.R.string.feedback_subject, getString(com.solmerex.women.burnfat.homeworkout.R.string.app_name));
      email.putExtra(StringDecoder.decode(-269960465463641L), subject);
      String[] to = new String[]{"feedback@mail.example"};
      email.putExtra(StringDecoder.decode(-269827321477465L), to);
      String chooseText = StringDecoder.decode(-269719947295065L);
      // The chooser is started without first checking for a matching app; the
      // ActivityNotFoundException is caught below and the tap then does nothing.
      email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(IntentUtils.createShareChooser(this, email, chooseText));
    }
    catch (ActivityNotFoundException e) {
      // No app can handle the feedback mail; ignored.
    }
    catch (PackageManager.NameNotFoundException e2) {
      e2.printStackTrace();
    }
  }

  public void onPrivacyPolicyClicked(View view) {
    Intent intent = new Intent(this, PolicyActivity.class);
    // PolicyActivity serves both pages; true here and false in onTosClicked pick which one it
    // opens.
    intent.putExtra("open_policy", true);
    startActivity(intent);
  }

  public void onRateClicked(View view) {
    // An offline tap only shows a toast; an online tap builds a new dialog each time and replaces
    // any earlier reference.
    if (IntentUtils.isOnline(this)) {
      if (rateDialog != null) {
        rateDialog = null;
      }

      rateDialog = new DialogRate();
      // The listener is set before show so the dialog's buttons and its cancel path can call back
      // into this activity.
      rateDialog.listener = this;
      rateDialog.show(getSupportFragmentManager(), "base_bottom_dialog");

    } else {
      Toast.makeText(this, getString(R.string.all_network_error_message), Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Queries again on every resume, so the update state is refreshed whenever the screen returns
    // to the foreground.
    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ResumeUpdateListener(this));
  }

  public void onTosClicked(View view) {
    Intent intent = new Intent(this, PolicyActivity.class);
    intent.putExtra("open_policy", false);
    startActivity(intent);
  }

  /**
   * Opens the same store page as onRateConfirmed, without touching RateManager.
   */
  public void onUpdateClicked(View view) { IntentUtils.openMarketPage(this, getPackageName()); }
}
