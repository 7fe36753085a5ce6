package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Set view over a ResultTypeRegistry whose kind byte selects what it exposes. Kind 0 treats
 * elements as Map.Entry pairs and matches both key and value. Any other kind treats elements as
 * bare keys. Lookups, size, emptiness, clearing and removals go straight to the backing map, while
 * adding is refused for both kinds. remove, removeAll and retainAll call checkIsMutable on the map
 * before changing it, and iteration goes to a RegistryIterator of the matching kind.
 */
public final class MapViewCollection extends SizedSet {
    public final byte kind;
    public final ResultTypeRegistry map;

    public MapViewCollection(ResultTypeRegistry map, byte kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    /**
     * Both kinds throw UnsupportedOperationException; the view can only read and remove.
     */
    @Override
    public final boolean add(Object element) {
        switch(this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection elements) {
        switch(this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * For either kind, clearing the view empties the whole backing map.
     */
    @Override
    public final void clear() {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
        }
    }

    @Override
    public final boolean contains(Object o) {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                // An entry counts as present only if its key is in the map and the value at that
                // key's index equals the entry's value under Checks.areEqual. Any other argument
                // yields false. With a map {a=1}, the entry a=1 is contained but a=2 is not.
                boolean found = false;
                if(o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    int index = map.indexOf(entry.getKey());
                    if(index >= 0) {
                        // The value is read at the same index indexOf returned for the key, which
                        // relies on keys and values sharing positions.
                        Object[] values = map.valuesArray;
                        found = Checks.areEqual(values[index], entry.getValue());
                    }
                }
                return found;
            default:
                // Key view: membership means the key is present, whatever its value.
                return map.containsKey(o);
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        switch(this.kind) {
            case 0:
                // The entry view hands the whole collection to the map's containsAllEntries; the
                // key view uses the inherited containsAll.
                return this.map.containsAllEntries(elements);
            default:
                return super.containsAll(elements);
        }
    }

    @Override
    public final int getSize() {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                // Both kinds report the map's entry count, since each key has exactly one entry.
                return map.length;
            default:
                return map.length;
        }
    }

    @Override
    public final boolean isEmpty() {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch(this.kind) {
            case 0:
                // The entry view iterates with RegistryIterator kind 0, and every other kind uses
                // kind 1.
                return (Iterator)(new RegistryIterator(this.map, (byte)0));
            default:
                return (Iterator)(new RegistryIterator(this.map, (byte)1));
        }
    }

    @Override
    public final boolean remove(Object element) {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                // Removing an entry needs both key and value to match. A non-entry argument
                // returns false without calling checkIsMutable. With {a=1}, removing a=2 returns
                // false and leaves the map as it is, while removing a=1 deletes the pair.
                if(element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    map.checkIsMutable();
                    int index = map.indexOf(entry.getKey());
                    if(index >= 0) {
                        Object[] values = map.valuesArray;
                        if(Checks.areEqual(values[index], entry.getValue())) {
                            map.removeAt(index);
                            return true;
                        }
                    }
                }
                return false;
            default:
                // Key view: checkIsMutable runs before the lookup, even when the key turns out to
                // be absent.
                map.checkIsMutable();
                int index = map.indexOf(element);
                if(index < 0) {
                    return false;
                }
                map.removeAt(index);
                return true;
        }
    }

    @Override
    public final boolean removeAll(Collection elements) {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                // Bulk removal checks mutability once and then delegates to the inherited
                // implementation.
                map.checkIsMutable();
                return super.removeAll(elements);
            default:
                map.checkIsMutable();
                return super.removeAll(elements);
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        byte kind = this.kind;
        ResultTypeRegistry map = this.map;
        switch(kind) {
            case 0:
                // retainAll follows the same order: the mutability check first, then the inherited
                // version.
                map.checkIsMutable();
                return super.retainAll(elements);
            default:
                map.checkIsMutable();
                return super.retainAll(elements);
        }
    }
}
