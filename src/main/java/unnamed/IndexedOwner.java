/*
 * Pairs a SwipeState owner with a mutable integer index.
 */
package unnamed;

public final class IndexedOwner {
    public int index;
    public final SwipeState owner;

    public IndexedOwner(SwipeState owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
