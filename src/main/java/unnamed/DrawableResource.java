/*
 * Wraps a non-null Drawable as a resource. get hands out a fresh copy built from the drawable's
 * constant state when it has one, and the same instance otherwise. initialize asks the bitmap of a
 * bitmap-backed drawable to prepare for drawing.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Objects;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Objects.requireNonNull(drawable, "Argument must not be null");
    }

    @Override
    public Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state no copy can be made, so every caller shares this one drawable.
        if (constantState == null) {
            return drawable;
        } else {
            return constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        T t = drawable;
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof BitmapBackedDrawable) {
            ((BitmapBackedDrawable) t).getBitmap().prepareToDraw();
        }
    }
}
