/*
 * Stand-in (stubs/) for the HTTP download helper library's download request: start() fetches the
 * URL over OkHttp (HttpClientProvider.client) on a background thread into dirPath/fileName,
 * reporting progress to onProgressListener, then calls the listener's onDownloadComplete or onError;
 * every callback runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class ForwardingTarget {

    public final String url;
    public final String dirPath;
    public final String fileName;
    public final Object tag;
    /**
     * Only stored here: start never reads the priority, so it has no effect on when a download
     * runs, unlike the library's download request, whose executor schedules work by it.
     */
    public final RequestPriority priority;
    public final HashMap<String, List<String>> headers;
    public ResponseType responseType;
    public ProgressListener onProgressListener;
    public Call call;

    public ForwardingTarget(Builder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.tag = builder.tag;
        this.priority = builder.priority;
        this.headers = builder.headers;
    }

    public void start(final DownloadListener listener) {
        Request.Builder request = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) {
                // Header values are sent without surrounding white space (a Base64 key ends in "\n").
                request.addHeader(header.getKey(), value.trim());
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        call = HttpClientProvider.client.newCall(request.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new ANError(e));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new ANError(response);
                    }
                    final long total = response.body().contentLength();
                    File dir = new File(dirPath);
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            read += count;
                            final long progress = read;
                            if (onProgressListener != null) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onProgressListener.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadComplete();
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e instanceof ANError ? (ANError) e : new ANError(e));
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class Builder {
        public final String url;
        public final String dirPath;
        public final String fileName;
        public Object tag;
        public RequestPriority priority;
        public final HashMap<String, List<String>> headers = new HashMap<>();

        public Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }
}
