/*
 * Immutable four-sided bounds stored as long values, compared and hashed by content so equal
 * bounds match as map keys.
 */
package unnamed;

public final class Bounds4 {
    public final long bottom;
    public final long left;
    public final long right;
    public final long top;

    /**
     * Arguments come in left, top, right, bottom order, not the order the fields are declared in.
     */
    public Bounds4(long j, long j2, long j3, long j4) {
        this.left = j;
        this.top = j2;
        this.right = j3;
        this.bottom = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof Bounds4)) {
            return false;
        }
        Bounds4 bounds4 = (Bounds4) obj;
        int stable = ColorInfo.stable;
        return LongValueOps.areEqual(this.left, bounds4.left) && LongValueOps.areEqual(this.top, bounds4.top) && LongValueOps.areEqual(this.right, bounds4.right) && LongValueOps.areEqual(this.bottom, bounds4.bottom);
    }

    @Override
    public final int hashCode() {
        int stable = ColorInfo.stable;
        // Seeds with left times 31, folds in top and then right via combineHash, and adds bottom's
        // hash last.
        return Long.hashCode(this.bottom) + CommonUtils.combineHash(CommonUtils.combineHash(Long.hashCode(this.left) * 31, 31, this.top), 31, this.right);
    }
}
