/*
 * A char buffer that grows to fit. length counts the chars in use, and toCharArray returns a copy
 * trimmed to that count.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableCharArray extends ByteSink {
    public char buffer[];
    public int length;

    @Override
    public final Object toCharArray() {
        return Arrays.copyOf(buffer, length);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final void ensureCapacity(int n) {
        // Grows to the larger of double the current size and n. For example, a buffer of 8 with n
        // = 10 becomes 16, while with n = 20 it becomes 20.
        if (buffer.length < n) {
            int newLength = buffer.length << 1;
            if (n < newLength) {
                n = newLength;
            }
            buffer = Arrays.copyOf(buffer, n);
        }
    }
}
