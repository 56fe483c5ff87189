/*
 * Holds an ad unit id, plus a request token and query info that are filled in after construction.
 */
package unnamed;

import com.google.android.gms.ads.query.QueryInfo;

public class AdQueryResult {
	public String     adUnitId;
	public String     requestToken;
	public QueryInfo queryInfo;

	public AdQueryResult(String adUnitId) {
		this.adUnitId = adUnitId;
	}
}
