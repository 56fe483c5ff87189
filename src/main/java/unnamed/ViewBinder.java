/*
 * Defines binding, unbinding and recycling hooks applied to a container view.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    public abstract void bindView(View container);

    public abstract void unbindView(View container);

    public abstract void recycleView(View container);
}
