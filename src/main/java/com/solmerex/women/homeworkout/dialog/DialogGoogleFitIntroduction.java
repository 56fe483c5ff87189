package com.solmerex.women.homeworkout.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solmerex.women.burnfat.homeworkout.R;

/**
 * Introduces the Google Fit connection; its sync button tells the listener (which starts the
 * sign-in / Fit permission flow) and closes the dialog.
 */
public class DialogGoogleFitIntroduction extends DialogFragment {

    /** Told when the user agrees to connect Google Fit. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public OnConfirmListener listener;
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_google_fit_introduction, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
