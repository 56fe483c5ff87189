/*
 * Defers a callback: running this calls onResult on the callback given at construction.
 */
package unnamed;

public class ResultRunnable implements Runnable {
    public final CallbackHost.Callback callback;

    public ResultRunnable(
            CallbackHost host, CallbackHost.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        callback.onResult();
    }
}
