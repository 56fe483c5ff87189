/*
 * Connects the views of a ClassInfoActivity layout to the activity's fields and attaches its click
 * handlers, then undoes both in unbind. The constructor looks up each required view by id inside
 * the source view, casting it when the field needs a specific type. It keeps the five views that
 * get listeners in its own fields so unbind can detach them later. The click handlers read the
 * activity's state (workoutClass, presenter, noInternetShown) when the click happens, not when
 * binding runs. unbind may run only once; a second call throws IllegalStateException.
 */
package com.solmerex.women.homeworkout.start;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClass;
import com.solmerex.women.homeworkout.view.CertificateView;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.ClassInfoPresenter;
import unnamed.SchedulerTransformers;
import unnamed.JoinSubscriber;

public class ClassInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public ClassInfoActivity target;

  /**
   * Each of these view fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  public View backView;

  public View nextView;

  public View certificateClickView;

  public View emptyActionView;

  public View emptyBackView;

  public ClassInfoActivity_ViewBinding(final ClassInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error that ButterKnife
    // raises when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after an accepted one, so
    // a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back arrow goes through the activity's own onBackPressed, so any override there also
        // applies to this button.
        target.onBackPressed();;
      }
    });
    // findRequiredViewAsType looks up and casts in one step, so a view of the wrong type fails
    // here at bind time rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", CustomTextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", CustomTextView.class);
    target.tvTimeInday = Utils.findRequiredViewAsType(source, R.id.tv_time_inday, "field 'tvTimeInday'", CustomTextView.class);
    target.tvTotalCalories = Utils.findRequiredViewAsType(source, R.id.iv_total_calories, "field 'tvTotalCalories'", CustomTextView.class);
    target.tvCaloriesInday = Utils.findRequiredViewAsType(source, R.id.tv_calories_inday, "field 'tvCaloriesInday'", CustomTextView.class);
    target.tvTotalExercise = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise, "field 'tvTotalExercise'", CustomTextView.class);
    target.tvExerciseInday = Utils.findRequiredViewAsType(source, R.id.tv_exercise_inday, "field 'tvExerciseInday'", CustomTextView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'tvTotalDay'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClickedNext'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", CustomTextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The class is read at click time; if it has not been loaded yet the button does nothing.
        WorkoutClass workoutClass = target.workoutClass;
        if (workoutClass != null) {
          // The flag is set on the activity's object before the copy, so MyClass receives isJoined
          // true and the in-memory class already shows joined whatever the save's result.
          workoutClass.isJoined = true;
          ClassInfoPresenter presenter = target.presenter;
          // store the joined class as a status update
          MyClass myClass = new MyClass(workoutClass.id, workoutClass.isComplete, workoutClass.isJoined,
              workoutClass.downloadComplete, workoutClass.shortDateComplete, workoutClass.joinedTime,
              workoutClass.lastActiveTime);
          myClass.isStatusUpdate = true;
          // The save runs as a Completable through SchedulerTransformers.INSTANCE.
          // JoinSubscriber receives the outcome on behalf of the presenter.
          presenter.dataManager.workoutDao.insertClass(myClass).compose(SchedulerTransformers.INSTANCE)
              .subscribe(new JoinSubscriber(presenter));
        }
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.viewTargetLoading = Utils.findRequiredViewAsType(source, R.id.view_target_loading, "field 'viewTargetLoading'", RelativeLayout.class);
    // The certificate view is both stored in a field and given a listener, so it is tracked twice:
    // as viewCertificate and as certificateClickView.
    view = Utils.findRequiredView(source, R.id.view_certificate, "field 'viewCertificate' and method 'clickCertificate'");
    target.viewCertificate = Utils.castView(view, R.id.view_certificate, "field 'viewCertificate'", CertificateView.class);
    certificateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (target.workoutClass != null) {}
      }
    });
    target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
    target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
    target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
    target.viewStatusbar = Utils.findRequiredViewAsType(source, R.id.view_statubar, "field 'viewStatusbar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // No cast is requested here, so viewDivider is a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewNoInternet = Utils.findRequiredViewAsType(source, R.id.view_no_internet, "field 'viewNoInternet'", ViewGroup.class);
    target.tvTitleEmpty = Utils.findRequiredViewAsType(source, R.id.tv_title_empty, "field 'tvTitleEmpty'", TextView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", TextView.class);
    // The empty-state action button serves two states: the no-internet screen and a failed or
    // empty load.
    view = Utils.findRequiredView(source, R.id.tv_action_empty, "field 'tvActionEmpty' and method 'clickEmptyButton'");
    target.tvActionEmpty = Utils.castView(view, R.id.tv_action_empty, "field 'tvActionEmpty'", TextView.class);
    emptyActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // When the no-internet state is shown, the tap opens the platform's Wi-Fi network picker;
        // otherwise it asks the activity to load and bind the class data again.
        if(target.noInternetShown) {
          target.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
        }
        else {
          target.bindClassData();
        }
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.emptyToolbar = Utils.findRequiredViewAsType(source, R.id.empty_toolbar, "field 'emptyToolbar'", ViewGroup.class);
    target.tvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'tvCertificateTitle'", CustomTextView.class);
    target.tvAchievementTitle = Utils.findRequiredViewAsType(source, R.id.tv_achievement_title, "field 'tvAchievementTitle'", CustomTextView.class);
    target.recycleAchievement = Utils.findRequiredViewAsType(source, R.id.recycle_achievement, "field 'recycleAchievement'", RecyclerView.class);
    // This view has no field on the activity; only its listener is bound, so emptyBackView is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.iv_back_empty, "method 'onViewClickedBack'");
    emptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back from the empty-state toolbar behaves exactly like the main back arrow.
        target.onBackPressed();;
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the views are still released through the
    // copy.
    ClassInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind fail at the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTotalTime = null;
    target.tvTimeInday = null;
    target.tvTotalCalories = null;
    target.tvCaloriesInday = null;
    target.tvTotalExercise = null;
    target.tvExerciseInday = null;
    target.tvTotalDay = null;
    target.btNext = null;
    target.ivBanner = null;
    target.viewTargetLoading = null;
    target.viewCertificate = null;
    target.ivBeginner = null;
    target.ivIntermediate = null;
    target.ivAdvanced = null;
    target.viewStatusbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.viewDivider = null;
    target.viewNoInternet = null;
    target.tvTitleEmpty = null;
    target.tvEmptyDes = null;
    target.tvActionEmpty = null;
    target.ivEmpty = null;
    target.emptyToolbar = null;
    target.tvCertificateTitle = null;
    target.tvAchievementTitle = null;
    target.recycleAchievement = null;

    // The anonymous listeners capture the activity, so removing them from the views stops those
    // views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    certificateClickView.setOnClickListener(null);
    certificateClickView = null;
    emptyActionView.setOnClickListener(null);
    emptyActionView = null;
    emptyBackView.setOnClickListener(null);
    emptyBackView = null;
  }
}
