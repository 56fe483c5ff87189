/*
 * Describes byte arrays to a generic array adapter: one byte per element, size equals array
 * length, and new arrays have the requested length.
 */
package unnamed;

public final class ByteArrayPool implements ArrayAdapterInterface<byte[]> {
    @Override
    public String getName() {
        return "ByteArrayPool";
    }

    @Override
    public int getElementSize() {
        return 1;
    }

    @Override
    public int sizeOf(byte[] buffer) {
        return buffer.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }
}
