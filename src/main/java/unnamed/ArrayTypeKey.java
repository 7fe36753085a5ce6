/*
 * Value key for an array type, made of an element type and a nesting depth. Equality and hashing
 * use both parts, and toString prints the depth as nested kotlin/Array wrappers.
 */
package unnamed;

public final class ArrayTypeKey {
   
   public final int dimensions;
   
   public final Request2 elementType;
   
   public ArrayTypeKey(Request2 elementType, int dimensions) {
      this.elementType = elementType;
      this.dimensions = dimensions;
   }
   
   public final boolean equals(Object other) {
      boolean result;
      if (this != other) {
         label27: {
            if (other instanceof ArrayTypeKey) {
               ArrayTypeKey key = (ArrayTypeKey)other;
               if (this.elementType.equals(key.elementType) && this.dimensions == key.dimensions) {
                  break label27;
               }
            }
   
            result = false;
            return result;
         }
      }
   
      result = true;
      return result;
   }
   
   public final int hashCode() {
      // Computes elementHash * 31 + dimensions, using the same two fields that equals compares.
      int elementHash = this.elementType.hashCode() * 31;
      return Integer.hashCode(this.dimensions) + elementHash;
   }
   
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      int opened = 0;
      
      // For depth 2 and an element that prints as Foo, the loops yield
      // kotlin/Array<kotlin/Array<Foo>>. Depth 0 prints the element alone.
      while(true) {
         if (opened >= this.dimensions) {
            builder.append(this.elementType);
            
            int closed = 0;
   
            while(true) {
               if (closed >= this.dimensions) {
                  return builder.toString();
               }
               
               builder.append(">");
               ++closed;
            }
         }
         
         builder.append("kotlin/Array<");
         ++opened;
      }
   }
}
