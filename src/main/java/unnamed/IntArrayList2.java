/*
 * Int list that keeps values unboxed in an array, where only the first size slots hold elements
 * and the rest is spare capacity; its List methods box and unbox Integers. Every mutating method
 * calls ensureMutable first, and the shared EMPTY instance has its mutable flag cleared at class
 * load. When the array is full, single inserts grow its capacity to size * 3 / 2 + 1, while addAll
 * from another IntArrayList2 copies arrays directly.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList2 extends AbstractFreezableList implements PrimitiveList, RandomAccess {
   public int[] elements;
   public int size;
   /**
    * Shared instance with a zero-length array; its mutable flag is cleared in the static block
    * below.
    */
   public static final IntArrayList2 EMPTY = new IntArrayList2(new int[0], 0);

   public IntArrayList2(int[] elements, int size) {
      super();
      this.elements = elements;
      this.size = size;
   }

   /**
    * Copies into an array of exactly capacity slots: size 3 with capacity 10 gives a 10-slot array
    * holding three live values and seven zeros. A capacity below size goes to ArgumentChecks.fail.
    */
   @Override
   public final GrowableList mutableCopyWithCapacity(int capacity) {
      if (capacity >= this.size) {
         int[] newArray = Arrays.copyOf(this.elements, capacity);
         return new IntArrayList2(newArray, this.size);
      } else {
         ArgumentChecks.fail();
         return null;
      }
   }

   @Override
   public final void add(int index, Object element) {
      // The Integer cast runs before ensureMutable, so a null element throws NullPointerException
      // and any other type throws ClassCastException, even on a frozen list.
      int value = (Integer) element;
      this.ensureMutable();
      // index may equal size, which appends at the end.
      if (index >= 0 && index <= this.size) {
         int currentSize = this.size;
         int[] array = this.elements;

         if (currentSize < array.length) {
            System.arraycopy(array, index, array, index + 1, currentSize - index);
         } else {
            // When the array is full, a new one of length size * 3 / 2 + 1 (4 gives 7) is filled
            // in two copies that leave the slot at index free.
            int[] newArray = new int[currentSize * 3 / 2 + 1];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(this.elements, index, newArray, index + 1, this.size - index);
            this.elements = newArray;
         }

         this.elements[index] = value;
         ++this.size;
         ++this.modCount;
      } else {
         RangeChecks.fail(this.outOfBoundsMessage(index));
      }
   }

   @Override
   public final boolean add(Object element) {
      this.appendInt((Integer) element);
      return true;
   }

   @Override
   public final boolean addAll(Collection c) {
      this.ensureMutable();
      Charset charset = CharsetConstants.CHARSET;
      // null check
      c.getClass();
      if (!(c instanceof IntArrayList2)) {
         return super.addAll(c);
      } else {
         IntArrayList2 other = (IntArrayList2)c;
         int otherSize = other.size;
         if (otherSize == 0) {
            return false;
         } else if (2147483647 - this.size < otherSize) {
            throw new OutOfMemoryError();
         } else {
            int newSize = this.size + otherSize;
            int[] array = this.elements;
            if (newSize > array.length) {
               int[] newArray = Arrays.copyOf(array, newSize);
               this.elements = newArray;
               array = newArray;
            }

            System.arraycopy(other.elements, 0, array, this.size, other.size);
            this.size = newSize;
            ++this.modCount;
            return true;
         }
      }
   }

   @Override
   public final boolean contains(Object element) {
      return this.indexOf(element) != -1;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof IntArrayList2)) {
         return super.equals(o);
      } else {
         if (this.size != ((IntArrayList2)o).size) {
            return false;
         } else {
            int[] other = ((IntArrayList2)o).elements;

            for(int i = 0; i < this.size; ++i) {
               if (this.elements[i] != other[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public final void appendInt(int value) {
      this.ensureMutable();
      int currentSize = this.size;
      int[] array = this.elements;
      // The + 1 in the growth rule lets a zero-length array, such as one copied at capacity 0,
      // grow to one slot.
      if (currentSize == array.length) {
         int[] newArray = new int[currentSize * 3 / 2 + 1];
         System.arraycopy(array, 0, newArray, 0, currentSize);
         this.elements = newArray;
         array = newArray;
      }

      array[this.size++] = value;
   }

   @Override
   public final Object get(int index) {
      this.checkIndex(index);
      return this.elements[index];
   }

   /**
    * Uses the same 31-based formula as List.hashCode, and Integer.hashCode is the value itself, so
    * other List types holding equal Integers hash the same.
    */
   @Override
   public final int hashCode() {
      int result = 1;

      for(int i = 0; i < this.size; ++i) {
         result = result * 31 + this.elements[i];
      }

      return result;
   }

   public final void checkIndex(int index) {
      if (index < 0 || index >= this.size) {
         RangeChecks.fail(this.outOfBoundsMessage(index));
      }
   }

   /**
    * Only an Integer can match; a Long of equal value is reported as absent.
    */
   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Integer)) {
         return -1;
      } else {
         int unboxed = ((Number)element).intValue();
         int length = this.size;

         for(int i = 0; i < length; ++i) {
            if (this.elements[i] == unboxed) {
               return i;
            }
         }

         return -1;
      }
   }

   public final String outOfBoundsMessage(int index) {
      int currentSize = this.size;
      return "Index:" + index + ", Size:" + currentSize;
   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.checkIndex(index);
      int[] array = this.elements;
      int removed = array[index];
      int currentSize = this.size;
      // Removing the last element needs no shift.
      if (index < currentSize - 1) {
         int srcPos = index + 1;
         int dstPos = index;
         int length = currentSize - index - 1;
         System.arraycopy(array, srcPos, array, dstPos, length);
      }

      --this.size;
      ++this.modCount;
      return removed;
   }

   /**
    * Moves the tail starting at toIndex down to fromIndex: with size 5, removing [1, 3) moves
    * indices 3 and 4 to 1 and 2 and leaves size 3. Only toIndex < fromIndex is rejected here.
    */
   @Override
   public final void removeRange(int fromIndex, int toIndex) {
      this.ensureMutable();
      if (toIndex >= fromIndex) {
         int[] array = this.elements;
         int srcPos = toIndex;
         int dstPos = fromIndex;
         int length = this.size - toIndex;
         System.arraycopy(array, srcPos, array, dstPos, length);
         this.size -= toIndex - fromIndex;
         ++this.modCount;
      } else {
         RangeChecks.fail("toIndex < fromIndex");
      }
   }

   /**
    * Replaces the value in place and returns the old one; modCount stays unchanged because size
    * does.
    */
   @Override
   public final Object set(int index, Object element) {
      int value = (Integer) element;
      this.ensureMutable();
      this.checkIndex(index);
      int[] array = this.elements;
      int result = array[index];
      array[index] = value;
      return result;
   }

   @Override
   public final int size() {
      return this.size;
   }

   static {
      EMPTY.mutable = false;
   }
}
