/*
 * Read-only list view over a LazyArrayList. Size, reads and iteration go to the delegate, and get
 * casts each element to String. Adding lazy items throws UnsupportedOperationException, and
 * AbstractList's defaults make set, add and remove(int) throw as well.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList2 extends AbstractList implements LazyMarker, RandomAccess {
    public final LazyArrayList delegate;

    public ReadOnlyStringList2(LazyArrayList delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addLazyItem(LazyItem lazyItem) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LazyMarker asLazy() {
        return this;
    }

    @Override
    public Object getRaw(int i) {
        // Reads the backing items directly, skipping the delegate's get and the String cast.
        return delegate.items.get(i);
    }

    @Override
    public Object get(int i) {
        return (String) delegate.get(i);
    }

    @Override
    public List asList() {
        // Unmodifiable view of the delegate's items, so later changes to the delegate show through
        // it.
        return Collections.unmodifiableList(delegate.items);
    }

    @Override
    public Iterator iterator() {
        KeyIterator iter = new KeyIterator((byte) 5);
        iter.keys = delegate.iterator();
        return iter;
    }

    @Override
    public ListIterator listIterator(int i) {
        ReadOnlyListIterator iter = new ReadOnlyListIterator((byte) 4);
        iter.delegate = delegate.listIterator(i);
        return iter;
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
