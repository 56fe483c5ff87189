/*
 * Wraps the default thread factory and renames each new thread PlayBillingLibrary- followed by a
 * running number.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
  public final ThreadFactory defaultFactory;
  public final AtomicInteger threadCounter;

  public BillingThreadFactory(BillingConfig config) {
    this.defaultFactory = Executors.defaultThreadFactory();
    this.threadCounter = new AtomicInteger(1);
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = this.defaultFactory.newThread(runnable);
    // getAndIncrement returns the current number and bumps it atomically, so concurrent calls get
    // distinct names: first PlayBillingLibrary-1, then PlayBillingLibrary-2.
    int count = this.threadCounter.getAndIncrement();
    thread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(count).toString());
    return thread;
  }
}
