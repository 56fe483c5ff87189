/*
 * Unchecked exception that wraps a throwable as its cause, with a fixed message.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(Throwable t) {
        super("Unexpected exception thrown by non-Glide code", t);
    }
}
