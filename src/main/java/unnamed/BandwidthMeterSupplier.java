/*
 * Adapts a fixed BandwidthMeter to Guava's raw Supplier, returning the same instance from every
 * get call.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier {
    public final BandwidthMeter bandwidthMeter;

    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        return bandwidthMeter;
    }
}
