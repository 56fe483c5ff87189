/*
 * Receives the outcome of an ad query-info request and stores either the info or the error message
 * in the shared result object. It then decrements the shared counter in both cases, so whatever
 * waits on it is released on success and on failure.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback2 extends QueryInfoGenerationCallback  {
	public AdQueryResult holder;
	public TaskCounter latch;
	
	public QueryInfoCallback2(AdQueryResult holder, TaskCounter latch) {
		this.latch = latch;
		this.holder = holder;
	}
	
	@Override
	public void onSuccess(QueryInfo queryInfo) {
        holder.queryInfo = queryInfo;
        latch.decrementAndNotify();
	}

	@Override
	public void onFailure(String s) {
        holder.error = s;
		latch.decrementAndNotify();
	}
	
}
