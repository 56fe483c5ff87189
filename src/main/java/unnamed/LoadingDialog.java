package unnamed;

import android.content.Context;

/**
 * A progress dialog shown while the Google sign-in / Fit permission screens are open.
 */
public class LoadingDialog extends BaseDialog {
    public LoadingDialog(Context context, int layoutRes) {
        super(context, layoutRes);
    }
}
