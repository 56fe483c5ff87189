package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs PriorityRunnables on a fixed-size pool. Waiting tasks sit in a PriorityBlockingQueue, so
 * queued work is taken by priority first and sequence second.
 */
public class PriorityExecutor extends ThreadPoolExecutor {

    public PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Only PriorityRunnables are accepted; the cast throws ClassCastException for any other
        // Runnable.
        PriorityTask priorityTask = new PriorityTask((PriorityRunnable) runnable);
        execute(priorityTask);
        return priorityTask;
    }

    public static final class PriorityTask extends FutureTask<PriorityRunnable> implements Comparable {
        public final PriorityRunnable runnable;

        public PriorityTask(PriorityRunnable runnable) {
            super(runnable, null);
            this.runnable = runnable;
        }

        @Override
        public int compareTo(Object another) {
            PriorityTask other = (PriorityTask) another;
            Priority me = this.runnable.priority;
            Priority o = other.runnable.priority;
            // A higher priority ordinal sorts first. For example, ordinals 2 and 0 give 0 - 2 =
            // -2, so this task leads. Equal priorities order by seq, lowest first.
            return me == o ? this.runnable.seq - other.runnable.seq
                    : o.ordinal() - me.ordinal();
        }
    }

}
