/*
 * Binds DayInClassActivity's views by resource id into the activity's fields and wires four click
 * handlers, following ButterKnife's Unbinder contract. The constructor must run on the inflated
 * layout before the activity reads any bound field. Each required lookup throws an exception
 * naming the field if the id is missing or holds a different view type. The start-day handler
 * reads the activity's class, download state, adapter days and selected index, then opens
 * ExerciseInDayActivity for that day. unbind releases the bound fields and listeners, and may run
 * only once per binding.
 */
package com.solmerex.women.homeworkout.exercise.exerciseinclass;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.database.entity.MyClass;
import com.solmerex.women.homeworkout.database.entity.WorkoutClassDay;
import com.solmerex.women.homeworkout.exercise.exerciseinday.ExerciseInDayActivity;
import com.solmerex.women.homeworkout.start.ClassInfoActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.IntentUtils;

public class DayInClassActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind can tell the binding is already cleared.
     */
    public DayInClassActivity target;

    /**
     * These four views are the clickable ones; they are kept here so unbind can detach their
     * listeners.
     */
    public View infoExerciseClassView;

    public View downloadExerciseView;

    public View backView;

    public View startExerciseDayView;

    public DayInClassActivity_ViewBinding(final DayInClassActivity target, View source) {
        this.target = target;

        View view;
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view_exercise, "field 'recycleView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
        target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tvDayLeft'", CustomTextView.class);
        // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the
        // plain View so a listener can be set on it now and removed in unbind.
        view = Utils.findRequiredView(source, R.id.tv_start_exercise_day, "field 'tvStartExerciseDay' and method 'onClickStartExerciseDay'");
        target.tvStartExerciseDay = Utils.castView(view, R.id.tv_start_exercise_day, "field 'tvStartExerciseDay'", CustomTextView.class);
        startExerciseDayView = view;
        // ButterKnife's DebouncingOnClickListener suppresses a second click delivered before the
        // main thread has handled the first, so a quick double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.workoutClass == null) return;
                // Until the class content is downloaded, a tap starts nothing; it only warns when
                // the device is offline.
                if (!target.isDownloadComplete()) {
                    if (!IntentUtils.isOnline(target)) {
                        Toast.makeText(target, R.string.no_internet_connect, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When downloadEnabled is false the day cannot be started yet: the toast asks
                    // the user to continue tomorrow and the tap ends there.
                    if (!target.downloadEnabled) {
                        Toast.makeText(target, R.string.please_continue_tomorrow, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Without an adapter or its day list there is no day to pick, so the tap is
                    // ignored.
                    if (target.exerciseAdapter == null) return;
                    if (target.exerciseAdapter.days == null) return;
                    // A selectedIndex of -1 means no day is selected. An index at or past the list
                    // size is also skipped so that get cannot throw.
                    if (target.selectedIndex != -1 && target.selectedIndex < target.exerciseAdapter.days.size()) {
                        WorkoutClassDay workoutClassDay = target.exerciseAdapter.days.get(target.selectedIndex);
                        // The day object is the adapter's own list entry, so clearing
                        // listWorkExerciseDayNew here also clears it in the adapter's list before
                        // the day goes into the intent.
                        workoutClassDay.listWorkExerciseDayNew = null;
                        Intent intent = new Intent(target, ExerciseInDayActivity.class);
                        intent.putExtra("intent_workout_class_day", workoutClassDay);
                        if (target.workoutClass != null) {
                            intent.putExtra("intent_class_name", target.workoutClass.name);
                        }
                        intent.putExtra("intent_download_complete", target.isDownloadComplete());
                        // Completion comes from the in-memory class first. If that says not
                        // complete, the stored record with the same id is read through the DAO,
                        // and a missing record leaves false.
                        boolean isClassComplete = false;
                        if (target.workoutClass != null) {
                            if (target.workoutClass.isComplete) {
                                isClassComplete = true;
                            } else {
                                MyClass myClass = target.presenter.dataManager.workoutDao.getClassById(target.workoutClass.id);
                                if (myClass != null) {
                                    isClassComplete = myClass.isComplete;
                                }
                            }
                        }
                        intent.putExtra("intent_class_complete", isClassComplete);
                        // This is true only for the last day. With 30 days, selectedIndex 29 gives
                        // 29 >= 29, which is true, while 28 gives false.
                        intent.putExtra("intent_is_day_end", target.selectedIndex >= target.exerciseAdapter.days.size() - 1);
                        // The banner resource id is looked up from the class id; 0 is passed when
                        // there is no class.
                        intent.putExtra("intent_res_banner", target.workoutClass != null ? IntentUtils.getBannerResId(target.workoutClass.id) : 0);
                        target.startActivity(intent);
                    }
                }
            }
        });
        target.viewStartExercise = Utils.findRequiredViewAsType(source, R.id.view_start_exercise, "field 'viewStartExercise'", ViewGroup.class);
        target.progressDownload = Utils.findRequiredViewAsType(source, R.id.progress_download, "field 'progressDownload'", ProgressBar.class);
        target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        view = Utils.findRequiredView(source, R.id.view_download_exercise, "field 'viewDownloadExercise' and method 'onClickDownLoad'");
        target.viewDownloadExercise = Utils.castView(view, R.id.view_download_exercise, "field 'viewDownloadExercise'", ConstraintLayout.class);
        downloadExerciseView = view;
        // A tap here only shows the no-connection toast, and only when the device is offline.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!IntentUtils.isOnline(target)) {
                    Toast.makeText(target, R.string.no_internet_connect, Toast.LENGTH_SHORT).show();
                }
            }
        });
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ViewGroup.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_info_exercise_class, "field 'ivInfo' and method 'onClickInfoExerciseClass'");
        target.ivInfo = Utils.castView(view, R.id.iv_info_exercise_class, "field 'ivInfo'", ImageView.class);
        infoExerciseClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the class info screen with the current class, plus a flag saying it was
                // opened from this screen. The tap is ignored while no class is loaded.
                if (target.workoutClass == null) return;
                Intent intent = new Intent(target, ClassInfoActivity.class);
                intent.putExtra("key_data_class", target.workoutClass);
                intent.putExtra("intent_start_from_exercise_in_class", true);
                target.startActivity(intent);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // Only verifies the view type; the activity keeps no back-button field
        Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Delegates to the activity's normal back handling, so this button acts like the system
        // back key.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.viewStatusbar = Utils.findRequiredViewAsType(source, R.id.view_statubar, "field 'viewStatusbar'", FrameLayout.class);
        target.viewShawdow = Utils.findRequiredView(source, R.id.view_shawdow, "field 'viewShawdow'");
    }

    @Override
    public void unbind() {
        DayInClassActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even if the activity object
        // outlives its layout.
        target.recycleView = null;
        target.tvTitle = null;
        target.progressView = null;
        target.tvDayLeft = null;
        target.tvStartExerciseDay = null;
        target.progressDownload = null;
        target.tvDownload = null;
        target.viewDownloadExercise = null;
        target.ivBanner = null;
        target.viewLoading = null;
        target.appBarLayout = null;
        target.ivInfo = null;
        target.toolbar = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;
        target.viewStatusbar = null;

        // Each listener is removed before its view reference is dropped, so a late click on these
        // views can no longer reach the activity.
        startExerciseDayView.setOnClickListener(null);
        startExerciseDayView = null;
        downloadExerciseView.setOnClickListener(null);
        downloadExerciseView = null;
        infoExerciseClassView.setOnClickListener(null);
        infoExerciseClassView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
