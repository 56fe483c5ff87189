/*
 * Asks why the user is leaving a workout. One panel lists four fixed reasons and an option for
 * another reason. Choosing that option switches to a free-text panel, and back returns to the
 * list. A fixed reason or a non-empty typed comment is sent to onClose before the dialog
 * dismisses. The close icon reports onContinue and then dismisses. The companion binding class
 * fills the view fields and nulls them on unbind, so showFeedbackOptions checks each one for null.
 */
package com.solmerex.women.homeworkout.exercise.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.solmerex.women.burnfat.homeworkout.R;

import unnamed.BaseDialog;
import unnamed.IntentUtils;

public class WhyExitExerciseDialog extends BaseDialog {

    @BindView(R.id.view_choose_feedback)
    public ViewGroup viewChooseFeedback;
    @BindView(R.id.view_other_reasons)
    public ViewGroup viewOtherReasons;
    @BindView(R.id.edt_comment)
    public EditText edtComment;
    public Listener listener;
    public boolean fromQuit;

    public WhyExitExerciseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBack() {
        showFeedbackOptions(true);
    }

    @Override
    public void onConfirm() {
        if (listener != null) {
            listener.onContinue();
        }
    }

    public void onViewClickedTooHard() {
        // The number picks the label that IntentUtils returns, and that label becomes the comment
        // sent to onClose.
        submitFeedback(IntentUtils.getLevelLabel(1));
    }

    public void onViewClickedSoEasy() {
        submitFeedback(IntentUtils.getLevelLabel(2));
    }

    public void onViewClickedDontKnow() {
        submitFeedback(IntentUtils.getLevelLabel(3));
    }

    public void onViewClickedLikeIt() {
        submitFeedback(IntentUtils.getLevelLabel(4));
    }

    public void onViewClickedOther() {
        showFeedbackOptions(false);
    }

    public void onViewClickedSubmit() {
        // An empty box does nothing, so the dialog stays open. Text made only of spaces is still
        // sent, because isEmpty checks only the length.
        if (!TextUtils.isEmpty(edtComment.getText().toString())) {
            submitFeedback(edtComment.getText().toString());
        }
    }

    public final void submitFeedback(String comment) {
        if (listener != null) {
            listener.onClose(comment);
        }
        dismiss();
    }

    /**
     * Notifies onNo without dismissing, so the dialog stays open.
     */
    public void onViewClickedBack() {
        if (listener != null) {
            listener.onNo();
        }
    }

    public void onViewClickedClose() {
        if (listener != null) {
            listener.onContinue();
        }
        dismiss();
    }

    public void showFeedbackOptions(boolean show) {
        if (viewChooseFeedback != null) {
            viewChooseFeedback.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (viewOtherReasons != null) {
            viewOtherReasons.setVisibility(show ? View.GONE : View.VISIBLE);
        }

        // Entering the free-text panel clears any earlier comment. Returning to the list keeps the
        // comment.
        if (edtComment != null && !show) {
            edtComment.setText("");
        }
    }

    public interface Listener {
        void onContinue();

        void onNo();

        // Sends the chosen or typed reason for leaving the workout.
        void onClose(String comment);
    }
}
