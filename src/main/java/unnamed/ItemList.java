/*
 * An iterable wrapper around an ArrayList whose equality and hash come from the list contents, and
 * whose iteration is handed to a MultiModeIterator built over this object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList extends BaseItemList implements Iterable, IterableMarker {
    public final ArrayList items;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && (obj instanceof ItemList)) {
                EmptyList emptyList = EmptyList.INSTANCE;
                ItemList itemList = (ItemList) obj;
                if (emptyList.equals(emptyList)) {
                    // Two ItemList objects are equal when their item lists are equal element by
                    // element, in order.
                    return this.items.equals(itemList.items);
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the list hash shifted by a constant, so equal lists still give equal hashes;
        // an empty ArrayList hashes to 1, giving -268435424.
        return this.items.hashCode() - 268435425;
    }

    @Override
    public final Iterator iterator() {
        return new MultiModeIterator(this);
    }

    public ItemList(ArrayList arrayList) {
        this.items = arrayList;
    }
}
