/*
 * Connects the day screen's layout to the activity's fields by id and attaches debounced click
 * handlers to the start, back and skip-relax views. The start handler picks where to resume and
 * calls startExercise. The skip-relax handler asks the presenter's repository to skip the relax
 * day. unbind undoes all of this and may run only once, because it clears target and throws if
 * called again.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinday;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.view.CustomTextView;

import java.util.List;

import unnamed.ExerciseInDayPresenter;
import unnamed.SchedulerTransformers;
import unnamed.SkipRelaxConsumer;

public class ExerciseInDayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  public ExerciseInDayActivity target;

  /**
   * Kept only so that unbind can detach the listeners from these three views.
   */
  public View startExerciseView;

  public View backView;

  public View skipRelaxView;

  public ExerciseInDayActivity_ViewBinding(final ExerciseInDayActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_exercise, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_exercise, "field 'tvDownloadExercise' and method 'clickDownloadExercise'");
    target.tvDownloadExercise = Utils.castView(view, R.id.tv_start_exercise, "field 'tvDownloadExercise'", TextView.class);
    startExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The start button does nothing until the launching intent has marked the day's exercises
        // as downloaded.
        if (!target.downloadComplete) {
          return;
        }

        List<ExerciseInDayModel> list = target.adapter.exercises;
        // A missing or empty list shows an error toast instead of starting.
        if (list == null || list.isEmpty()) {
          Toast.makeText(target, "Error! No Exercise", Toast.LENGTH_SHORT).show();
          return;
        }

        // start from the first exercise that is not complete yet
        int lastIndex = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
          if (!list.get(i).isComplete) {
            lastIndex = i;
            break;
          }
        }
        target.startExercise(list, list.get(lastIndex));
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.tvTotalExercise = Utils.findRequiredViewAsType(source, R.id.tv_total_exercise, "field 'tvTotalExercise'", CustomTextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", CustomTextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The back view is type-checked but stored in no field of the activity.
    Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewParam = Utils.findRequiredViewAsType(source, R.id.view_param, "field 'viewParam'", ViewGroup.class);
    target.viewStatusbar = Utils.findRequiredViewAsType(source, R.id.view_statubar, "field 'viewStatusbar'", FrameLayout.class);
    target.ivRelax = Utils.findRequiredViewAsType(source, R.id.iv_relax, "field 'ivRelax'", AppCompatImageView.class);
    target.tvRelax = Utils.findRequiredViewAsType(source, R.id.tv_relax, "field 'tvRelax'", CustomTextView.class);
    target.ivCertificate = Utils.findRequiredViewAsType(source, R.id.iv_certificate, "field 'ivCertificate'", AppCompatImageView.class);
    target.tvCertificate = Utils.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tvCertificate'", CustomTextView.class);
    target.viewRelax = Utils.findRequiredViewAsType(source, R.id.view_relax, "field 'viewRelax'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip_relax, "field 'tvSkipRelax' and method 'clickOnSkipRelax'");
    target.tvSkipRelax = Utils.castView(view, R.id.tv_skip_relax, "field 'tvSkipRelax'", CustomTextView.class);
    skipRelaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Skipping needs a presenter, and target.workoutClassDay must be set by the time of the
        // click, or reading classId throws.
        if (target.presenter != null) {
          ViewGroup viewLoadingFeedback = target.viewLoadingFeedback;
          if (viewLoadingFeedback != null) {
            // Shows the feedback loading view while the skip request runs; its result goes to
            // SkipRelaxConsumer with the presenter.
            viewLoadingFeedback.setVisibility(View.VISIBLE);
          }
          ExerciseInDayPresenter presenter = target.presenter;
          String classId = target.workoutClassDay.classId;
          presenter.repository.skipRelaxDay(classId)
              .compose(SchedulerTransformers.INSTANCE)
              .subscribe(new SkipRelaxConsumer(presenter));
        }
      }
    });
    // Bound after the skip listener is attached, which works because that listener reads this
    // field only when clicked.
    target.viewLoadingFeedback = Utils.findRequiredViewAsType(source, R.id.view_loading_feedback, "field 'viewLoadingFeedback'", ViewGroup.class);
    target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ExerciseInDayActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvDownloadExercise = null;
    target.tvTitle = null;
    target.tvTotalExercise = null;
    target.tvTotalTime = null;
    target.ivBanner = null;
    target.viewLoading = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.viewParam = null;
    target.viewStatusbar = null;
    target.ivRelax = null;
    target.tvRelax = null;
    target.ivCertificate = null;
    target.tvCertificate = null;
    target.viewRelax = null;
    target.tvSkipRelax = null;
    target.viewLoadingFeedback = null;
    target.ivPremium = null;

    // The listeners are removed so the views no longer hold handlers that reference the activity.
    startExerciseView.setOnClickListener(null);
    startExerciseView = null;
    backView.setOnClickListener(null);
    backView = null;
    skipRelaxView.setOnClickListener(null);
    skipRelaxView = null;
  }
}
