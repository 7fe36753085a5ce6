/*
 * Two-way iterator over a tree of Object arrays, where BitUtils.indexSegment picks the child at
 * each level using 5-bit shifts. path holds the node chosen at each level from root down to the
 * leaf, and currentValue reads slot index & 31 of that leaf. After a step, alignPath rebuilds only
 * the levels that rolled over. isAtEnd marks index == size, where path still points at the leaf of
 * the last element.
 */
package unnamed;

public final class PersistentVectorIterator extends PersistentIteratorBase {
    public Object[] path;
    public int depth;
    public boolean isAtEnd;

    public PersistentVectorIterator(Object[] root, int index, int size, int depth) {
        super(index, size);
        this.depth = depth;
        this.path = new Object[depth];
        this.isAtEnd = index == size;

        this.path[0] = root;

        // At the end position, index - 1 is used so that path leads to a real leaf.
        fillPath(index - (this.isAtEnd ? 1 : 0), 1);
    }

    public final Object currentValue() {
        int localIndex = index & 0x1f;
        Object lastLevel = path[depth - 1];
        return ((Object[]) lastLevel)[localIndex];
    }

    public final void fillPath(int index, int startLevel) {
        // The first shift is 5 bits for each level below startLevel. For example, depth 3 and
        // startLevel 1 use shift 10, then 5.
        int shift = (depth - startLevel) * 5;
        for (int level = startLevel; level < depth; level++) {
            Object prev = path[level - 1];
            path[level] = ((Object[]) prev)[BitUtils.indexSegment(index, shift)];
            shift -= 5;
        }
    }

    public final void alignPath(int index) {
        int shift = 0;
        // Counts the low segments that equal the boundary value: 0 after a forward step, 31 after
        // a backward one. Those levels rolled over. For example, going from 31 to 32 stops at
        // shift 5, so only the leaf is refilled.
        while (BitUtils.indexSegment(this.index, shift) == index) {
            shift += 5;
        }
        if (shift > 0) {
            int startLevel = depth - 1 - shift / 5;
            fillPath(this.index, startLevel + 1);
        }
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object value = currentValue();
            index++;
            if (index == size) {
                isAtEnd = true;
                return value;
            }
            alignPath(0);
            return value;
        } else {
            ErrorUtils.noSuchElement();
            return null;
        }
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            index--;
            // Leaving the end position needs no new descent, because path was already built for
            // index size - 1.
            if (isAtEnd) {
                isAtEnd = false;
                return currentValue();
            }
            alignPath(31);
            return currentValue();
        } else {
            ErrorUtils.noSuchElement();
            return null;
        }
    }
}
