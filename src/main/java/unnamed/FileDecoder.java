/*
 * Decodes any File source into a FileResource, ignoring the requested width, height and options.
 */
package unnamed;

import java.io.File;

public class FileDecoder implements ResourceDecoder {
  @Override
  public boolean handles(Object source, DecodeOptions options) {
    File file = (File) source;

    // Accepts every source; only the cast above can reject one.
    return true;
  }

  @Override
  public Resource decode(Object source, int width, int height, DecodeOptions options) {
    File file = (File) source;
    return new FileResource(file);
  }
}
