/*
 * Success result whose equality, hash and string form depend only on the inherited value field.
 */
package unnamed;

public final class SuccessResult2 extends RequestHolder {
    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact same class keeps subclasses and other RequestHolder kinds unequal;
        // value must be non-null here.
        if (o == null || getClass() != o.getClass()) return false;

        SuccessResult2 success = (SuccessResult2) o;
        return value.equals(success.value);
    }

    @Override public final int hashCode() {
        return 483703957 + value.hashCode();
    }

    @Override public final String toString() {
        return "Success {" + "outputData=" + value + "}";
    }
}
