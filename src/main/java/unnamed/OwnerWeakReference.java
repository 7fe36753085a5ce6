/*
 * Weak reference that also holds its owner strongly, so the owner is still known after the
 * referent is collected and this reference is taken from the queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class OwnerWeakReference extends WeakReference {
    public final Owner owner;

    public OwnerWeakReference(Owner owner, Object obj, ReferenceQueue referenceQueue) {
        super(obj, referenceQueue);
        this.owner = owner;
    }
}
