/*
 * Forwards input-method calls to a wrapped InputConnection, and lets a handler intercept rich
 * content commits before the wrapped connection sees them.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentInputConnection extends InputConnectionWrapper {
    public final CommitHandler callback;
    public ContentInputConnection(InputConnection target, boolean mutable, CommitHandler commitHandler) {
        super(target, mutable);
        this.callback = commitHandler;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentCompat inputContentInfoCompat = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            inputContentInfoCompat = new InputContentCompat(new InputContentCompat.InputContentInfoImpl(inputContentInfo));
        }

        if (((ContentCommitter) this.callback).onCommitContent(inputContentInfoCompat, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
