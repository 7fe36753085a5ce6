/*
 * Holds one AnimationTimeMap reference, fixed once at construction.
 */
package unnamed;

public final class SourceHolder {
   public final AnimationTimeMap source;

   public SourceHolder(AnimationTimeMap source) {
      this.source = source;
   }
}
