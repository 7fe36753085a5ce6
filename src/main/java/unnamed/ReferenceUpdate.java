/*
 * Change that moves references from an old key to a new key, each key with its own reference list.
 * apply passes each non-null key and its list to the Updater, the old key first, always with null
 * as the third argument. accept just hands this object to the visitor.
 */
package unnamed;

import java.util.ArrayList;

public final class ReferenceUpdate extends Change {
    public final Updater updater;
    public final Object oldKey;
    public final ArrayList oldRefs;
    public final Object newKey;
    public final ArrayList newRefs;

    public ReferenceUpdate(Updater updater, Object oldKey, ArrayList oldRefs, Object newKey, ArrayList newRefs) {
        this.updater = updater;
        this.oldKey = oldKey;
        this.oldRefs = oldRefs;
        this.newKey = newKey;
        this.newRefs = newRefs;
    }

    @Override
    public final void accept(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public final void apply(Visitor visitor) {
        // A null key skips its call, so only one side may be updated.
        if (oldKey != null) {
            updater.updateReferences(oldKey, oldRefs, null);
        }
        if (newKey != null) {
            updater.updateReferences(newKey, newRefs, null);
        }
    }
}
