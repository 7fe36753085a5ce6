/*
 * A fixed window over another ArrayBackedList that shares its backing array, with indices shifted
 * by offset and bounded by length.
 */
package unnamed;

public final class ArraySubList extends ArrayBackedList {

    public final ArrayBackedList source;
    public final transient int offset;
    public final transient int length;

    @Override
    public final Object[] backingArray() {
        return this.source.backingArray();
    }

    @Override
    public final int backingStart() {
        // Positions are relative to the source's own start, e.g. source start 5 and offset 2 give
        // backingStart 7 and, with length 3, backingEnd 10.
        return this.source.backingStart() + this.offset;
    }

    @Override
    public final Object get(int i) {
        CoordinateUtils.checkIndex(i, this.length);
        return this.source.get(i + this.offset);
    }

    @Override
    public final int backingEnd() {
        return this.source.backingStart() + this.offset + this.length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ArrayBackedList subList(int fromIndex, int toIndex) {
        CoordinateUtils.checkRange(fromIndex, toIndex, this.length);
        ArrayBackedList list = this.source;
        int start = this.offset;
        // Nested ranges are re-expressed against source, so subList(1, 2) on offset 2 asks source
        // for 3 to 4 instead of wrapping this view.
        return list.subList(fromIndex + start, toIndex + start);
    }

    public ArraySubList(ArrayBackedList originalList, int fromInclusive, int length) {
        super();
        this.source = originalList;
        this.offset = fromInclusive;
        this.length = length;
    }
}
