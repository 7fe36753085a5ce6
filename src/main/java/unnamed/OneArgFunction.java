/*
 * Redeclares Function1's invoke on raw Object, so implementers cast their own arguments.
 */
package unnamed;

public interface OneArgFunction extends kotlin.jvm.functions.Function1 {
    Object invoke(Object p1);
}
