package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet<T> extends AbstractSet<T> implements Set<T>, MutableSetMarker {

    public SizedSet() {
    }

    public SizedSet(int i) {
    }

    /**
     * Returns the number of elements reported by {@link #size()}.
     *
     * @return The size of the set.
     */
    public abstract int getSize();

    @Override
    public final int size() {
        return this.getSize();
    }
}
