/*
 * Holds the constant NONE, set to zero when the class loads.
 */
package unnamed;

public abstract class Defaults {
   public static final int NONE;

   static {
      NONE = 0;

      for(int i = 0; i < 4; ++i) {
      }

   }
}
