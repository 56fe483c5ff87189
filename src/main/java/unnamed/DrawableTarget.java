/*
 * Wraps a Drawable as a resource whose class is the drawable's runtime class and whose size is
 * estimated from its intrinsic dimensions; recycling does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends DrawableResource<Drawable> {
    public DrawableTarget(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Counts four bytes per pixel, with a floor of 1: a 100 by 50 drawable gives 20000, while
        // a width of -1 with height 50 gives -200, which becomes 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
