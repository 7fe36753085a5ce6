/*
 * Casts both arguments to Describable, which throws for other types, then applies uj2.b to each
 * with its matcher. The second call is skipped when the first returns false.
 */
package unnamed;

/**
 * Returns whether both arguments equal the stored pair.
 */
public final class PairPredicate implements BinaryFunction {
    public final ItemMatcher first;
    public final ItemMatcher second;

    public PairPredicate(ItemMatcher first, ItemMatcher second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object leftValue, Object rightValue) {
        Describable left = (Describable) leftValue;
        Describable right = (Describable) rightValue;
        return uj2.b(left, first) && uj2.b(right, second);
    }
}
