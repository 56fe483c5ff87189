/*
 * Each result goes into its own holder field: the query info on success, the error text on
 * failure. Both paths call decrementAndNotify once, so the shared TaskCounter counts this request
 * as finished whether generation succeeded or failed.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Stores the generated query info or the error in the holder and notifies the counter.
 */
public class QueryInfoCallback extends QueryInfoGenerationCallback {
    public TaskCounter completionListener;
    public QueryInfoHolder holder;

    /**
     * The holder comes first in the arguments, but the counter is assigned first; the order makes
     * no difference.
     */
    public QueryInfoCallback(QueryInfoHolder holder, TaskCounter queryInfoScarUpdateAdapter) {
        this.completionListener = queryInfoScarUpdateAdapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        holder.queryInfo = queryInfo;
        completionListener.decrementAndNotify();
    }

    @Override
    public void onFailure(String error) {
        holder.error = error;
        completionListener.decrementAndNotify();
    }
}
