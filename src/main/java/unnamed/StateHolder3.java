/*
 * Mutable holder for a single OneArgFunction state value.
 */
package unnamed;

public final class StateHolder3 {
   public OneArgFunction state;
}
