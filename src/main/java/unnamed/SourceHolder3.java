/*
 * Holds one HeldSource, fixed at construction, behind the SourceHolder interface.
 */
package unnamed;

public final class SourceHolder3 implements SourceHolder {
   public final HeldSource source;

   public SourceHolder3(HeldSource source) {
      this.source = source;
   }
}
