/*
 * Stateless value type: every instance equals every other instance of it, hashes to 1 and prints
 * the same fixed text.
 */
package unnamed;

public final class AndroidContentDataType {
    @Override
    public final boolean equals(Object o) {
        return o instanceof AndroidContentDataType;
    }

    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final String toString() {
        return "AndroidContentDataType(androidAutofillType=1)";
    }
}
