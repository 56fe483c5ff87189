package unnamed;

/**
 * A request for a resource that can be started, paused and cleared.
 */
public interface RequestHandle {
    void clear();

    boolean isCancelled();

    void begin();

    void pause();

    boolean isComplete();

    boolean isRunning();

    boolean isResettable();

    /** Returns true if this request is equivalent to the given request. */
    boolean isEquivalentTo(RequestHandle other);
}
