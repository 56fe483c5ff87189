/*
 * Reads from an image held in a ParcelFileDescriptor: it rewinds the descriptor, wraps it in a
 * buffered stream backed by byteArrayPool, and returns what the header parser's getOrientation
 * reports.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public class ParcelFileDescriptorTypeReader implements ImageTypeProbe {
    public final ParcelFileDescriptorRewinder rewinder;
    public final Storage byteArrayPool;

    public ParcelFileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, Storage byteArrayPool) {
        this.rewinder = rewinder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getImageType(ImageHeaderParser parser) throws IOException {
        BufferedStreamWrapper is = null;

        try {
            is = new BufferedStreamWrapper(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.byteArrayPool);
            int orientation = parser.getOrientation(is, this.byteArrayPool);
            return orientation;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Rewinding again after closing leaves the descriptor at its start for the next reader
            // whether parsing succeeded or threw; close failures are ignored so they cannot
            // replace the result or the parser's exception.
            this.rewinder.rewindAndGet();
        }
    }
}
