/*
 * Holds one SearchTransportPanel reference, fixed once at construction.
 */
package unnamed;

public final class ReferenceHolder {
   public final SearchTransportPanel target;

   public ReferenceHolder(SearchTransportPanel target) {
      this.target = target;
   }
}
