/*
 * Immutable triple linking a Java-side Request2 value to its read-only and mutable counterparts,
 * compared and hashed by all three.
 */
package unnamed;

public final class PlatformMutabilityMapping {
    public final Request2 javaClass;
    public final Request2 kotlinMutable;
    public final Request2 kotlinReadOnly;

    /**
     * Arguments come in javaClass, readOnly, mutable order, unlike the field declarations;
     * swapping the last two builds a different mapping without any error.
     */
    public PlatformMutabilityMapping(Request2 javaClass, Request2 kotlinReadOnly, Request2 kotlinMutable) {
        this.javaClass = javaClass;
        this.kotlinReadOnly = kotlinReadOnly;
        this.kotlinMutable = kotlinMutable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlatformMutabilityMapping) {
                PlatformMutabilityMapping platformMutabilityMapping = (PlatformMutabilityMapping) obj;
                if (this.javaClass.equals(platformMutabilityMapping.javaClass) && this.kotlinReadOnly.equals(platformMutabilityMapping.kotlinReadOnly) && this.kotlinMutable.equals(platformMutabilityMapping.kotlinMutable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (javaClass*31 + readOnly)*31 + mutable; with hashes 1, 2 and 3 that is 33*31 +
        // 3 = 1026. Here and in equals all three fields must be non-null.
        return this.kotlinMutable.hashCode() + ((this.kotlinReadOnly.hashCode() + (this.javaClass.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "PlatformMutabilityMapping(javaClass=" + this.javaClass + ", kotlinReadOnly=" + this.kotlinReadOnly + ", kotlinMutable=" + this.kotlinMutable + ")";
    }
}
