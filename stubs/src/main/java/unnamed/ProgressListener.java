/*
 * Stand-in (stubs/) for the HTTP download helper library's progress callback: bytes read so far
 * and the total (-1 when the server sends no length). Called on the main thread.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long progress, long max);
}
