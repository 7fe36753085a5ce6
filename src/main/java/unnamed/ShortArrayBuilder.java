/*
 * Growable short buffer: field a holds the storage and b the count. b(int) grows the capacity, and
 * a() wraps a copy trimmed to the count in a z26.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ByteSink {
    public short[] a;
    public int b;

    @Override
    public final Object a() {
        short[] values = this.a;
        int count = this.b;
        short[] copy = Arrays.copyOf(values, count);
        return new z26(copy);
    }

    @Override
    public final void b(int i) {
        if (this.a.length < i) {
            // Capacity at least doubles: with length 8, a request for 10 grows to 16, while a
            // request for 40 grows to exactly 40.
            int length = this.a.length << 1;
            if (i < length) {
                i = length;
            }
            this.a = Arrays.copyOf(this.a, i);
        }
    }

    @Override
    public final int d() {
        return this.b;
    }
}
