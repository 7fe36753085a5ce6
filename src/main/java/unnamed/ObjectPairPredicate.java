/*
 * Functional interface that takes two objects and returns a boolean verdict about the pair.
 */
package unnamed;

public interface ObjectPairPredicate
{
    boolean test(Object entry0, Object entry1);
}
