/*
 * Exposes a non-null File through the Resource interface, reporting the file's runtime class and a
 * fixed size of 1, with nothing to release on recycle.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

/** A {@link Resource} wrapping a {@link File}. */
public class FileResource implements Resource {
  public final Object file;

  public FileResource(File file) {
    Objects.requireNonNull(file, "Argument must not be null");
    this.file = file;
  }

  @Override
  public Class getResourceClass() {
    return file.getClass();
  }

  @Override
  public final Object get() {
    return file;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {}
}
