/*
 * Runs the first onboarding question, where the user toggles interest in full body, abs, arm, butt
 * and leg. Each choice is stored as 0 or 1 in interest and shown as the selected state of its
 * views. Every click then refreshes StartActivity's next button, and skip asks the activity to go
 * to the next step. StartActivity_ViewBinding reads interest on step 1.
 */
package com.solmerex.women.homeworkout.start.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.start.StartActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.BaseFragment;

public class FragmentStartQuestion1 extends BaseFragment {


    @BindView(R.id.tv_full_body)
    public CustomTextView tvFullBody;
    @BindView(R.id.tv_abs)
    public CustomTextView tvAbs;
    @BindView(R.id.tv_arm)
    public CustomTextView tvArm;
    @BindView(R.id.tv_butt)
    public CustomTextView tvButt;
    @BindView(R.id.tv_leg)
    public CustomTextView tvLeg;

    @BindView(R.id.iv_line_abs)
    public AppCompatImageView ivLineAbs;
    @BindView(R.id.iv_line_arm)
    public AppCompatImageView ivLineArm;
    @BindView(R.id.iv_line_butt)
    public AppCompatImageView ivLineButt;
    @BindView(R.id.iv_line_leg)
    public AppCompatImageView ivLineLeg;

    /**
     * Set in onViewCreated; the null checks keep clicks from failing if the activity is not a
     * StartActivity reference yet.
     */
    public StartActivity startActivity;
    /**
     * Starts unselected in onViewCreated; each field is 0 for unselected and 1 for selected.
     */
    public Interest interest;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_start_question1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new Interest each time the view is created, so earlier selections are dropped.
        interest = new Interest();
        startActivity = (StartActivity) getActivity();
    }

    @OnClick({R.id.tv_full_body, R.id.tv_abs, R.id.tv_arm, R.id.tv_butt, R.id.tv_leg, R.id.bt_skip})
    public void onViewClicked(View view) {
        // Each area click flips its flag and mirrors it to the views. For example, tapping abs
        // twice goes 0 to 1 and back to 0.
        switch (view.getId()) {
            case R.id.tv_full_body:
                // Full body has only a text view to mark; the other areas also mark a line image.
                interest.fullBody = toggle(interest.fullBody);
                if (tvFullBody != null) {
                    tvFullBody.setSelected(interest.fullBody != 0);
                }
                break;
            case R.id.tv_abs:
                interest.abs = toggle(interest.abs);
                if (tvAbs != null) {
                    tvAbs.setSelected(interest.abs != 0);
                }
                if (ivLineAbs != null) {
                    ivLineAbs.setSelected(interest.abs != 0);
                }
                break;
            case R.id.tv_arm:
                interest.arm = toggle(interest.arm);
                if (tvArm != null) {
                    tvArm.setSelected(interest.arm != 0);
                }
                if (ivLineArm != null) {
                    ivLineArm.setSelected(interest.arm != 0);
                }
                break;
            case R.id.tv_butt:
                interest.butt = toggle(interest.butt);
                if (tvButt != null) {
                    tvButt.setSelected(interest.butt != 0);
                }
                if (ivLineButt != null) {
                    ivLineButt.setSelected(interest.butt != 0);
                }
                break;
            case R.id.tv_leg:
                interest.leg = toggle(interest.leg);
                if (tvLeg != null) {
                    tvLeg.setSelected(interest.leg != 0);
                }
                if (ivLineLeg != null) {
                    ivLineLeg.setSelected(interest.leg != 0);
                }
                break;
            case R.id.bt_skip:
                // Skip advances through the activity and leaves the selections unchanged.
                if (startActivity != null) {
                    startActivity.goNext();
                }
                break;
        }

        // Runs after every click, skip included, so the button reflects the current selection.
        if (startActivity != null) {
            startActivity.updateNextButton();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Maps 0 to 1 and any other value to 0. For example, 1 and 2 both become 0.
     */
    public final int toggle(int value) {
        return value == 0 ? 1 : 0;
    }
}
