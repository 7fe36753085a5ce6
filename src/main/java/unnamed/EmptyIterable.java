/*
 * Shared empty sequence: skipping any count returns the same instance, and iterating yields
 * EmptyIterator.INSTANCE.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements DividerSource, IterableBase {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final DividerSource skip(int n) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
