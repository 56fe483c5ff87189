/*
 * Writes a ByteBuffer to a file as a ResourceEncoder, reporting failure as false rather than
 * throwing.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferFileEncoder implements ResourceEncoder {


  @Override public boolean encode( Object data, File file, DecodeOptions options) {
    // Non-ByteBuffer data throws ClassCastException, which is not caught.
    ByteBuffer byteBuffer = (ByteBuffer) data;
    boolean success = false;
    try {
      ByteBufferUtil.write(byteBuffer, file);
      success = true;
    } catch (IOException e) {
      // An IOException is logged only when debug logging is enabled for this tag.
      if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
        Log.d("ByteBufferEncoder", "Failed to write data", e);
      }
    }
    return success;
  }

}
