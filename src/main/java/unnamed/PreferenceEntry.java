/*
 * Value pair of a string key and a Long value, with equality, hash and text form all based on both
 * fields.
 */
package unnamed;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry preferenceEntry = (PreferenceEntry) obj;
        // Both fields are dereferenced here and in hashCode, so a null key or value throws
        // NullPointerException.
        if (key.equals(preferenceEntry.key) && value.equals(preferenceEntry.value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: key "a" hashes to 97, so value 5L gives 97 × 31 + 5 = 3012.
        return this.value.hashCode() + (key.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Preference(key=" + key + ", value=" + value + ')';
    }
}
