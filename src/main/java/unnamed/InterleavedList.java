/*
 * A list view over an array that stores pairs side by side, exposing either the first or the
 * second member of each pair.
 */
package unnamed;

import java.util.Objects;

public final class InterleavedList extends AbstractKeyedSource {
    public final transient Object[] elements;
    public final transient boolean valueOffset;
    public final transient int length;

    public InterleavedList(Object[] interleaved, int valueOffset, int length) {
        this.elements = interleaved;
        this.valueOffset = valueOffset != 0;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        MultiTypeHolder.checkElementIndex(i, this.length);
        int index = this.valueOffset ? 1 : 0;
        // Element i sits at slot 2i plus the offset; with valueOffset set, i = 2 reads slot 5.
        index += i << 1;
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
