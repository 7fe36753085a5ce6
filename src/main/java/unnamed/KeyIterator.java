/*
 * Iterator over keys whose behaviour depends on kind. Kind 0 passes through any wrapped iterator,
 * and kind 3 walks the key set of a keyed-values map. Every kind rejects remove.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIterator implements Iterator {
    public final byte kind;
    public Iterator keys;

    /**
     * Kind 3 iterates the map's live key set, so the map must not change structurally while
     * iterating.
     */
    public KeyIterator(KeyedValues values) {
        kind = 3;
        keys = values.map.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keys.hasNext();
    }

    // Kind 0 passes elements through; every other kind yields string keys.
    @Override
    public final Object next() {
        if (kind == 0) {
            return keys.next();
        }
        // Non-zero kinds cast each key to String, so a non-String key throws ClassCastException
        // here.
        return (String) keys.next();
    }

    @Override
    public final void remove() {
        // Kind 3 gives a message with the exception; all other kinds throw without one.
        if (kind == 3) {
            throw new UnsupportedOperationException("Remove not supported");
        }
        throw new UnsupportedOperationException();
    }

    /**
     * This form leaves keys null, so hasNext and next throw until the field is assigned.
     */
    public KeyIterator(byte kind) {
        this.kind = kind;
    }

    public KeyIterator(Iterator keys) {
        kind = 0;
        this.keys = keys;
    }
}
