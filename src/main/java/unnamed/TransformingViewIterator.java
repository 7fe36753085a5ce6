/*
 * Read-only iterator with two modes set by its constructor. Mode 0 walks the collection of a tx5
 * and passes each element through that tx5's function. Mode 1 walks views, descending into view
 * groups, and keeps the parents' iterators on an ArrayList used as a stack. In both modes hasNext
 * asks only the current iterator, so mode 1 must leave current pointing at an iterator that still
 * has elements whenever any remain.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransformingViewIterator implements Iterator, yt2 {
    // 0: maps the elements of a tx5, 1: walks a view tree depth-first
    public final byte mode;
    public final Object source;
    public Iterator current;

    public TransformingViewIterator(tx5 map) {
        mode = 0;
        source = map;
        current = map.a.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                return current.hasNext();
            default:
                return current.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0: {
                tx5 map = (tx5) source;
                return map.b.invoke(current.next());
            }
            default: {
                Object next = current.next();
                ArrayList stack = (ArrayList) source;
                View view = (View) next;
                ViewGroup vg = view instanceof ViewGroup ? (ViewGroup) view : null;
                Iterator childIter = vg != null ? new MultiIterator(vg, (byte) 6) : null;
                // A view group whose child iterator has elements is entered before its siblings:
                // the parent's iterator is pushed onto the stack and the child iterator becomes
                // current.
                if (childIter != null && childIter.hasNext()) {
                    stack.add(current);
                    current = childIter;
                } else {
                    // Otherwise exhausted iterators are replaced by the one at the end of the
                    // stack until one with elements left is found or the stack empties. After the
                    // last view of a nested group, several such pops can happen in one call.
                    while (!current.hasNext() && !stack.isEmpty()) {
                        current = (Iterator) CollectionUtils.last(stack);
                        zg0.A(stack);
                    }
                }
                return next;
            }
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public TransformingViewIterator(MultiIterator root) {
        mode = 1;
        source = new ArrayList<>();
        current = root;
    }
}
