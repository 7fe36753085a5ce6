/*
 * Provides a list iterator over a MutableVector whose elements sit in a trie under root followed
 * by a tail array. Positions below the trie size are served by a zy5 iterator, and the rest are
 * read from tail at an offset. add, remove and set write through to the vector. Each then resyncs
 * size, expectedModCount and, for add and remove, lastReturned, and rebuilds the trie iterator. A
 * change made to the vector by any other route makes the next call throw
 * ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;

public final class VectorListIterator extends PersistentIteratorBase {
    public final MutableVector vector;
    /**
     * Snapshot of vector.modCount(), checked by every operation and refreshed only after this
     * iterator's own writes.
     */
    public int expectedModCount;
    /**
     * Index of the element last returned by next or previous; -1 blocks remove and set.
     */
    public int lastReturned;
    /**
     * Null when the vector has no root, in which case every element is read from tail.
     */
    public zy5 trieIterator;

    public VectorListIterator(MutableVector vector, int i) {
        super(i, vector.size());
        this.vector = vector;
        this.expectedModCount = vector.modCount();
        this.lastReturned = -1;
        rebuildTrieIterator();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.modCount()) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Inserts at the cursor and steps past the new element, so the following next() returns what
     * it would have returned before. lastReturned is reset, so remove or set right after add
     * fails.
     */
    @Override
    public final void add(Object obj) {
        checkForComodification();
        MutableVector vector = this.vector;
        vector.add(this.index, obj);
        this.index++;
        this.size = vector.size();
        this.expectedModCount = vector.modCount();
        this.lastReturned = -1;
        rebuildTrieIterator();
    }

    public final void rebuildTrieIterator() {
        Object[] root = this.vector.root;
        if (root == null) {
            this.trieIterator = null;
            return;
        }
        MutableVector vector = this.vector;
        // Rounds size - 1 down to a multiple of 32 to get the count of elements held in the trie.
        // For example, size 70 gives 69 & -32 = 64, leaving 6 in tail.
        int n = (int) ((vector.size() - 1) & -32);
        int maxCapacity = this.index;
        // The cursor is clamped to the trie bound: index 66 with n 64 starts the trie iterator at
        // 64.
        if (maxCapacity > n) {
            maxCapacity = n;
        }
        // One slot per trie level: rootShift 0 gives 1, and rootShift 5 gives 2.
        int extensionSize = vector.rootShift / 5 + 1;
        zy5 iterator = this.trieIterator;
        if (iterator == null) {
            this.trieIterator = new zy5(root, maxCapacity, n, extensionSize);
            return;
        }
        // Reuses the existing zy5 instead of allocating, giving it the same three values the
        // constructor receives. Its array d is replaced only when it is shorter than the level
        // count.
        iterator.a = maxCapacity;
        iterator.b = n;
        iterator.c = extensionSize;
        if (iterator.d.length < extensionSize) {
            iterator.d = new Object[extensionSize];
        }
        iterator.d[0] = root;
        // When the cursor sits exactly at the trie bound, the flag is set and the position passed
        // is one less: n 64 and cursor 64 pass 63.
        boolean atEnd = maxCapacity == n;
        iterator.e = atEnd;
        iterator.b(maxCapacity - (atEnd ? 1 : 0), 1);
    }

    @Override // java.util.Iterator
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            this.lastReturned = this.index;
            zy5 iterator = this.trieIterator;
            if (iterator == null) {
                Object[] tail = this.vector.tail;
                int i = this.index;
                this.index = i + 1;
                return tail[i];
            } else if (iterator.hasNext()) {
                this.index++;
                return iterator.next();
            } else {
                Object[] tail = this.vector.tail;
                int i = this.index;
                this.index = i + 1;
                return tail[i - iterator.b];
            }
        }
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            this.lastReturned = this.index - 1;
            zy5 iterator = this.trieIterator;
            if (iterator == null) {
                Object[] tail = this.vector.tail;
                int i = this.index - 1;
                this.index = i;
                return tail[i];
            }
            int trieSize = iterator.b;
            if (this.index > trieSize) {
                Object[] tail = this.vector.tail;
                int i = this.index - 1;
                this.index = i;
                return tail[i - trieSize];
            }
            this.index--;
            return iterator.previous();
        }
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            MutableVector vector = this.vector;
            vector.remove(i);
            int removed = this.lastReturned;
            if (removed < this.index) {
                this.index = removed;
            }
            this.size = vector.size();
            this.expectedModCount = vector.modCount();
            this.lastReturned = -1;
            rebuildTrieIterator();
            return;
        }
        ErrorHandler.illegalState();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        checkForComodification();
        int i = this.lastReturned;
        if (i != -1) {
            MutableVector vector = this.vector;
            vector.set(i, obj);
            this.expectedModCount = vector.modCount();
            rebuildTrieIterator();
            return;
        }
        ErrorHandler.illegalState();
    }
}
