/*
 * Wraps an OkHttp response body so that reads pass through a ProgressSource, with the listener
 * held in a CallbackHandler. Length and media type come straight from the wrapped body.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public CallbackHandler progress;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progress) {
        this.responseBody = responseBody;
        this.progress = new CallbackHandler(progress);
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads one buffered stream and no bytes are split
        // across separate buffers.
        if (bufferedSource == null) {
            // progress
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
