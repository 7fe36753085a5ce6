/*
 * Single-method interface whose accept takes another Visitable as its argument.
 */
package unnamed;

public interface Visitable {
   void accept(Visitable other);
}
