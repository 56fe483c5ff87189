/*
 * Stand-in (stubs/) for the HTTP helper library's request description (URL, query values,
 * headers, how the reply is read). The caller builds the OkHttp call from it.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class NetworkRequest {

    /** 0 = a simple request, 2 = multipart. */
    public int requestType;
    /** 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 PATCH, 6 OPTIONS. */
    public int method;
    public final String url;
    public final HashMap<String, List<String>> queryParams;
    public final HashMap<String, List<String>> headers;
    public final String userAgent;
    public ResponseType responseType = ResponseType.STRING;
    public Class<?> responseClass;
    public Call call;

    public NetworkRequest(Builder builder) {
        this.url = builder.url;
        this.queryParams = builder.queryParams;
        this.headers = builder.headers;
        this.userAgent = builder.userAgent;
    }

    /** The URL with every query value appended (encoded). */
    public HttpUrl getUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> param : queryParams.entrySet()) {
            for (String value : param.getValue()) {
                builder.addQueryParameter(param.getKey(), value);
            }
        }
        return builder.build();
    }

    /** The requests built here carry no body: an empty one. */
    public RequestBody getRequestBody() {
        return RequestBody.create(null, new byte[0]);
    }

    public static class Builder {
        public final String url;
        public final HashMap<String, List<String>> queryParams = new HashMap<>();
        public final HashMap<String, List<String>> headers = new HashMap<>();
        public String userAgent;

        public Builder(String url) {
            this.url = url;
        }
    }
}
