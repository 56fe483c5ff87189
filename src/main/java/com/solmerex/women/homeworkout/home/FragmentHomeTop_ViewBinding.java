/*
 * Binds FragmentHomeTop's views the way ButterKnife does. The constructor looks up each required
 * view by id, checks its type and stores it in the fragment's public fields. It also gives the
 * continue view a click handler that opens ClassDetailActivity for the fragment's current class.
 * unbind reverses all of this and may run only once per binding.
 */
package com.solmerex.women.homeworkout.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.detail.ClassDetailActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

public class FragmentHomeTop_ViewBinding implements Unbinder {
    public FragmentHomeTop target;

    /**
     * Kept here rather than on the fragment so unbind can detach its listener.
     */
    public View continueView;

    public FragmentHomeTop_ViewBinding(final FragmentHomeTop target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the layout lacks the id or the view has
        // another type. The quoted description names the field in that message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.tvDayLeft = Utils.findRequiredViewAsType(source, R.id.tv_day_left, "field 'tvDayLeft'", CustomTextView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.ivBeginner = Utils.findRequiredViewAsType(source, R.id.iv_beginner, "field 'ivBeginner'", AppCompatImageView.class);
        target.ivIntermediate = Utils.findRequiredViewAsType(source, R.id.iv_intermediate, "field 'ivIntermediate'", AppCompatImageView.class);
        target.ivAdvanced = Utils.findRequiredViewAsType(source, R.id.iv_advanced, "field 'ivAdvanced'", AppCompatImageView.class);
        target.ivPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'ivPremium'", AppCompatImageView.class);
        // The description string appears only in the failure message. The click behaviour is the
        // inline listener below.
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClicked'");
        continueView = view;
        // DebouncingOnClickListener drops further taps that arrive right after one is handled, so
        // a double tap opens one detail screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (target.classOverall != null) {
                    Intent intent = new Intent(target.context, ClassDetailActivity.class);
                    // The class is passed under "key_data_class", a different key from the
                    // "data_workout_class" argument the fragment reads.
                    intent.putExtra("key_data_class", target.classOverall);
                    target.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void unbind() {
        FragmentHomeTop target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDayLeft = null;
        target.progressView = null;
        target.ivBanner = null;
        target.ivBeginner = null;
        target.ivIntermediate = null;
        target.ivAdvanced = null;
        target.ivPremium = null;

        // Removing the listener stops the view from keeping the anonymous listener, and through it
        // the fragment, reachable.
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
