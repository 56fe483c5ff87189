/*
 * Wraps an input stream. Each overridden stream method forwards to inputStream. When read or skip
 * throws an IOException, the exception is stored in ioException and then rethrown, so a caller can
 * check afterwards whether the underlying stream failed. mark, reset, available and close forward
 * without storing anything. release clears both fields and puts the instance back into the static
 * pool, so inputStream must be set again before reuse because every method uses it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Wraps an {@link java.io.InputStream} and remembers the last {@link IOException} it threw.
 * Released instances are returned to a shared pool.
 */
public final class PooledInputStream extends InputStream {

  public static final Queue<PooledInputStream> pool;

  public InputStream inputStream;

  /**
   * Holds only the latest failure; release resets it to null.
   */
  public IOException ioException;

  static {
    // reading the table makes ConstantTables run its static initialisation first
    char[] charTable = ConstantTables.CHAR_TABLE;
    pool = new ArrayDeque<>(0);
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    try {
      return inputStream.read(buffer);
    } catch (IOException e) {
      ioException = e;
      throw e;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    try {
      return inputStream.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      ioException = e;
      throw e;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    inputStream.reset();
  }

  @Override
  public boolean markSupported() {
    return inputStream.markSupported();
  }

  @Override
  public void mark(int readlimit) {
    inputStream.mark(readlimit);
  }

  @Override
  public int read() throws IOException {
    try {
      return inputStream.read();
    } catch (IOException e) {
      ioException = e;
      throw e;
    }
  }

  @Override
  public int available() throws IOException {
    return inputStream.available();
  }

  @Override
  public void close() throws IOException {
    inputStream.close();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    try {
      return inputStream.skip(byteCount);
    } catch (IOException e) {
      ioException = e;
      throw e;
    }
  }

  public void release() {
    ioException = null;
    inputStream = null;
    // ArrayDeque is not thread-safe, so releases from several threads lock on the pool itself.
    synchronized (pool) {
      pool.offer(this);
    }
  }
}
