/*
 * Lays out a completion certificate. The constructor inflates the certificate layout into this
 * ConstraintLayout, caches its child views in public fields and shows the loading overlay.
 * showCertificate then hides the overlay and fills in the name, class, level badge, date and the
 * VIP or regular styling in one pass. setUserName and setVisibleDemoLabel change single parts
 * afterwards. findViewById returns null when the layout lacks an id, so showCertificate guards
 * every field before using it.
 */
package com.solmerex.women.homeworkout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solmerex.women.burnfat.homeworkout.R;

import java.util.Date;

import unnamed.AppDateUtils;

public class CertificateView extends ConstraintLayout {

  /**
   * Level badge; showCertificate picks its drawable from classLevel.
   */
  public ImageView classLevelImage;
  /** ten */
  public TextView nameText;
  /** ten class */
  public TextView classNameText;
  /** Ngay hoan thanh */
  public TextView dateText;
  /** Loading khi view chua chuan bi xong */
  public RelativeLayout loadingView;
  /** the hien demo mode */
  public ImageView demoLabel;
  /** ben picture */
  public ImageView bannerImage;
  /** line to ten */
  public View nameUnderline;
  /** icon vip */
  public AppCompatImageView vipIcon;

  public CertificateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this view as root attaches the layout's children to this view, so the lookups
    // below search this view itself.
    View view = ViewGroup.inflate(context, R.layout.view_certificate, this);
    classLevelImage = view.findViewById(R.id.iv_cer_class_level);
    nameText = view.findViewById(R.id.tv_name);
    classNameText = view.findViewById(R.id.tv_class_name);
    dateText = view.findViewById(R.id.tv_date);
    loadingView = view.findViewById(R.id.view_loading);
    demoLabel = view.findViewById(R.id.iv_demo_label);
    bannerImage = view.findViewById(R.id.iv_cer_banner);
    nameUnderline = view.findViewById(R.id.view_name_underline);
    vipIcon = view.findViewById(R.id.gl_vip);

    // The overlay stays visible until showCertificate runs; nothing else in this class hides it.
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  public void showCertificate(String name, String className, int classLevel, Date date, boolean isVIPClass) {
    if (loadingView != null) {
      loadingView.setVisibility(View.GONE);
    }
    if (nameText != null) {
      nameText.setText(name);
    }
    if (classNameText != null) {
      // The class name is put into a formatted string resource rather than shown raw.
      classNameText.setText(getContext().getString(R.string.certi_class_name, className));
    }
    if (classLevelImage != null) {
      // Level 1 maps to the intermediate badge and 2 to advanced. Any other value, such as 0 or 3,
      // falls back to beginner.
      classLevelImage.setImageResource(classLevel == 1 ? R.drawable.certi_intermediate
          : classLevel == 2 ? R.drawable.certi_advanced : R.drawable.certi_beginner);
    }
    if (dateText != null) {
      dateText.setText(AppDateUtils.englishDateFormat.format(date));
    }
    // VIP certificates use the VIP banner, hide the name underline and show the VIP icon; regular
    // ones do the reverse. A reused view therefore switches correctly in both directions.
    if (bannerImage != null) {
      bannerImage.setImageDrawable(getResources()
          .getDrawable(isVIPClass ? R.drawable.banner_bg_certificate_vip : R.drawable.banner_bg_certificate));
    }
    if (nameUnderline != null) {
      nameUnderline.setVisibility(isVIPClass ? View.GONE : View.VISIBLE);
    }
    if (vipIcon != null) {
      vipIcon.setVisibility(isVIPClass ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Unlike showCertificate, this has no null check, so the layout must contain tv_name.
   */
  public void setUserName(String name) {
    nameText.setText(name);
  }

  /**
   * No null check here either, so the layout must contain iv_demo_label.
   */
  public void setVisibleDemoLabel(boolean isVisible) {
    demoLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }
}
