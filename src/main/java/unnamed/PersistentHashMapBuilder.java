/*
 * Mutable editing layer over an immutable PersistentMap. It copies the map's trie root and size,
 * routes each change through TrieNode's mutable operations with itself as context, and keeps root,
 * size, edits and the last displaced value in fields. build() turns the current state back into a
 * PersistentMap, reusing the source when the root was never replaced. Keys are hashed with
 * hashCode, or 0 for null, before every trie call. containsKey, get and remove(key) return false
 * or null at once for anything that is not a MapKey.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class PersistentHashMapBuilder extends AbstractPersistentMap {
    /**
     * The current trie; each mutator replaces it with the node the trie call returns.
     */
    public TrieNode root;
    /**
     * Entry count; within this class it changes only through setSize, which also bumps modCount.
     */
    public int size;
    /**
     * The source map or the last one built; build compares roots against it to skip rebuilding.
     */
    public PersistentMap map;
    public InsetsApplyListener edits = new InsetsApplyListener();
    public int modCount;
    /**
     * Cleared before put and removeNode and returned after them, so it yields whatever the trie
     * call stored during that call, or null.
     */
    public Object oldValue;

    public PersistentHashMapBuilder(PersistentMap persistentMap) {
        root = persistentMap.root;
        size = persistentMap.size;
        map = persistentMap;
    }

    @Override
    public final int getSize() {
        return size;
    }

    /**
     * Root identity, not contents, decides the case: any replaced root produces a new map even if
     * the entries are equal.
     */
    public final PersistentMap build() {
        PersistentMap newMap;
        if (root == map.root) {
            newMap = map;
        } else {
            // A new edits object is installed before the current root is shared with the new map.
            edits = new InsetsApplyListener();
            newMap = new PersistentMap(root, size());
        }
        map = newMap;
        return newMap;
    }

    public final void setSize(int i) {
        size = i;
        modCount++;
    }

    @Override
    public final boolean containsKey(final Object obj) {
        if (!(obj instanceof MapKey)) {
            return false;
        }
        return containsNode((MapKey) obj);
    }

    @Override
    public final boolean containsValue(final Object obj) {
        if (!(obj instanceof MapValue)) {
            return false;
        }
        return super.containsValue((MapValue) obj);
    }

    @Override
    public final Object get(final Object obj) {
        if (!(obj instanceof MapKey)) {
            return null;
        }
        return (MapValue) getNode((MapKey) obj);
    }

    @Override
    public final Set getEntries() {
        return new EntriesView(this, (byte) 0);
    }

    @Override
    public final Set getKeys() {
        return new EntriesView(this, (byte) 1);
    }

    @Override
    public final Object getOrDefault(final Object obj, final Object obj2) {
        if (!(obj instanceof MapKey)) {
            return obj2;
        }
        return (MapValue) super.getOrDefault((MapKey) obj, (MapValue) obj2);
    }

    @Override
    public final Collection getValues() {
        return new ValuesView(this, (byte) 1);
    }

    /**
     * put never changes size itself; any change comes from the trie call, which receives this
     * builder.
     */
    @Override
    public final Object put(final Object obj, final Object obj2) {
        int i;
        oldValue = null;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        root = root.mutablePut(i, obj, obj2, 0, this);
        return oldValue;
    }

    @Override
    public final void putAll(Map map) {
        PersistentHashMapBuilder persistentHashMapBuilder;
        PersistentHashMap persistentHashMap;
        PersistentHashMap build;
        // Another persistent map, or a builder first frozen with build(), is merged trie to trie;
        // building that builder also updates its own map field.
        if (map instanceof PersistentHashMap) {
            persistentHashMap = (PersistentHashMap) map;
        } else {
            persistentHashMap = null;
        }
        if (persistentHashMap == null) {
            if (map instanceof PersistentHashMapBuilder) {
                persistentHashMapBuilder = (PersistentHashMapBuilder) map;
            } else {
                persistentHashMapBuilder = null;
            }
            if (persistentHashMapBuilder != null) {
                build = persistentHashMapBuilder.build();
            } else {
                build = null;
            }
        } else {
            build = persistentHashMap;
        }
        if (build != null) {
            ResultCounter resultCounter = new ResultCounter();
            resultCounter.count = 0;
            int size2 = size();
            TrieNode trieNode = root;
            TrieNode trieNode2 = build.root;
            root = trieNode.mutablePutAll(trieNode2, 0, resultCounter, this);
            // The merged size is both sizes minus the keys present in both, which the counter
            // collects: 5 here, 3 there and 1 shared gives 7.
            int i = build.size + size2 - resultCounter.count;
            // setSize runs only on a real change, so a merge that adds nothing leaves modCount
            // alone.
            if (size2 != i) {
                setSize(i);
                return;
            }
            return;
        }
        // Any other Map goes through the inherited putAll.
        super.putAll(map);
    }

    @Override
    public final Object remove(final Object obj) {
        if (!(obj instanceof MapKey)) {
            return null;
        }
        return (MapValue) removeNode((MapKey) obj);
    }

    @Override
    public final boolean remove(final Object obj, final Object obj2) {
        // Success is judged only by whether size() changed across the trie call.
        int size = size();
        TrieNode trieNode = root;
        int i = 0;
        if (obj != null) {
            i = obj.hashCode();
        }
        TrieNode o = trieNode.mutableRemoveEntry(i, obj, obj2, 0, this);
        // A null result from the trie is replaced by TrieNode.EMPTY, so root stays non-null.
        if (o == null) {
            o = TrieNode.EMPTY;
        }
        root = o;
        if (size != size()) {
            return true;
        }
        return false;
    }

    public final Object removeNode(final Object obj) {
        int i;
        oldValue = null;
        TrieNode n = this.root;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        TrieNode n2 = n.mutableRemove(i, obj, 0, this);
        // Same null-to-EMPTY rule as the two-argument remove.
        if (n2 == null) {
            n2 = TrieNode.EMPTY;
        }
        root = n2;
        return oldValue;
    }

    public final boolean containsNode(final Object obj) {
        TrieNode trieNode = root;
        int i = 0;
        if (obj != null) {
            i = obj.hashCode();
        }
        return trieNode.containsKey(i, 0, obj);
    }

    @Override
    public final void clear() {
        TrieNode trieNode;
        // setSize(0) bumps modCount even when the map was already empty.
        trieNode = TrieNode.EMPTY;
        root = trieNode;
        setSize(0);
    }

    public final Object getNode(final Object obj) {
        int i;
        TrieNode trieNode = root;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        return trieNode.get(i, 0, obj);
    }
}
