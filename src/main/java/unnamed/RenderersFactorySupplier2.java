/*
 * Guava Supplier that returns the same RenderersFactory on every get. Being raw-typed, get returns
 * Object, so callers must cast.
 */
package unnamed;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier2 implements Supplier {
    public final RenderersFactory factory;

    public RenderersFactorySupplier2(RenderersFactory factory) {
        this.factory = factory;
    }

    public final Object get() {
        return this.factory;
    }
}
