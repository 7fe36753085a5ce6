/*
 * Callback implementation holding a RenderDelegate; it declares no methods itself.
 */
package unnamed;

public final class ListenerAdapter implements Callback {
   public final RenderDelegate delegate;

   public ListenerAdapter(RenderDelegate delegate) {
      this.delegate = delegate;
   }
}
