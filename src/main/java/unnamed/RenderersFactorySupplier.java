/*
 * Guava Supplier that returns, typed as Object, the same RenderersFactory it was built with on
 * every get call.
 */
package unnamed;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier {
    public final RenderersFactory factory;
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return this.factory;
    }

    public RenderersFactorySupplier(RenderersFactory factory) {
        this.factory = factory;
    }
}
