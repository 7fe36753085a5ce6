/*
 * Pairs an entry key with a value, where equality and hash code depend only on the key, so two
 * instances with equal keys and different values are equal.
 */
package unnamed;

public final class ScopedKey {
    public final EntryKey key;
    public final EntryValue value;

    public ScopedKey(EntryKey key, EntryValue value) {
        // A null key fails here with NullPointerException.
        key.getClass();
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof ScopedKey) {
            EntryKey otherKey = ((ScopedKey)other).key;
            return uj2.b(this.key, otherKey) ? true : false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
