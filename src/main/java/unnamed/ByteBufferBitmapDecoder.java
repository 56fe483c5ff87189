/*
 * Adapts a ByteBuffer model to the stream-based BitmapDownsampler. canDecode accepts any model
 * once a downsampler is present, and decode wraps the buffer in an input stream so the downsampler
 * reads it like any other stream.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A resource decoder that decodes {@link ByteBuffer}s through a {@link BitmapDownsampler}.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final BitmapDownsampler downsampler;

    public ByteBufferBitmapDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean canDecode(Object model, DecodeOptions options) {
        Objects.requireNonNull(downsampler);
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, DecodeOptions options) throws IOException {
        // Callers must pass a ByteBuffer here; any other model fails this cast with a
        // ClassCastException.
        ByteBuffer source = (ByteBuffer) model;
        AtomicReference bufferRef = ByteBufferStreams.BUFFER_REF;
        // Width, height and options pass through unchanged, and BitmapDownsampler.DEFAULT_FORMAT
        // is always requested.
        return downsampler.decode(new ByteBufferStreams.ByteBufferInputStream(source), width, height, options, BitmapDownsampler.DEFAULT_FORMAT);
    }
}
