/*
 * A mutable view of the range offset to endIndex of a backing list, where view index i is backing
 * index offset + i. Every change goes through to the backing list and moves endIndex by the number
 * of elements added or removed, so size stays endIndex - offset; changes made to the backing list
 * directly are not tracked. subList nests a new view on top of this one, so its writes also update
 * this view's endIndex.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, MutableListMarker {
    public final List backing;
    public final int offset;
    /**
     * Exclusive end, in backing-list indexes; the only mutable field.
     */
    public int endIndex;

    public SubListView(List backing, int offset, int endIndex) {
        this.backing = backing;
        this.offset = offset;
        this.endIndex = endIndex;
    }

    public final void add(int index, Object element) {
        backing.add(offset + index, element);
        endIndex++;
    }

    /**
     * Returns true whenever the argument collection is non-empty, judged by its size rather than
     * by the backing call.
     */
    public final boolean addAll(int index, Collection elements) {
        backing.addAll(offset + index, elements);
        int size = elements.size();
        this.endIndex += size;
        return size > 0;
    }

    public final boolean add(Object element) {
        // Appends at the view's end, inserting into the backing list at endIndex before
        // incrementing it.
        backing.add(endIndex++, element);
        return true;
    }

    public final boolean addAll(Collection elements) {
        backing.addAll(endIndex, elements);
        int size = elements.size();
        this.endIndex += size;
        return size > 0;
    }

    public final void clear() {
        // Removes from the end backward so lower indexes stay valid: offset 2 and endIndex 5
        // remove backing indexes 4, 3, then 2.
        for (int i = endIndex - 1, start = offset; i >= start; i--) {
            backing.remove(i);
            if (i == start) {
                break;
            }
        }
        endIndex = offset;
    }

    public final boolean contains(Object s) {
        // Scans only the backing indexes inside the view, comparing with areEqual.
        for (int b = offset, c = endIndex; b < c; b++) {
            if (Intrinsics.areEqual(backing.get(b), s)) {
                return true;
            }
        }

        return false;
    }

    public final boolean containsAll(Collection multimapCollectionEntries) {
        for (Object o : multimapCollectionEntries) {
            if (!this.contains(o)) {
                return false;
            }
        }
        return true;
    }

    public final Object get(int index) {
        // The index is checked against the view's size before it is mapped to offset + index.
        ListRangeChecks.checkElementIndex(index, this);
        return backing.get(offset + index);
    }

    public final int indexOf(Object s) {
        int c, b;
        for (b = offset, c = endIndex; b < c; b++) {
            if (Intrinsics.areEqual(backing.get(b), s)) {
                // Converted back to a view-relative index.
                return b - offset;
            }
        }

        return -1;
    }

    public final boolean isEmpty() {
        return endIndex == offset;
    }

    public final Iterator iterator() {
        // Iteration and list iterators are delegated to SubListIterator, starting at 0 unless an
        // index is given.
        return new SubListIterator(0, this);
    }

    public final int lastIndexOf(Object content) {
        int index = endIndex - 1;
        int from = offset;
        if (from <= index) {
            // Scans backward from endIndex - 1; with offset 2 and the match at backing index 3, it
            // returns 1.
            while (!Intrinsics.areEqual(backing.get(index), content)) {
                if (index == from)
                    return -1;
                index--;
            }
            return index - from;
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return new SubListIterator(0, this);
    }

    public final ListIterator listIterator(int index) {
        return new SubListIterator(index, this);
    }

    /**
     * Removes only the first match in the view.
     */
    public final boolean remove(Object s) {
        for (int b = offset, c = endIndex; b < c; b++) {
            if (Intrinsics.areEqual(backing.get(b), s)) {
                backing.remove(b);
                endIndex--;
                return true;
            }
        }

        return false;
    }

    public final Object remove(int index) {
        ListRangeChecks.checkElementIndex(index, this);
        Object removed = backing.remove(offset + index);
        endIndex--;
        return removed;
    }

    public final boolean removeAll(Collection multimapCollectionEntries) {
        int c = endIndex;
        Iterator elements = multimapCollectionEntries.iterator();
        while (elements.hasNext()) {
            Object next = elements.next();
            this.remove(next);
        }
        // Reports a change by comparing endIndex before and after.
        return c != this.endIndex;
    }

    public final boolean retainAll(Collection multimapCollectionEntries) {
        int initialSize = this.endIndex;

        // Iterate over backing list from end of view to start.
        // If collection does not contain the current element, remove it and decrement index of end of view.
        for (int i = endIndex - 1, start = offset; i >= start; i--) {
            if (!multimapCollectionEntries.contains(backing.get(i))) {
                backing.remove(i);
                this.endIndex--;
            }

            // careful with integer overflow
            if (i == start) {
                break;
            }
        }

        return initialSize != this.endIndex;
    }


    public final Object set(int index, Object element) {
        ListRangeChecks.checkElementIndex(index, this);
        return backing.set(offset + index, element);
    }

    public final int size() {
        return endIndex - offset;
    }

    public final List subList(int fromIndex, int toIndex) {
        ListRangeChecks.checkRangeIndexes(this, fromIndex, toIndex);
        // Indexes are relative to this view, so the nested view's offset and end are positions in
        // this view.
        return new SubListView(this, fromIndex, toIndex);
    }

    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    public final Object[] toArray(Object[] array) {
        return CollectionArrays.toArray(this, array);
    }
}
