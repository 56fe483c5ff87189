/*
 * Decodes images from buffers by wrapping each buffer in a platform ImageDecoder source and
 * passing that source, with the requested size and options, to a SourceDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {
  public final SourceDecoder decoder = new SourceDecoder();

  @Override
  public boolean canDecode(
      Object buffer, DecodeOptions options) {
    // Every buffer is accepted.
    return true;
  }

  @Override
  public Resource decode(
      Object buffer, int width, int height, DecodeOptions options) throws IOException {
    // Callers must pass a ByteBuffer here; any other object fails the cast with
    // ClassCastException.
    return decoder.decode(ImageDecoder.createSource((ByteBuffer) buffer), width, height, options);
  }
}
