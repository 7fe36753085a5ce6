/*
 * Enum with three constants, whose ordinals 0 to 2 follow the declared order.
 */
package unnamed;

public enum VisibilityMode {
   ALL,
   ONLY_NON_SYNTHESIZED,
   NONE;

   private VisibilityMode() {
   }
}
