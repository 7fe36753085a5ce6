/*
 * An immutable hash map backed by a trie: put returns a new map and leaves this one unchanged, and
 * the lookup methods reject keys or values of the wrong type before reaching the trie.
 */
package unnamed;

public final class PersistentMap extends PersistentHashMap implements ValueMap {
    public static final PersistentMap EMPTY = new PersistentMap(TrieNode.EMPTY, 0);

    public final PersistentMap put(MapKey key, MapValue value) {
        LocaleAwareMenuHelper localeAwareMenuHelper = node.put(key.hashCode(), 0, key, value);
        // A null result means the trie did not change, so this same map is returned; otherwise
        // size grows only when a key was added, e.g. size 3 stays 3 on a replaced value and
        // becomes 4 on a new key.
        return localeAwareMenuHelper == null ? this : new PersistentMap((TrieNode) localeAwareMenuHelper.node, this.size + (localeAwareMenuHelper.added ? 1 : 0));
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Objects that are not MapKey instances can never be present, so the trie is not searched.
        if (obj instanceof MapKey) {
            return super.containsKey((MapKey) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof MapValue) {
            return super.containsValue((MapValue) obj);
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof MapKey)) {
            return null;
        }
        return (MapValue) super.get((MapKey) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // A key of the wrong type yields the caller's default object as is.
        return !(obj instanceof MapKey) ? obj2 : (MapValue) super.getOrDefault((MapKey) obj, (MapValue) obj2);
    }

    public PersistentMap(TrieNode trieNode, int i) {
        super(trieNode, i);
    }
}
