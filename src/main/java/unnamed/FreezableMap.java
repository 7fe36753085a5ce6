/*
 * A LinkedHashMap that can be frozen: clear, put, putAll and remove call ensureMutable first and
 * fail through MultiCallbackHandler.throwUnsupported once isMutable is false. put and putAll
 * reject null keys and values. Equality and hashing compare byte-array values by content. EMPTY is
 * a shared frozen instance, and mutableCopy is how callers get an editable map from a frozen one.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableMap extends LinkedHashMap {
    public static final FreezableMap EMPTY = new FreezableMap();
    public boolean isMutable;

    static {
        EMPTY.isMutable = false;
    }

    public FreezableMap() {
        this.isMutable = true;
    }

    /**
     * isMutable keeps its default of false here, so a map built from another map starts frozen
     * until mutableCopy sets the flag.
     */
    public FreezableMap(Map map) {
        super(map);
    }

    public final void ensureMutable() {
        if (!this.isMutable) {
            MultiCallbackHandler.throwUnsupported();
        }
    }

    /**
     * An empty map gives a fresh mutable instance; otherwise the entries are copied in order and
     * the flag is set, so both branches return an editable map even when copying EMPTY.
     */
    public final FreezableMap mutableCopy() {
        if (this.isEmpty()) {
            return new FreezableMap();
        }
        FreezableMap copy = new FreezableMap(this);
        copy.isMutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // An empty map returns the shared immutable empty set instead of its own view.
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    /**
     * Maps are equal when the sizes match and every key here maps to an equal value there; byte[]
     * values are compared with Arrays.equals, so two separate arrays {1, 2} count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map)) return false;
        Map map = (Map) other;
        if (this == map) {
            return true;
        }
        if (this.size() == map.size()) {
            Iterator iterator = this.entrySet().iterator();
            do {
                if (!iterator.hasNext()) return true;
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object otherValue = map.get(entry.getKey());
                if (value instanceof byte[] && otherValue instanceof byte[]) {
                    if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) return false;
                    continue;
                }
                if (value.equals(otherValue)) continue;
                return false;
            } while (true);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums keyHash XOR valueHash over all entries; byte arrays are hashed by content to match
        // equals, starting from the length, so {1, 2} gives 2 * 31 + 1 = 63, then 63 * 31 + 2 =
        // 1955, and a result of 0 becomes 1.
        int n2 = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            Object key = entry.getKey();
            int keyHash;
            if (key instanceof byte[]) {
                byte[] bytes = (byte[]) key;
                int length = bytes.length;
                Charset charset = Encodings.CHARSET;
                keyHash = length;
                for (int i = 0; i < length; i++) {
                    keyHash = keyHash * 31 + bytes[i];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            int valueHash = 1;
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                int length = bytes.length;
                Charset charset = Encodings.CHARSET;
                int hash = length;
                for (int i = 0; i < length; i++) {
                    hash = hash * 31 + bytes[i];
                }
                if (hash != 0) {
                    valueHash = hash;
                }
            } else {
                valueHash = value.hashCode();
            }
            n2 += keyHash ^ valueHash;
        }
        return n2;
    }

    @Override
    public final Object put(Object object, Object object2) {
        this.ensureMutable();
        Charset charset = Encodings.CHARSET;
        // A null key or value throws NullPointerException here, before anything is stored.
        object.getClass();
        object2.getClass();
        return super.put(object, object2);
    }

    @Override
    public final void putAll(Map map) {
        this.ensureMutable();
        // Every entry is checked for null before any is inserted, so a single null leaves this map
        // unchanged.
        for (Object object : map.keySet()) {
            Charset charset = Encodings.CHARSET;
            object.getClass();
            map.get(object).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object object) {
        this.ensureMutable();
        return super.remove(object);
    }
}
