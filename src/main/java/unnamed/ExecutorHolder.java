package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors that post tasks to the main thread handler or run them directly.
 */
public final class ExecutorHolder {
  public static final Executor mainThreadExecutor =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          // Posting queues the task, so it never runs inline, even on the main thread.
          new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
        }
      };

  public static final Executor directExecutor =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          // Runs inline on the caller's thread; exceptions reach the caller.
          command.run();
        }
      };
}
