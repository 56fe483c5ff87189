/*
 * Shows a completion certificate for one class, level and date, lets the user rename the holder,
 * and saves or shares the certificate image. start packs the extras that onCreate reads. onCreate
 * loads the profile config from the login-backed source or from local storage, and draws the
 * certificate only when all three extras are valid. onDestroy writes the config back to the same
 * source and posts event 15. The view binding's save click sets shareType, and shareByType reads
 * it, running either directly or from onRequestPermissionsResult once the request with code 0 is
 * granted.
 */
package com.solmerex.women.homeworkout.other;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.base.BaseActivity;
import com.solmerex.women.homeworkout.config.InfoConfigModel;
import com.solmerex.women.homeworkout.dialog.ChangeNameDialog;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import unnamed.AppDataManager;
import unnamed.AppDateUtils;
import unnamed.GoogleLoginManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.PhotoSaveObserver;
import unnamed.PhotoSaver;
import unnamed.StringUtils;
import unnamed.ViewBitmapSource;

public class CertificateInfoActivity extends BaseActivity {

  /**
   * The name editor's listener: ChangeNameDialog writes the saved name straight into the
   * certificate screen it holds.
   */
  public static class CertificateNameListener implements ChangeNameDialog.NameChangeListener {
    public final CertificateInfoActivity activity;

    public CertificateNameListener(CertificateInfoActivity activity) {
      this.activity = activity;
    }
  }

  public PhotoSaver shareHelper;

  /**
   * dateInt is the packed date that AppDateUtils.parseDateInt turns back into a Date; a 0 date or
   * a missing className or level makes onCreate skip drawing.
   */
  public static void start(Context context, String className, int level, int dateInt, boolean isPremium) {
    Intent intent = new Intent(context, CertificateInfoActivity.class);
    intent.putExtra("extra_class_name", className);
    intent.putExtra("extra_class_level", level);
    intent.putExtra("extra_date", dateInt);
    intent.putExtra("extra_premium", isPremium);
    context.startActivity(intent);
  }

  @BindView(R.id.certificate_view)
  public CertificateView certificateView;

  @BindView(R.id.tv_title)
  public CustomTextView tvTitle;

  @BindView(R.id.iv_setting)
  public AppCompatImageView ivSetting;

  @BindView(R.id.tv_change_name)
  public CustomTextView tvChangeName;

  public Date date;
  public InfoConfigModel config;

  public boolean isLoggedIn;
  public int shareType = 0;
  public ChangeNameDialog nameDialog;

  public String className;
  public int level;

  /**
   * Returns early when shareHelper is unset. Codes 1 to 4 send the image to a share target. Code 5
   * renders the certificate view to a bitmap on the io scheduler and hands it to PhotoSaveObserver
   * on the main thread. Any other value does nothing.
   */
  public void shareByType() {
    if (shareHelper == null) {
      return;
    }

    switch (shareType) {
      case 1:
        shareHelper.share(TypeShare.FB);
        break;
      case 2:
        shareHelper.share(TypeShare.INSTA);
        break;
      case 3:
        shareHelper.share(TypeShare.TW);
        break;
      case 4:
        shareHelper.share(TypeShare.MORE);
        break;
      case 5:
        PhotoSaver saveHelper = this.shareHelper;
        Single.create(new ViewBitmapSource(saveHelper.sourceView))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new
                PhotoSaveObserver(saveHelper));
        break;
      default:
        break;
    }
  }

  @OnClick({R.id.iv_edit, R.id.view_change_name})
  public void onClickEdit() {
    // The dialog starts from the current config name; the listener holds this activity so a saved
    // name can reach the config and the screen.
    nameDialog = new ChangeNameDialog(this, R.layout.dialog_change_name, config.name);
    nameDialog.listener = new CertificateNameListener(this);
    this.nameDialog.showDialog(false, false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (ivSetting != null) {
      ivSetting.setVisibility(View.GONE);
    }

    if (tvTitle != null) {
      tvTitle.setText(R.string.certificate);
    }

    // Login state is read once here and reused by onDestroy, so the config is saved back to the
    // source it came from.
    isLoggedIn = AppDataManager.getInstance(this).isLoggedIn();

    if (isLoggedIn) {
      this.config = GoogleLoginManager.mergeInfoConfig(this, new InfoConfigModel());

    } else {
      this.config = AppDataManager.getInstance(this).getInfoConfig();
    }

    // Created before the intent check so share and save clicks find a helper even when the
    // certificate is not drawn.
    shareHelper = new PhotoSaver(this, this.certificateView);

    Intent intent = getIntent();

    if (intent == null) {
      finish();
      return;
    }

    className = intent.getStringExtra("extra_class_name");
    // -1 and 0 are the missing-extra markers checked just below; the early return leaves the
    // screen open with the certificate view undrawn.
    level = intent.getIntExtra("extra_class_level", -1);
    int dateInt = intent.getIntExtra("extra_date", 0);
    boolean extraPremium = intent.getBooleanExtra("extra_premium", false);

    if (TextUtils.isEmpty(className) || level == -1 || dateInt == 0) {
      return;
    }

    date = AppDateUtils.parseDateInt(dateInt);

    if (this.certificateView != null) {
      certificateView.setVisibleDemoLabel(false);
      // The demo label is hidden first; tvChangeName shows the same name the certificate prints.
      certificateView.showCertificate(this.config.name, className, level, date, extraPremium);

      if (this.tvChangeName != null) {
        this.tvChangeName.setText(this.config.name);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Runs after super.onDestroy; the config, including any renamed name, is stored even if the
    // certificate was never drawn.
    if (isLoggedIn) {
      GoogleLoginManager.saveAndUpload(this, config);

    } else {
      AppDataManager.getInstance(this).saveInfoConfig(this.config);
    }

    EventBus.getDefault().post(new EventMessage(15));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Code 0 is the one the save click requests with, and other codes are ignored; an empty result
    // array, as when the request is cancelled, counts as not granted.
    if (requestCode == 0) {
      // Shares only when every requested permission was granted.
      boolean allGranted = grantResults.length != 0;
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          allGranted = false;
          break;
        }
      }
      if (allGranted) {
        shareByType();
      }
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_certificate_infor;
  }

  /**
   * There is no toolbar; onCreate puts the screen's title into tvTitle instead.
   */
  @Override public Toolbar getToolbar() {
    return null;
  }
}
