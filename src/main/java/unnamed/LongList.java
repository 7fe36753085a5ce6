/*
 * Growable buffer of long values whose live elements are the first size slots of values. toArray
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList extends ByteSink {
    public long[] values;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int i) {
        // Grows to the larger of the request and double the current length. With length 4, a
        // request for 6 gives 8 and a request for 20 gives 20.
        long[] jArr = this.values;
        if (jArr.length < i) {
            int length = jArr.length << 1;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
