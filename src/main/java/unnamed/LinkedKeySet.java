/*
 * Persistent set whose membership test and size come from a g94 root. Iteration walks that root
 * through a SetIterator that is also given the map object. EMPTY pairs g94.c with
 * MultiPolicy.KIND_8 in both the map and mutator slots.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class LinkedKeySet extends AbstractPersistentSet implements Set, Collection, yt2 {
    public static final LinkedKeySet EMPTY;
    public final Object map;
    public final Object mutator;
    public final g94 root;

    static {
        MultiPolicy obj = MultiPolicy.KIND_8;
        EMPTY = new LinkedKeySet(obj, obj, g94.c);
    }

    public LinkedKeySet(Object obj, Object obj2, g94 root) {
        this.root = root;
        this.map = obj;
        this.mutator = obj2;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.root.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.root.b;
    }

    @Override
    public final Iterator iterator() {
        return new SetIterator(this.map, this.root);
    }
}
