/*
 * Collects signals for the given ad formats and types and reports them through a SignalsHandler.
 */
package unnamed;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface SignalCollector {
    void collectSignals(Context context, String[] enabledAdFormats, String[] adTypes, SignalsHandler handler);
}
