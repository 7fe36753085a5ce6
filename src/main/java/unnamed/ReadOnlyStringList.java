/*
 * Presents a MutableStringList as a read-only List. Reads, size and iteration go to the delegate,
 * the iterators are wrapped, applyOperator throws, and the AbstractList defaults for add, set and
 * remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements ReadOnlyList, RandomAccess {
   public final MutableStringList delegate;

   public ReadOnlyStringList(MutableStringList delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object getRaw(int index) {
      // Reads the delegate's elements directly, skipping delegate.get and the String cast that get
      // applies.
      return this.delegate.elements.get(index);
   }

   @Override
   public final List asUnmodifiableList() {
      // Collections.unmodifiableList returns a view, so later changes to the delegate's elements
      // show through it.
      return Collections.unmodifiableList(this.delegate.elements);
   }

   @Override
   public final Object get(int index) {
      return (String)this.delegate.get(index);
   }

   @Override
   public final Iterator iterator() {
      KeyIterator iterator = new KeyIterator((byte) 2);
      // The wrapper is created first and its source set afterwards, so it stays unusable until
      // that assignment.
      iterator.source = this.delegate.iterator();
      return iterator;
   }

   @Override
   public final ReadOnlyList asListView() {
      return this;
   }

   @Override
   public final ListIterator listIterator(int index) {
      StringListIterator iterator = new StringListIterator((byte) 1);
      iterator.source = this.delegate.listIterator(index);
      return iterator;
   }

   @Override
   public final void applyOperator(ByteData bytes) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int size() {
      return this.delegate.size();
   }
}
