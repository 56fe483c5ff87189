/*
 * Dismisses the held Snackbar whenever the view this listener is set on is clicked. The Snackbar
 * is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener
        implements android.view.View.OnClickListener {

    public final Snackbar snackbar;

    @Override
    public final void onClick(View view) {
        snackbar.dismiss();
    }

    public SnackbarDismissListener(Snackbar snackBar) {
        snackbar = snackBar;
    }
}
