/*
 * Per-thread slot for a reusable Rect pair; get returns null until set.
 */
package unnamed;

import android.graphics.Rect;

public final class RectPairPool {
    public static final ThreadLocal<androidx.core.util.Pair<Rect, Rect>> pool =
            new ThreadLocal<>();
}
