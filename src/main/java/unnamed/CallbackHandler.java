/*
 * Delivers progress updates on the main looper: a message with what == 1 carries a CallbackPayload
 * whose progress and total go to the listener, and other codes use Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {

    public final ProgressListener listener;

    public CallbackHandler(ProgressListener progressListener) {
        super(Looper.getMainLooper());
        this.listener = progressListener;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            super.handleMessage(message);
        } else if (this.listener != null) {
            CallbackPayload payload = (CallbackPayload) message.obj;
            this.listener.onProgress(payload.progress, payload.total);
        }
    }
}
