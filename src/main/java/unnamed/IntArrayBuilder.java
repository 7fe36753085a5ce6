/*
 * A growable int array: size counts the used slots of values, build copies those slots into a p26,
 * and ensureCapacity enlarges the storage.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayBuilder extends ByteSink {

    public int[] values;
    public int size;

    @Override
    public final int length() {
        return this.size;
    }

    @Override
    public final Object build() {
        // Only the first size entries go into a new array, so later writes to values leave built
        // results unchanged.
        int[] cpy = Arrays.copyOf(this.values, this.size);
        return new p26(cpy);
    }

    @Override
    public final void ensureCapacity(int argSize) {
        if (this.values.length < argSize) {
            int doubledLength = (this.values.length << 1);
            // Grows to at least double the length. For example, with length 4, argSize 5 gives 8
            // and argSize 20 gives 20. With length 0, doubling gives 0, so argSize is used.
            this.values = Arrays.copyOf(this.values, (argSize < doubledLength ? doubledLength : argSize));
        }
    }
}
