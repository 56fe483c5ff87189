/*
 * The sheet's content is built in onCreateView, while the dim is applied later, in onStart, when
 * the dialog window exists. A subclass supplies the layout and wiring and may change the dim.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: inflates getLayoutId(), hands the view to initView() and dims
 * the screen behind by getDimAmount().
 */
public abstract class BaseBottomDialog extends BottomSheetDialogFragment {

    public abstract int getLayoutId();

    /**
     * Receives the view just inflated and not yet attached, so subclasses look up children and set
     * listeners here.
     */
    public abstract void initView(View view);

    /**
     * A subclass returns 0 for no dimming or up to 1 for a fully dark backdrop.
     */
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown embedded, not as a dialog, and then no
        // dim is set.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setDimAmount(getDimAmount());
        }
    }
}
