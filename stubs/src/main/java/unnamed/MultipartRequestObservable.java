/*
 * Stand-in (stubs/) for the HTTP helper library's Rx source of a multipart request: the request's
 * query values go as form parts of a multipart POST; the reply is read as in SimpleRequestObservable.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.Request;

public class MultipartRequestObservable<T> extends SimpleRequestObservable<T> {

    public MultipartRequestObservable(NetworkRequest request) {
        super(request);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> param : request.queryParams.entrySet()) {
            for (String value : param.getValue()) {
                body.addFormDataPart(param.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(request.url).post(body.build());
        HttpClientProvider.addHeaders(builder, request);
        request.call = HttpClientProvider.client.newCall(builder.build());
    }
}
