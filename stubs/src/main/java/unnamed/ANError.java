/*
 * Stand-in (stubs/) for the HTTP helper library's error: a failed call, or a reply whose code is
 * not 2xx (then response holds it).
 */
package unnamed;

import okhttp3.Response;

public class ANError extends Exception {

    public Response response;

    public ANError(Response response) {
        super("HTTP " + response.code());
        this.response = response;
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    /** The reply's HTTP code; 0 when no reply came. */
    public int getErrorCode() {
        return response == null ? 0 : response.code();
    }
}
