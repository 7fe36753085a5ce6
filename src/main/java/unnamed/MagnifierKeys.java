/*
 * Holds one shared TextKey named MagnifierPositionInRoot.
 */
package unnamed;

public abstract class MagnifierKeys {
   
   public static final TextKey magnifierPositionKey = new TextKey(
      "MagnifierPositionInRoot"
   );
}
