/*
 * EventDispatcher listener that pairs an empty Callback marker with a timestamp, both set at
 * construction.
 */
package unnamed;

public class TimedListenerHolder implements EventDispatcher.Listener {
    public interface Callback{
    }
    public final long timestamp;
    public final Callback listener;

    public TimedListenerHolder(Callback listener, long timestamp) {
        this.timestamp = timestamp;
        this.listener = listener;
    }

}
