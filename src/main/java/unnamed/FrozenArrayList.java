/*
 * Wraps an ArrayList as a list: reads go straight to items, while add, remove and set first call
 * checkMutable, then change items and bump modCount. The shared EMPTY instance has mutable set to
 * false. ensureCapacityCopy returns a new wrapper over a copied list.
 */
package unnamed;

import java.util.ArrayList;

public final class FrozenArrayList extends MutableListBase {
    public static final FrozenArrayList EMPTY;
    public final ArrayList items;

    public FrozenArrayList(final ArrayList items) {
        this.items = items;
    }

    @Override
    public final void add(final int n, final Object o) {
        this.checkMutable();
        this.items.add(n, o);
        ++this.modCount;
    }

    @Override
    public final Object get(final int n) {
        return this.items.get(n);
    }

    @Override
    public final Object remove(final int n) {
        this.checkMutable();
        final Object remove = this.items.remove(n);
        ++this.modCount;
        return remove;
    }

    @Override
    public final Object set(final int n, final Object o) {
        this.checkMutable();
        final Object set = this.items.set(n, o);
        ++this.modCount;
        return set;
    }
    
    static {
        (EMPTY = new FrozenArrayList(new ArrayList(10))).mutable = false;
    }
    
    @Override
    public final FrozenList ensureCapacityCopy(final int n) {
        final ArrayList items = this.items;
        // With 3 items, n = 5 gives a copy backed by a list of initial capacity 5. n = 2 is below
        // the size, so it takes the fail path and returns null.
        if (n >= items.size()) {
            ArrayList<Object> list = new ArrayList<Object>(n);
            list.addAll(items);
            return new FrozenArrayList(list);
        }
        CrashReportTransport.fail();
        return null;
    }

	@Override
	public final int size() {
		return this.items.size();
	}
}
