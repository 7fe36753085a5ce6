/*
 * equals on another IdentityTransform2 compares only fixed constants, never instance state, and
 * hashCode is one constant, so both results are the same for every pair of instances.
 */
package unnamed;

public final class IdentityTransform2 {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && (obj instanceof IdentityTransform2) && DimensionValue.nearlyEquals(0.0f, 0.0f) && DimensionValue.nearlyEquals(0.0f, 0.0f) && DimensionValue.nearlyEquals(0.0f, 0.0f) && DimensionValue.nearlyEquals(1.0f, 1.0f) && DimensionValue.nearlyEquals(0.0f, 0.0f));
    }

    @Override
    public final int hashCode() {
        return -1333788672;
    }
}
