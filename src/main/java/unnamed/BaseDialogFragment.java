/*
 * Inflation, cancel behaviour and view setup all happen in onCreateView; the window is styled
 * later in onStart, once the dialog has created it. Subclasses supply the layout and setup, and
 * may override the two defaults.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's fragment dialogs: inflates getLayoutId(), hands the view to setupView(),
 * cancelable as isDialogCancelable() says, dimming the screen behind by getDimAmount().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getLayoutId();

    /**
     * Gets the inflated view before it is returned, which is where subclasses find their child
     * views.
     */
    public abstract void setupView(View view);

    /**
     * Default true: back and an outside touch close the dialog; a subclass returns false to keep
     * it open until it closes itself.
     */
    public boolean isDialogCancelable() {
        return true;
    }

    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Read once per view creation, so an override must give its answer by then.
        setCancelable(isDialogCancelable());
        setupView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // No dialog exists when the fragment is shown embedded, and the styling is then skipped.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // The transparent background lets only the inflated layout draw, stretched to full
            // width and as tall as its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(getDimAmount());
        }
    }
}
