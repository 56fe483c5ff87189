/*
 * Holds one request's id together with the query info or the error reported for it.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class QueryInfoHolder {
    public String requestId;
    public QueryInfo queryInfo;
    public String error;

    public QueryInfoHolder(String requestId) {
        this.requestId = requestId;
    }
}
