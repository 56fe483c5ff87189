/*
 * Runs each runnable later on the main looper's thread by posting it to a Handler, even when
 * execute is called from that thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
