/*
 * Iterates the bytes of six container types through one class, with the constructor fixing kind: 0
 * BoxedByteList, 1 BoxedByteSet, 2 ByteArrayHolder, 3 ByteSequence, 4 BoxedByteArray, 5
 * BoxedByteVector. size is captured once, so hasNext ignores later growth or shrinkage of the
 * source. Every kind returns boxed Byte values. remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator {
   public int index;
   public final int size;
   public final Iterable source;
   public final byte kind;

   /**
    * The index is incremented before the array access fails, so an overrun still advances it. The
    * overrun is reported through CrashReportTransport.noSuchElement, and 0 is returned if that
    * call returns. For a two-byte holder, a third call reads index 2 and lands in the catch.
    */
   public final byte nextByte() {
      try {
         return ((ByteArrayHolder)this.source).bytes[this.index++];
      } catch (ArrayIndexOutOfBoundsException e) {
         CrashReportTransport.noSuchElement(e.getMessage());
         return 0;
      }
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
       case 0:
          // Every branch performs the same check, so the result depends only on index and the size
          // captured at construction.
          return this.index < this.size;
       case 1:
          return this.index < this.size;
       case 2:
          return this.index < this.size;
       case 3:
          return this.index < this.size;
       case 4:
          return this.index < this.size;
       default:
          return this.index < this.size;
      }
   }

   @Override
   public final Object next() {
      byte kind = this.kind;
      int size = this.size;
      Byte result = null;
      Iterable source = this.source;
      switch(kind) {
       case 0: {
          int current = this.index;
          // Kinds 0, 1, 4 and 5 advance index only while it is below size. Past the end they call
          // CHValues.throwNoElement and return null if it returns.
          if (current < size) {
             this.index = current + 1;
             result = ((BoxedByteList)source).byteAt(current);
          } else {
             CHValues.throwNoElement();
          }
          return result;
       }
       case 1: {
          int current = this.index;
          if (current < size) {
             this.index = current + 1;
             result = ((BoxedByteSet)source).byteAt(current);
          } else {
             CHValues.throwNoElement();
          }
          return result;
       }
       case 2:
          // Kind 2 is bounded by the array itself, not by the size check, and relies on nextByte's
          // exception handling.
          return this.nextByte();
       case 3: {
          byte value;
          try {
             // As in nextByte, index is post-incremented before get can throw. A failed read is
             // reported and yields null.
             value = ((ByteSequence)source).get(this.index++);
          } catch (IndexOutOfBoundsException e) {
             CrashReportTransport.noSuchElement(e.getMessage());
             return result;
          }
          result = value;
          return result;
       }
       case 4: {
          int current = this.index;
          if (current < size) {
             this.index = current + 1;
             result = ((BoxedByteArray)source).byteAt(current);
          } else {
             CHValues.throwNoElement();
          }
          return result;
       }
       default: {
          int current = this.index;
          if (current < size) {
             this.index = current + 1;
             result = ((BoxedByteVector)source).byteAt(current);
          } else {
             CHValues.throwNoElement();
          }
          return result;
       }
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
       case 0:
          throw new UnsupportedOperationException();
       case 1:
          throw new UnsupportedOperationException();
       case 2:
          throw new UnsupportedOperationException();
       case 3:
          throw new UnsupportedOperationException();
       case 4:
          throw new UnsupportedOperationException();
       default:
          throw new UnsupportedOperationException();
      }
   }

   public IndexedIterator(BoxedByteVector source) {
      super();
      this.source = source;
      this.size = source.size();
      this.kind = 5;
   }

   public IndexedIterator(BoxedByteArray source) {
      super();
      this.source = source;
      this.size = source.size();
      this.kind = 4;
   }

   public IndexedIterator(ByteSequence source) {
      super();
      this.source = source;
      this.size = source.size();
      this.kind = 3;
   }

   public IndexedIterator(ByteArrayHolder source) {
      super();
      this.source = source;
      this.size = source.bytes.length;
      this.kind = 2;
   }

   public IndexedIterator(BoxedByteSet source) {
      super();
      this.source = source;
      this.size = source.size();
      this.kind = 1;
   }

   public IndexedIterator(BoxedByteList source) {
      super();
      this.source = source;
      this.size = source.size();
      this.kind = 0;
   }
}
