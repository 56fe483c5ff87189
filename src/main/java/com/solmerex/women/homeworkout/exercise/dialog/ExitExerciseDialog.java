/*
 * Shows a choice between continuing and quitting a workout and reports the choice to an optional
 * listener. The continue and quit handlers are wired by the companion binding class, and each one
 * dismisses the dialog after notifying.
 */
package com.solmerex.women.homeworkout.exercise.dialog;

import android.content.Context;

import unnamed.BaseDialog;

public class ExitExerciseDialog extends BaseDialog {

    public Listener listener;
    /**
     * Set by the caller and passed unchanged to Listener.onExit; nothing in this class changes it.
     */
    public boolean quitting;

    public ExitExerciseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onConfirm() {
        // Unlike the continue click handler, this notifies the listener without dismissing the
        // dialog.
        if (listener != null) listener.onContinue();
    }

    @Override
    public void onClose() {
    }

    public void onViewClickedContinue() {
        if (listener != null) listener.onContinue();
        dismiss();
    }

    public void onViewClickedQuit() {
        if (listener != null) listener.onExit(quitting);
        dismiss();
    }

    public interface Listener {
        void onContinue();

        void onExit(boolean quitting);
    }
}
