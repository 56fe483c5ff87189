/*
 * Stand-in (stubs/) for the HTTP download helper library's result callback of
 * ForwardingTarget.start. Called on the main thread.
 */
package unnamed;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
