/*
 * Stand-in (stubs/) for the HTTP helper library's shared OkHttp client. A request for a host H that
 * stub-settings.properties names as "host.H" goes to that value instead (path appended): that is
 * how the outside translation service is pointed at the replacement server (stubs/server).
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpClientProvider {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String target = StringDecoder.setting("host." + request.url().host());
                    if (target == null) {
                        return chain.proceed(request);
                    }
                    HttpUrl base = HttpUrl.get(target);
                    HttpUrl url = request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port())
                            .encodedPath(base.encodedPath().replaceAll("/$", "") + request.url().encodedPath())
                            .build();
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            })
            .build();

    private HttpClientProvider() {
    }

    /** The request's headers, and its user agent when it has one. */
    public static void addHeaders(Request.Builder builder, NetworkRequest request) {
        for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
            for (String value : header.getValue()) {
                // Header values are sent without surrounding white space (a Base64 key ends in "\n").
                builder.addHeader(header.getKey(), value.trim());
            }
        }
        if (request.userAgent != null) {
            builder.header("User-Agent", request.userAgent);
        }
    }
}
