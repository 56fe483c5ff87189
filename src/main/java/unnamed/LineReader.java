package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines terminated by {@code \n} or {@code \r\n} from an {@link InputStream}.
 */
public class LineReader implements Closeable {

    /**
     * Buffered bytes; {@code null} once the reader is closed.
     */
    public byte buf[];

    /**
     * buf[pos] is the next byte to be read.
     */
    public int pos;

    /**
     * buf[end] is the first byte that should not be read.
     */
    public int end;

    public final InputStream in;
    public final Charset charset;

    /**
     * Only US-ASCII is accepted; a null charset throws NullPointerException
     * through "throw null".
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    /**
     * Closes the reader by closing the underlying {@code InputStream} and marking this as closed.
     *
     * @throws java.io.IOException for errors when closing the underlying {@code InputStream}.
     */
    @Override
    public void close() throws IOException {
        // Locks on the stream, as readLine does, so close cannot null the buffer while a line is
        // being read.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Overwrites the buffer from offset 0, so callers must copy buf[pos..end) first. At end of
     * stream it throws EOFException and leaves pos and end unchanged.
     */
    public final void fill() throws IOException {
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Reads the next line. A line ends with {@code "\n"} or {@code "\r\n"},
     * this end of line marker is not included in the result.
     *
     * @return the next line from the input.
     * @throws java.io.IOException for errors when reading the input or if this reader is already closed
     */
    public String readLine() throws IOException {
        // At end of stream this throws EOFException and never returns null. Bytes of a last line
        // with no LF are dropped with the exception.
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            if (pos >= end) {
                fill();
            }
            // Try to find LF in the buffered data and return the line if
            // successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR is stripped only when it sits just before the LF in the same buffer.
                    // The i != pos check keeps a previous line's byte from being read. Example:
                    // "ab\r\n" gives "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those
            // already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {

                @Override
                public String toString() {
                    // A CR left at the end of one fill, with the LF arriving in the next, ends up
                    // as the last byte here and is dropped. buf and count belong to
                    // ByteArrayOutputStream, not the reader.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fill() throws EOFException or IOException.
                end = -1;
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // Skips a zero-length write when the LF is the first byte after a refill.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
