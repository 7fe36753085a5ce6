/*
 * Implements a small set whose storage changes shape with its element count, so sets of a few
 * elements avoid allocating a hash table. storage and size must change together: add picks a
 * branch from size, grows the storage, and only then increments size. contains and iterator read
 * storage using the same size thresholds, and clear resets both fields to the empty state.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Holds a single element directly, up to four elements in an array and more in a LinkedHashSet.
public final class CompactSet extends SizedSet {
   public static final int INITIAL_SIZE;
   /**
    * Null when the set is empty. For sizes 2 to 4 the array length always equals size, because
    * each add copies the array one slot longer.
    */
   public Object storage;
   public int size;

   static {
      INITIAL_SIZE = 0;
   }

   @Override
   public final int getSize() {
      return this.size;
   }

   @Override
   public final boolean add(Object element) {
      Object updated;
      if (this.size() == 0) {
         this.storage = element;
      } else if (this.size() == 1) {
         // A duplicate leaves the set unchanged and returns false before size is touched.
         if (Intrinsics.areEqual(this.storage, element)) {
            return false;
         }

         this.storage = new Object[]{this.storage, element};
      } else {
         if (this.size() < 5) {
            Object current = this.storage;
            current.getClass();
            Object[] elements = (Object[])current;
            if (ArgumentUnwrapper.contains(element, elements)) {
               return false;
            }

            // The fifth element moves all four array entries into a LinkedHashSet, which keeps
            // insertion order, so iteration order stays the same.
            if (this.size() == 4) {
               Object[] copy = Arrays.copyOf(elements, elements.length);
               LinkedHashSet set = new LinkedHashSet(Capacity.mapCapacity(copy.length));
               ArgumentUnwrapper.toCollection(copy, set);
               set.add(element);
               updated = set;
            } else {
               // Example: with size 3 the array is copied to length 4 and the new element goes in
               // index 3.
               Object[] copy = Arrays.copyOf(elements, this.size() + 1);
               copy[copy.length - 1] = element;
               updated = copy;
            }

            this.storage = updated;
         } else {
            Object current = this.storage;
            current.getClass();
            // The set's own add reports duplicates, so size grows only when it returns true.
            if (!AttributeUtils.asMutableSet(current).add(element)) {
               return false;
            }
         }
      }

      // This line is reached only after storage has taken a new element; every duplicate path
      // returns earlier.
      this.size = this.size() + 1;
      return true;
   }

   @Override
   public final void clear() {
      this.storage = null;
      this.size = 0;
   }

   @Override
   public final boolean contains(Object element) {
      if (this.size() == 0) {
         return false;
      } else if (this.size() == 1) {
         return Intrinsics.areEqual(this.storage, element);
      } else {
         boolean found;
         if (this.size() < 5) {
            Object current = this.storage;
            current.getClass();
            found = ArgumentUnwrapper.contains(element, (Object[])current);
         } else {
            Object current = this.storage;
            current.getClass();
            found = ((Set)current).contains(element);
         }

         return found;
      }
   }

   @Override
   public final Iterator iterator() {
      Iterator result;
      if (this.size() == 0) {
         // Empty and single-element sets get lightweight iterators that do not depend on the array
         // or set shapes.
         result = Collections.EMPTY_SET.iterator();
      } else if (this.size() == 1) {
         result = new SingleItemIterator(this.storage, (byte)1);
      } else if (this.size() < 5) {
         Object current = this.storage;
         current.getClass();
         // Iterating the whole array yields exactly size elements, because its length equals size
         // in this range.
         result = new ArrayIterator((Object[])current);
      } else {
         Object current = this.storage;
         current.getClass();
         result = AttributeUtils.asMutableSet(current).iterator();
      }

      return result;
   }
}
