package com.solmerex.women.homeworkout.start.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.config.Interest;
import com.solmerex.women.homeworkout.start.StartActivity;
import com.solmerex.women.homeworkout.view.CustomTextView;

import unnamed.BaseFragment;

/**
 * Third onboarding step: how trained the chosen areas are. In startMode 2 (full body or abs
 * together with butt) it has two pages, full body first and then butt; StartActivity switches them
 * with bindButtQuestions / bindFullBodyQuestions. The chosen level (1-3) goes into interest:
 * fullBody (and abs when abs was chosen) on the full body page, butt on the butt page.
 */
public class FragmentStartQuestion2 extends BaseFragment {

    @BindView(R.id.tv_question_title)
    public CustomTextView tvQuestionTitle;
    @BindView(R.id.tv_level_1)
    public CustomTextView tvLevel1;
    @BindView(R.id.tv_level_2)
    public CustomTextView tvLevel2;
    @BindView(R.id.tv_level_3)
    public CustomTextView tvLevel3;

    public Interest interest = new Interest();
    public int startMode = 1;
    public boolean fullBodyMode = true;
    public StartActivity startActivity;

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_start_question2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startActivity = (StartActivity) getActivity();
        if (interest == null) interest = new Interest();
        showPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // StartActivity sets interest and startMode just before showing this step.
        if (!hidden) showPage();
    }

    /** Mode 1 with only butt chosen asks about butt; every other case starts on full body. */
    public void showPage() {
        fullBodyMode = startMode == 2 || interest == null || interest.butt == 0;
        if (fullBodyMode) {
            bindFullBodyQuestions();
        } else {
            bindButtQuestions();
        }
    }

    public void bindFullBodyQuestions() {
        fullBodyMode = true;
        if (tvQuestionTitle == null) return;
        tvQuestionTitle.setText(R.string.question_full_body);
        showLevel(interest.fullBody);
    }

    public void bindButtQuestions() {
        fullBodyMode = false;
        if (tvQuestionTitle == null) return;
        tvQuestionTitle.setText(R.string.question_butt);
        showLevel(interest.butt);
    }

    public final void showLevel(int level) {
        tvLevel1.setSelected(level == 1);
        tvLevel2.setSelected(level == 2);
        tvLevel3.setSelected(level == 3);
    }

    @OnClick({R.id.tv_level_1, R.id.tv_level_2, R.id.tv_level_3})
    public void onLevelClicked(View view) {
        int level = view.getId() == R.id.tv_level_1 ? 1 : view.getId() == R.id.tv_level_2 ? 2 : 3;
        if (fullBodyMode) {
            interest.fullBody = level;
            if (interest.abs != 0) interest.abs = level;
        } else {
            interest.butt = level;
        }
        showLevel(level);
        if (startActivity != null) startActivity.updateNextButton();
    }
}
