/*
 * Walks groups stored in the int table dd5.a, moving the cursor forward by each group's size until
 * it reaches limit. For each group it returns an ed5 built from the group's start index. Iteration
 * works through the first constructor (mode 0). That constructor captures dd5.h, and each next
 * compares the current dd5.h with it, calling fd5.d on a mismatch. remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator2 implements Iterator, yt2 {
   public final byte mode;
   public final dd5 table;
   public final int limit;
   public int cursor;
   /**
    * Set from dd5.h only by the first constructor.
    */
   public int expectedModCount;

   /**
    * Captures dd5.h as the expected value, and calls fd5.d at once if table.g is set.
    */
   public ReadOnlyIterator2(dd5 table, int cursor, int limit) {
      this.mode = 0;
      this.table = table;
      this.limit = limit;
      this.cursor = cursor;
      this.expectedModCount = table.h;
      if (table.g) {
         fd5.d();
      }

   }

   public ReadOnlyIterator2(dd5 table, int limit, z72 owner, we6 scope) {
      this.mode = 1;
      this.table = table;
      this.limit = limit;
      this.cursor = table.h;
   }

   @Override
   public boolean hasNext() {
      switch (this.mode) {
         case 0:
            // Stops once the cursor reaches or passes limit, so a group size that overshoots limit
            // still ends the loop.
            return this.cursor < this.limit;
         default:
            throw null;
      }
   }

   @Override
   public Object next() {
      switch (this.mode) {
         case 0:
            int modCount = this.table.h;
            int expected = this.expectedModCount;
            // When dd5.h differs from the captured value, fd5.d is called before any read.
            if (modCount != expected) {
               fd5.d();
            }

            int current = this.cursor;
            dd5 table = this.table;
            // Each group occupies five ints; the fourth holds the group's size
            this.cursor += table.a[current * 5 + 3];
            // The ed5 gets the group's start index, not the advanced cursor. With cursor 0 and a
            // group of size 4, it is built with 0 while the cursor moves on to 4.
            return new ed5(table, current, expected);
         default:
            throw null;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
