/*
 * Recycles up to 20 items in a FIFO queue. acquire takes a pooled item or builds a new one with
 * create. release keeps an item only while fewer than 20 are stored, and drops it otherwise.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends PoolItem> {
    private static final int POOL_SIZE = 20;
    public final Queue<T> pool;

    public ObjectPool() {
        char[] chars = ConstantTables.CHARS;
        pool = new ArrayDeque<>(POOL_SIZE);
    }

    public T acquire() {
        PoolItem item = pool.poll();
        return item == null ? create() : (T) item;
    }

    public void release(T item) {
        if (pool.size() < POOL_SIZE) {
            pool.offer(item);
        }
    }

    public abstract T create();
}
