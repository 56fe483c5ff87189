/*
 * Decodes a source into a BitmapDrawable by passing the bitmap decode to the wrapped bitmap
 * decoder, then handing the resulting bitmap resource and the stored Resources to
 * BitmapDrawableTransformer.obtain. The canDecode check also goes straight to the wrapped decoder.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    public BitmapDrawableDecoder(Resources resources,
                                 ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        this.resources = resources;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public boolean canDecode(DataType source, DecodeOptions options) throws IOException {
        return bitmapDecoder.canDecode(source, options);
    }


    @Override
    public Resource<BitmapDrawable> decode(DataType source, int width, int height,
                                           DecodeOptions options) throws IOException {
        // Width, height and options reach the wrapped decoder unchanged, and this class does no
        // scaling of its own.
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(source, width, height, options);
        return BitmapDrawableTransformer.obtain(resources, bitmapResource);
    }
}
