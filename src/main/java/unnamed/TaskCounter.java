/*
 * Synchronized counter. Each decrement that leaves count at or below zero runs onZero while still
 * holding the lock.
 */
package unnamed;

public class TaskCounter {
    public int count = 0;
    public Runnable onZero;

    public synchronized void increment() {
        count++;
    }

    public synchronized void decrementAndNotify() {
        count--;
        if (count <= 0) {
            if (onZero != null) {
                onZero.run();
            }
        }
    }
}
