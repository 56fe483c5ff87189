/*
 * Forwards a font request result to the callback on the given handler. Result code 0 posts the
 * typeface as a success; any other code posts that code as a failure.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public class TypefaceResultDispatcher {
    public final FontCallback callback;
    public final Handler handler;

    public TypefaceResultDispatcher(FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void dispatchResult(FontRequestHelper.TypefaceResult result) {
        final boolean isSuccess = result.resultCode == 0;
        final int pendingResultCode = result.resultCode;
        if (isSuccess) {
            final FontCallback cb = callback;
            final Typeface typeface = result.typeface;
            // Posting instead of calling directly runs the callback on the handler's looper.
            handler.post(new TypefaceRetrievedRunnable(this, cb, typeface));
        } else {
            final FontCallback cb = callback;
            handler.post(
                    new TypefaceFailedRunnable(this, cb, pendingResultCode));
        }
    }
}
