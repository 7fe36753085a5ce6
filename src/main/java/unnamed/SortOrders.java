/*
 * Two shared comparator wrappers, each built from its own comparator source.
 */
package unnamed;

public abstract class SortOrders {
   public static final ComparatorWrapper DEFAULT_ORDER = new ComparatorWrapper(ComparatorSourceA.a);
   public static final ComparatorWrapper REVERSE_ORDER = new ComparatorWrapper(ComparatorSourceB.a);
}
