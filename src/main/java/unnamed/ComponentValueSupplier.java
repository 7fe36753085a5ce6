/*
 * Returns, on each invoke, the entry at index component of the lines of the TextLayout held in
 * tmp.layout.
 */
package unnamed;

public final class ComponentValueSupplier extends LambdaBase implements NoArgAction {
   public final int component;
   public final RingBuffer tmp;

   @Override
   public final Object invoke() {
      // The layout is read at call time, not at construction. A later swap of tmp.layout is
      // therefore seen, and a non-TextLayout value fails the cast.
      TextLayout layout = (TextLayout)this.tmp.layout;
      int component = this.component;
      return layout.lines.get(component);
   }

   public ComponentValueSupplier(int component, RingBuffer tmp) {
      super(0);
      this.component = component;
      this.tmp = tmp;
   }
}
