/*
 * Stand-in (stubs/) for the HTTP helper library's decoded result: a value or an error.
 */
package unnamed;

public class DecodeResult<T> {

    public final T result;
    public final ANError error;

    public DecodeResult(T result) {
        this.result = result;
        this.error = null;
    }

    public DecodeResult(ANError error) {
        this.result = null;
        this.error = error;
    }
}
