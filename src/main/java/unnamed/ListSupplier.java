/*
 * Wraps a list as a no-argument action whose invoke returns that same list. The stored type byte
 * does not affect the result.
 */
package unnamed;

import java.util.ArrayList;

public final class ListSupplier implements NoArgAction {
   public final byte type;
   public final ArrayList list;

   @Override
   public final Object invoke() {
      byte type = this.type;
      return this.list;
   }

   public ListSupplier(ArrayList list, byte type) {
      this.type = type;
      this.list = list;
   }
}
