/*
 * Presents one of three sources behind a single Iterator, chosen by the constructor. Mode 0 walks
 * the entries of an e94 through an EntryIterator with eight EntrySlots, mode 1 walks an array, and
 * mode 2 walks an ItemList's items. hasNext, next and remove each branch on mode, and only mode 0
 * supports removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MultiModeIterator implements Iterator, IteratorMarker {
    public final byte mode;
    public final Iterator iter;

    public MultiModeIterator(e94 builder) {
        this.mode = 0;
        NodeSlot[] slots = new NodeSlot[8];
        // Eight slots are made up front, each bound back to this iterator, before the
        // EntryIterator takes them.
        for (int i = 0; i < 8; i++) {
            slots[i] = new EntrySlot(this);
        }
        this.iter = new EntryIterator(builder, slots);
    }

    public MultiModeIterator(Object[] array) {
        this.mode = 1;
        this.iter = new ArrayIter(array);
    }

    public boolean hasNext() {
        // Mode 0 reads EntryIterator's hasMore field directly instead of calling a method.
        return this.mode != 0 ? (this.mode != 1 ? ((Iterator) iter).hasNext() : ((ArrayIter) iter).hasNext()) : ((EntryIterator) iter).hasMore;
    }

    public Object next() {
        return this.mode != 0 ? (this.mode != 1 ? (ValueEntry) ((Iterator) iter).next() : ((ArrayIter) iter).next()) : (Map.Entry) ((EntryIterator) iter).next();
    }

    public void remove() {
        if (this.mode == 0) {
            ((EntryIterator) iter).remove();
        } else if (this.mode != 1) {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        } else {
            throw new UnsupportedOperationException();
        }
    }

    public MultiModeIterator(ItemList list) {
        this.mode = 2;
        this.iter = list.items.iterator();
    }
}
