/*
 * Wraps one ArrayTypeKey as a value: equality, hash code and text form all delegate to that key,
 * so two wrappers are equal exactly when their keys are equal.
 */
package unnamed;

public final class NormalClass extends ValueBase
{
    public final ArrayTypeKey value;

    public NormalClass(final ArrayTypeKey value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NormalClass)) {
            return false;
        }
        final NormalClass normalClass = (NormalClass)object;
        return this.value.equals(normalClass.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "NormalClass(value=" + this.value + ")";
    }
}
