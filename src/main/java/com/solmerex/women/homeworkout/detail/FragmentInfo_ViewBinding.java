/*
 * Binds FragmentInfo's view fields to views found under a layout root and wires its two click
 * handlers, then clears them all on unbind. The constructor looks up each required id, casts it to
 * the field's type and assigns it to the fragment. A click on the certificate opens
 * CertificateInfoActivity only for a completed class, and the empty-state action calls
 * clickActionRefresh. unbind nulls every field and listener, and a second call throws.
 */
package com.solmerex.women.homeworkout.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.ClassOverall;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.other.CertificateInfoActivity;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class FragmentInfo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public FragmentInfo target;

  /**
   * Kept so unbind can detach the certificate's click listener.
   */
  public View certificateView;

  /**
   * Kept so unbind can detach the retry action's click listener.
   */
  public View actionEmptyView;

  public FragmentInfo_ViewBinding(final FragmentInfo target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails when the id is absent or has another type, and
    // the quoted field name appears in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", CustomTextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", CustomTextView.class);
    target.tvTimeInday = Utils.findRequiredViewAsType(source, R.id.tv_time_inday, "field 'tvTimeInday'", CustomTextView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.iv_total_calories, "field 'tvTotalCalories'", CustomTextView.class);
    target.tvCaloriesInday = Utils.findRequiredViewAsType(source, R.id.tv_calories_inday, "field 'tvCaloriesInday'", CustomTextView.class);
    target.tvTotalExercise = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise, "field 'tvTotalExercise'", CustomTextView.class);
    target.tvExerciseInday = Utils.findRequiredViewAsType(source, R.id.tv_exercise_inday, "field 'tvExerciseInday'", CustomTextView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'tvTotalDay'", CustomTextView.class);
    target.viewTargetLoading = Utils.findRequiredViewAsType(source, R.id.view_target_loading, "field 'viewTargetLoading'", RelativeLayout.class);
    // Looked up as a plain view first, so the same view can be cast for the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.view_certificate, "field 'viewCertificate' and method 'clickCertificate'");
    target.viewCertificate = Utils.castView(view, R.id.view_certificate, "field 'viewCertificate'", CertificateView.class);
    certificateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the certificate screen
    // at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FragmentInfo info = target;
        MyClass myClass = info.myClass;
        // An unfinished class has no completion date, so clicks on its demo certificate do
        // nothing.
        if (myClass != null && myClass.isComplete) {
          ClassDetailActivity activity = info.activity;
          ClassOverall classOverall = info.classOverall;
          CertificateInfoActivity.start(activity, classOverall.name, classOverall.level,
              myClass.shortDateComplete, classOverall.isPremium);
        }
      }
    });
    target.viewNoInternet = Utils.findRequiredViewAsType(source, R.id.view_no_internet, "field 'viewNoInternet'", ViewGroup.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'clickActionRefresh'");
    target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", TextView.class);
    actionEmptyView = view;
    // Forwards to clickActionRefresh, which shows a toast when offline and refreshes otherwise.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActionRefresh();
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", CustomTextView.class);
    target.tvAchievementTitle = Utils.findRequiredViewAsType(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'", CustomTextView.class);
    target.recycleAchievement = Utils.findRequiredViewAsType(source, R.id.recycle_achievement, "field 'recycleAchievement'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentInfo target = this.target;
    // Guards against a second unbind, because the listener views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvTotalTime = null;
    target.tvTimeInday = null;
    target.tvTotalCalories = null;
    target.tvCaloriesInday = null;
    target.tvTotalExercise = null;
    target.tvExerciseInday = null;
    target.tvTotalDay = null;
    target.viewTargetLoading = null;
    target.viewCertificate = null;
    target.viewNoInternet = null;
    target.tvEmptyDes = null;
    target.tvActionEmpty = null;
    target.ivEmpty = null;
    target.tvCertificateTitle = null;
    target.tvAchievementTitle = null;
    target.recycleAchievement = null;

    // Listeners are detached so the views no longer hold the handlers that capture the fragment.
    certificateView.setOnClickListener(null);
    certificateView = null;
    actionEmptyView.setOnClickListener(null);
    actionEmptyView = null;
  }
}
