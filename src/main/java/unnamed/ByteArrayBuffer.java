/*
 * In-memory byte sink that keeps bytes in data, of which only the first size count. ensureCapacity
 * grows the array, and toByteArray copies out exactly size bytes. Nothing in this class changes
 * size, so whoever writes into data must update it.
 */
package unnamed;

import java.util.Arrays;

/**
 * Memory Byte Sink
 */
public final class ByteArrayBuffer extends ByteSink {
    public byte[] data;
    public int size;

    @Override
    public final Object toByteArray() {
        return Arrays.copyOf(this.data, this.size);
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        byte[] bArr = this.data;
        if (bArr.length < minCapacity) {
            // Growth at least doubles the array: length 8 with minCapacity 10 gives 16, while
            // minCapacity 20 gives 20.
            bArr = Arrays.copyOf(bArr, Math.max(minCapacity, bArr.length << 1));
            this.data = bArr;
        }
    }

    @Override
    public final int getSize() {
        return size;
    }
}
