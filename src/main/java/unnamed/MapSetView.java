/*
 * Exposes a MapNode as a live Set: kind 0 views its entries and any other kind views its keys.
 * clear and size pass straight to the node, and removals go through removeNode, so changes made
 * through the view show in the map. Entry lookups and removals use findNode and treat null keys,
 * and keys that make it throw ClassCastException, as absent.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapSetView extends AbstractSet {
    public final byte kind;
    public final MapNode map;

    public MapSetView(MapNode maybeMap, byte b) {
        kind = b;
        map = maybeMap;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte b = kind;
        MapNode maybeMap = map;
        switch (b) {
            case 0:
                // An entry counts as present only when a node exists for its key and
                // Objects.equals matches the values, so a null value matches null; anything that
                // is not a Map.Entry is absent.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Entry node = null;
                    Entry findNode;
                    if (key != null) {
                        try {
                            findNode = maybeMap.findNode(key, false);
                        } catch (ClassCastException e) {
                            findNode = null;
                        }
                    } else {
                        findNode = null;
                    }
                    if (findNode != null && Objects.equals(findNode.value, entry.getValue())) {
                        node = findNode;
                    }
                    if (node != null) {
                        return true;
                    }
                }
                return false;
            default:
                // The key view leaves membership to the map's own containsKey.
                return maybeMap.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        byte b = kind;
        MapNode maybeMap = map;
        switch (b) {
            case 0:
                // Kind 0 gets an entry iterator (kind 0), and every other kind gets iterator kind
                // 1.
                return new EntryIterator(maybeMap, (byte) 0);
            default:
                return new EntryIterator(maybeMap, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        byte b = kind;
        MapNode maybeMap = map;
        boolean z = false;
        switch (b) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Entry findNode;
                    if (key != null) {
                        try {
                            findNode = maybeMap.findNode(key, false);
                        } catch (ClassCastException e) {
                            findNode = null;
                        }
                    } else {
                        findNode = null;
                    }
                    // Both key and value must match: with the map holding a=1, removing the entry
                    // a=2 returns false and leaves the map unchanged.
                    Entry findNode2 = (findNode == null || !Objects.equals(findNode.value, entry.getValue())) ? null : findNode;
                    if (findNode2 != null) {
                        maybeMap.removeNode(findNode2, true);
                        return true;
                    }
                }
                return false;
            default:
                Entry findNode3 = null;
                // A null key is never looked up, so it returns false.
                if (obj != null) {
                    try {
                        findNode3 = maybeMap.findNode(obj, false);
                    } catch (ClassCastException e) {
                        // a key of an incompatible type is treated as absent
                    }
                }
                // Removal and the result both depend on a node being found, so true means that
                // key's node was removed.
                if (findNode3 != null) {
                    maybeMap.removeNode(findNode3, true);
                }
                if (findNode3 != null) {
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return map.size;
            default:
                return map.size;
        }
    }
}
