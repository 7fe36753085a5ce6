/*
 * Walks a map-shaped tree object as alternating key and value slots. nextIndex advances a position
 * from -1 up to twice the entry count minus one. nameAt maps a slot to its key by halving it, and
 * elementForKey returns the key itself on even slots and the mapped value on odd ones. Keys are
 * snapshotted in iteration order at construction.
 */
package unnamed;

import java.util.List;

/**
 * A cursor that iterates through the keys and values of a map.
 *
 */
public final class MapKeyCursor extends TreeReader {
    public final TreeObject map;
    public final List keys;

    public final int slots;
    public int position;

    public MapKeyCursor(TreeFormat value_, TreeObject map2) {
        super(value_, map2, null, 12);
        this.map = map2;
        this.keys = CollectionUtils.toList((Iterable) map2.entries.keySet());
        // There are two slots per entry, so three keys give slots 0 through 5.
        this.slots = this.keys.size() << 1;
        // Starting at -1 makes the first nextIndex call return slot 0.
        this.position = -1;
    }

    @Override
    public final TreeElement elementForKey(String key) {
        key.getClass();
        // Even positions are keys, odd positions are their values.
        if (position % 2 == 0) {
            return TreePrimitives.of(key);
        }

        return (TreeElement) Capacity.valueFor(key, map);
    }

    @Override
    public final String nameAt(Descriptor descriptor, int i) {
        descriptor.getClass();
        // Both slots of a pair name the same key, so slots 4 and 5 both give keys[2].
        int j = i / 2;
        return (String) keys.get(j);
    }

    @Override
    public final TreeElement rootElement() {
        return map;
    }


    @Override
    public final TreeObject mapValue() {
        return map;
    }




    @Override
    public final void finish(Descriptor descriptor) {
        descriptor.getClass();
    }


    @Override
    public final int nextIndex(Descriptor descriptor) {
        descriptor.getClass();
        // Returns slots 0 through slots-1 in turn, then -1 on every later call. An empty map
        // returns -1 at once.
        if (position < slots - 1) {
            position = position + 1;
            return position;
        }


        return -1;

    }


}
