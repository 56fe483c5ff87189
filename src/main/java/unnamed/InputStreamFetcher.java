/*
 * Lets a stream be read, rewound to its start and read again by wrapping it in a
 * BufferedStreamWrapper that is marked on creation. The Factory builds one wrapper per stream, all
 * sharing the same Storage.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamFetcher implements DataRewinder<InputStream> {
    public final BufferedStreamWrapper markableStream;

    public static final class Factory implements DataRewinder.Factory<InputStream> {
        public final Storage arrayPool;

        @Override
        public InputStreamFetcher build(InputStream stream) {
            return new InputStreamFetcher(stream, this.arrayPool);
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        public Factory(Storage arrayPool) {
            super();
            this.arrayPool = arrayPool;
        }
    }

    public InputStreamFetcher(InputStream is, Storage arrayPool) {
        super();
        BufferedStreamWrapper markableStream = new BufferedStreamWrapper(is, arrayPool);
        this.markableStream = markableStream;
        // Marks the start with a read limit of 5242880 bytes (5 MiB), so rewindAndGet can return
        // to byte 0 after reads up to that size.
        this.markableStream.mark(5242880);
    }

    @Override
    public InputStream rewindAndGet() {
        // Resets to the mark and returns the same wrapper each time, not a new stream.
        this.markableStream.reset();
        return this.markableStream;
    }

    @Override
    public void cleanup() {
        // Releases the wrapper once reading is finished; rewindAndGet should not be called
        // afterward.
        this.markableStream.release();
    }

}
