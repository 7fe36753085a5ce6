/*
 * Iterator with two modes chosen by its constructor. Kind 0 skips a leading count of elements from
 * a DropIterable, and kind 1 pairs each element with its zero-based position in an IndexedItem.
 * remove always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator<Object>, IteratorMarker {
    public final Iterator iterator;
    public final byte kind;
    /**
     * For kind 0 this counts the elements still to skip. For kind 1 it holds the index for the
     * next item.
     */
    public int remaining;

    public ReadOnlyIterator(Iterator it) {
        this.kind = (byte) 1;
        // getClass throws NullPointerException at once when the iterator is null.
        it.getClass();
        this.iterator = it;
    }

    public ReadOnlyIterator(DropIterable dropIterable) {
        this.kind = (byte) 0;
        this.iterator = dropIterable.source.iterator();
        this.remaining = dropIterable.count;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.kind;
        Iterator it = this.iterator;
        switch (b) {
            case (byte) 0:
                // Skipping is lazy and happens once. With count 2 over a, b, c, the first hasNext
                // or next discards a and b, and c is returned.
                while (this.remaining > 0 && it.hasNext()) {
                    it.next();
                    this.remaining--;
                }
                return it.hasNext();
            default:
                return it.hasNext();
        }
    }

    @Override
    public final Object next() {
        byte b = this.kind;
        Iterator it = this.iterator;
        switch (b) {
            case (byte) 0:
                while (this.remaining > 0 && it.hasNext()) {
                    it.next();
                    this.remaining--;
                }
                return it.next();
            default:
                int i = this.remaining;
                this.remaining = i + 1;
                // After Integer.MAX_VALUE items the counter wraps negative, and throwIndexOverflow
                // is reached instead of returning an item.
                if (i >= 0) {
                    return new IndexedItem(i, it.next());
                }
                RouteUtils.throwIndexOverflow();
                throw null;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case (byte) 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
