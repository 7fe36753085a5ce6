/*
 * Adapts a java.util.ArrayList to the AbstractList2 contract. Each indexed call first checks the
 * index through CollectionUtils against this wrapper's own size, then forwards the call to the
 * held list. Iterators are ListIteratorImpl instances built over the wrapper rather than the
 * list's own iterators.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayListWrapper extends AbstractList2 {
    public final ArrayList list;

    public ArrayListWrapper(ArrayList delegateArrayList) {
        super(0);
        // The list is stored by reference, so changes made through the wrapper and through the
        // caller's list act on the same storage.
        this.list = delegateArrayList;
    }

    @Override
    public final void add(int index, Object element) {
        // add uses the position check, while get, set and removeAt use the element check, so an
        // insert may be validated differently from an access at the same index.
        this.list.add(CollectionUtils.checkPositionIndex(index, this), element);
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int index) {
        return this.list.get(CollectionUtils.checkElementIndex(index, this));
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final Iterator iterator() {
        return new ListIteratorImpl(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ListIteratorImpl(this, 0);
    }

    @Override
    public final Object removeAt(int index) {
        return this.list.remove(CollectionUtils.checkElementIndex(index, this));
    }

    @Override
    public final Object set(int index, Object element) {
        return this.list.set(CollectionUtils.checkElementIndex(index, this), element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListIteratorImpl(this, index);
    }
}
