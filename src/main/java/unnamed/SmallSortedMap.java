/*
 * Map that keeps up to 16 entries in a sorted list searched by binary search and puts further keys
 * in a TreeMap overflow. Lookups and removals try the list first, then the overflow. put moves the
 * largest list entry to the overflow when the list is full, and removeEntry refills the list from
 * the smallest overflow key. Every mutator first checks the immutable flag.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int INITIAL_COUNT = 0;
    /**
     * Sorted list of at most 16 SortedEntry objects. put and removeEntry keep every key here below
     * every overflow key.
     */
    public List entries;
    /**
     * Holds keys that do not fit in the list. It becomes a TreeMap on first spill, so it iterates
     * in ascending order.
     */
    public Map overflow;
    public boolean immutable;
    public volatile CollectionView entrySetView;
    public Map descendingView;

    /**
     * The shared empty collections reject writes, so put and getOverflowMap swap them for an
     * ArrayList and a TreeMap on first use.
     */
    public static SmallSortedMap createEmpty() {
        SmallSortedMap smallSortedMap = new SmallSortedMap();
        smallSortedMap.entries = Collections.EMPTY_LIST;
        smallSortedMap.descendingView = Collections.EMPTY_MAP;
        smallSortedMap.overflow = Collections.EMPTY_MAP;
        return smallSortedMap;
    }

    // Binary search over the sorted entries; returns -(insertion point + 1) when the key is absent
    public final int findIndex(Comparable comparable) {
        // Checking the last key first lets ascending inserts skip the search. With keys 10, 20,
        // 30, key 40 returns -(2+2) = -4, which is insertion point 3. Key 25 moves past 20, stops
        // before 30 and returns -(2+1) = -3.
        int i;
        int size = this.entries.size();
        int i2 = size - 1;
        if (i2 >= 0) {
            int compareTo = comparable.compareTo(((SortedEntry) this.entries.get(i2)).key);
            if (compareTo > 0) {
                return -(i2 + 2);
            }
            if (compareTo == 0) {
                return i2;
            }
        }
        int low = 0;
        while (low <= i2) {
            i = (low + i2) / 2;
            int compareTo2 = comparable.compareTo(((SortedEntry) this.entries.get(i)).key);
            if (compareTo2 < 0) {
                i2 = i - 1;
            } else if (compareTo2 <= 0) {
                return i;
            } else {
                low = i + 1;
            }
        }
        i = low + 1;
        return -i;
    }

    public final void checkMutable() {
        if (this.immutable) {
            MultiCallbackHandler.throwUnsupported();
        }
    }

    public final Map.Entry getEntry(int i) {
        return (Map.Entry) this.entries.get(i);
    }

    @Override
    public final void clear() {
        checkMutable();
        // The isEmpty guards avoid calling clear on the shared empty collections set up by
        // createEmpty.
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys must be Comparable, and any other type fails the cast with ClassCastException.
        Comparable comparable = (Comparable) obj;
        return findIndex(comparable) >= 0 || this.overflow.containsKey(comparable);
    }

    public final Set overflowEntrySet() {
        return this.overflow.isEmpty() ? Collections.EMPTY_SET : this.overflow.entrySet();
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // Only an empty overflow that is not a TreeMap is replaced, so existing overflow entries
        // are never dropped.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflow = treeMap;
            this.descendingView = treeMap.descendingMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new CollectionView(this, (byte) 2);
        }
        return this.entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // Equal totals with different list sizes mean the entries are split differently, so the
        // general entry-set comparison is used. Otherwise the lists are compared in order, and the
        // overflow maps only when any exist.
        int size2 = this.entries.size();
        if (size2 != smallSortedMap.entries.size()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!getEntry(i).equals(smallSortedMap.getEntry(i))) {
                return false;
            }
        }
        if (size2 != size) {
            return this.overflow.equals(smallSortedMap.overflow);
        }
        return true;
    }

    public final Object put(Comparable comparable, Object obj) {
        checkMutable();
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((SortedEntry) this.entries.get(findIndex)).setValue(obj);
        }
        checkMutable();
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList(16);
        }
        findIndex = -(findIndex + 1);
        // An insertion point of 16 or more means the key sorts after a full list, so it goes
        // straight to overflow.
        if (findIndex >= 16) {
            return getOverflowMap().put(comparable, obj);
        }
        // A full list first pushes its largest entry, at index 15, into overflow, so the insert
        // keeps the list size at 16.
        if (this.entries.size() == 16) {
            SortedEntry sortedEntry = (SortedEntry) this.entries.remove(15);
            getOverflowMap().put(sortedEntry.key, sortedEntry.value);
        }
        this.entries.add(findIndex, new SortedEntry(this, comparable, obj));
        return null;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        return findIndex >= 0 ? ((SortedEntry) this.entries.get(findIndex)).value : this.overflow.get(comparable);
    }

    public final Object removeEntry(int i) {
        checkMutable();
        Object obj = ((SortedEntry) this.entries.remove(i)).value;
        // The list is refilled from overflow. The TreeMap's first entry has its smallest key, so
        // appending it keeps the list sorted and full.
        if (!this.overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.entries.add(new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        for (int i3 = 0; i3 < this.entries.size(); i3++) {
            i += ((SortedEntry) this.entries.get(i3)).hashCode();
        }
        // The hash is the sum of the list entry hashes, plus the overflow map's hash when the
        // overflow is non-empty.
        if (this.overflow.size() > 0) {
            return this.overflow.hashCode() + i;
        }
        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return put((Comparable) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeEntry(findIndex);
        }
        return this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
    }

    @Override
    public final int size() {
        return this.overflow.size() + this.entries.size();
    }
}
