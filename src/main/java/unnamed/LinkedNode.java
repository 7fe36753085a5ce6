/*
 * A node of a doubly linked list whose next and prev links are read and swapped through Unsafe, at
 * field offsets found once in the static block. getNext hides the RemovedMarker.REMOVED sentinel
 * by returning null. remove splices this node out by linking its nearest live predecessor to its
 * nearest live successor, retrying when either side is removed meanwhile.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class LinkedNode {
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public LinkedNode(ListSegment prev) {
        this._prev$volatile = prev;
    }

    public static final long nextOffset;

    public static final long prevOffset;

    public static final int STATE_NONE = 0;

    static {
        try {
            Unsafe unsafe = UnsafeHolder.UNSAFE;

            Field nextField = LinkedNode.class.getDeclaredField("_next" + "$volatile");

            nextOffset = unsafe.objectFieldOffset(nextField);

            Field prevField = LinkedNode.class.getDeclaredField("_prev" + "$volatile");

            prevOffset = unsafe.objectFieldOffset(prevField);
        } catch (Throwable t) {
            // rethrow lets any reflection failure, checked ones included, leave the static block
            // unwrapped.
            throw rethrow(t);
        }
    }

    public final void clearPrev() {
        UnsafeHolder.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final LinkedNode getNext() {
        Object node = UnsafeHolder.UNSAFE.getObjectVolatile(this, nextOffset);
        if (node == RemovedMarker.REMOVED) return null;
        return (LinkedNode) node;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        // A node with no next, either the tail or one whose next is the marker, is left in place.
        if (getNext() == null) return;

        retry:
        while (true) {

            long prevOff = prevOffset;
            LinkedNode pred = (LinkedNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOff);

            // Walks back over removed predecessors; pred may end as null at the head.
            while (pred != null && pred.isRemoved()) {
                pred = (LinkedNode) UnsafeHolder.UNSAFE.getObjectVolatile(pred, prevOff);
            }

            LinkedNode succ = getNext();

            // Skip removed successors, but stop at the last node of the list.
            while (succ.isRemoved()) {
                LinkedNode next = succ.getNext();
                if (next == null) break;
                succ = next;
            }

            while (true) {
                Object prev = UnsafeHolder.UNSAFE.getObjectVolatile(succ, prevOff);

                // A null prev on succ stays null, so a head stays a head.
                Object newPrev = (prev == null) ? null : pred;

                Unsafe unsafe;
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    if (unsafe.compareAndSwapObject(succ, prevOffset, prev, newPrev)) {

                        if (pred != null) {
                            // The successor's prev is swapped first; pred's next is then set with
                            // a volatile store.
                            unsafe.putObjectVolatile(pred, nextOffset, succ);
                        }

                        // If succ was removed and is not the tail, or pred was removed meanwhile,
                        // the splice may have linked to a dead node, so the whole search restarts.
                        if (succ.isRemoved() && succ.getNext() != null || pred != null && pred.isRemoved()) {
                            continue retry;
                        }
                        return;
                    }
                } while (unsafe.getObjectVolatile(succ, prevOff) == prev);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
