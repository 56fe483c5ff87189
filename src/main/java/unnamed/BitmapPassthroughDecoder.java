/*
 * Treats a source that is already a Bitmap as decoded: it casts the source and wraps it in a
 * resource without reading or scaling anything. The resource takes its byte size from
 * ConstantTables and does nothing on recycle.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPassthroughDecoder implements ResourceDecoder {
    @Override
    public boolean canDecode(Object source, DecodeOptions options) {
        // The cast throws ClassCastException for a non-Bitmap source, and every other source is
        // accepted.
        Bitmap bitmap = (Bitmap) source;
        return true;
    }

    @Override
    public Resource decode(Object source, int width, int height,
                           DecodeOptions options) {
        Bitmap bitmap = (Bitmap) source;
        BitmapResource bitmapResource = new BitmapResource(bitmap);
        return bitmapResource;
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getSize() {
            return ConstantTables.getBitmapByteSize(bitmap);
        }

        @Override
        public Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public Object get() {
            return bitmap;
        }

        @Override
        public void recycle() {
        }
    }
}
