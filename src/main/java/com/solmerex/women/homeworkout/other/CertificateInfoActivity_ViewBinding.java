/*
 * Binds CertificateInfoActivity's four view fields and eight click targets, and undoes all of it
 * in unbind. Each click goes through Butterknife's debouncing listener, so a fast second tap is
 * dropped. Back calls onBackPressed, both edit targets open the name dialog, and the four share
 * icons call PhotoSaver.share directly. The save icon sets shareType to 5 before saving and, below
 * SDK level R, first checks or requests the permissions in PermissionList. The View fields keep
 * the click targets so unbind can detach their listeners.
 */
package com.solmerex.women.homeworkout.other;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.PermissionCodes;
import unnamed.PermissionList;
import unnamed.PhotoSaveObserver;
import unnamed.PhotoSaver;
import unnamed.ViewBitmapSource;

public class CertificateInfoActivity_ViewBinding implements Unbinder {
  public CertificateInfoActivity target;
  public View viewBack;
  public View viewEdit;
  public View viewChangeName;
  public View viewSave;
  public View viewShareFb;
  public View viewShareTwitter;
  public View viewShareInstagram;
  public View viewShareMore;

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail, with
   * the field or method named in the message.
   */
  public CertificateInfoActivity_ViewBinding(CertificateInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
    target.certificateView = Utils.findRequiredViewAsType(source, R.id.certificate_view, "field 'certificateView'", CertificateView.class);
    target.tvChangeName = Utils.findRequiredViewAsType(source, R.id.tv_change_name, "field 'tvChangeName'", CustomTextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");

    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClickEdit'");

    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });

    view = Utils.findRequiredView(source, R.id.view_change_name, "method 'onClickEdit'");

    viewChangeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickDownload'");

    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Set first so that shareByType, whether it is called here or after the permission result,
        // takes the save branch.
        target.shareType = 5;

        // Below API level 30 the permissions are checked and requested; from 30 on the bitmap is
        // saved without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
          // Permissions that do not exist on this SDK level are neither checked nor requested.
          List<String> requested = new ArrayList<>();
          // Example: a permission mapped to 33 is skipped on SDK 29, while one with no entry in
          // MIN_SDK_VERSIONS is always kept.
          for (String permission : PermissionList.REQUIRED_PERMISSIONS) {
            Integer minSdk = PermissionCodes.MIN_SDK_VERSIONS.getOrDefault(permission, null);
            if (minSdk == null || Build.VERSION.SDK_INT >= minSdk) {
              requested.add(permission);
            }
          }
          boolean granted = true;
          for (String permission : requested) {
            try {
              // A RuntimeException from the check counts as a denial; the loop stops at the first
              // denial.
              if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
              }
            } catch (RuntimeException e) {
              granted = false;
            }
            if (!granted) {
              break;
            }
          }

          // If every kept permission is held, or no permission was kept, the save runs at once
          // without a request.
          if (granted) {
            target.shareByType();
            return;
          }

          // Code 0 is the code onRequestPermissionsResult handles.
          ActivityCompat.requestPermissions(target, requested.toArray(new String[0]), 0);

        } else {
          // Same pipeline as case 5 in shareByType: the bitmap is made on io and the result is
          // handled on the main thread.
          PhotoSaver saver = target.shareHelper;
          Single.create(new ViewBitmapSource(saver.sourceView))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new PhotoSaveObserver(saver));
        }
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_shase_fb, "method 'onClickShareFb'");

    viewShareFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The share icons go straight to PhotoSaver and leave shareType unchanged.
        target.shareHelper.share(TypeShare.FB);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_shase_twitter, "method 'onClickShareTwitter'");

    viewShareTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHelper.share(TypeShare.TW);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_shase_instagram, "method 'onClickShareInstagram'");

    viewShareInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHelper.share(TypeShare.INSTA);
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_shase_more, "method 'onClickShareMore'");

    viewShareMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareHelper.share(TypeShare.MORE);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears target first so a repeated unbind throws, then nulls the view fields and detaches all
    // eight listeners so the views stop referencing the activity.
    CertificateInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.tvTitle = null;
      target.ivSetting = null;
      target.certificateView = null;
      target.tvChangeName = null;

      viewBack.setOnClickListener(null);
      viewBack = null;

      viewEdit.setOnClickListener(null);
      viewEdit = null;

      viewChangeName.setOnClickListener(null);
      viewChangeName = null;

      viewSave.setOnClickListener(null);
      viewSave = null;

      viewShareFb.setOnClickListener(null);
      viewShareFb = null;

      viewShareTwitter.setOnClickListener(null);
      viewShareTwitter = null;

      viewShareInstagram.setOnClickListener(null);
      viewShareInstagram = null;

      viewShareMore.setOnClickListener(null);
      viewShareMore = null;
    }
  }
}
