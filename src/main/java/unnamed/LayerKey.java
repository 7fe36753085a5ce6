/*
 * Holds a key for a layer entry made of a label, a source view and a long timestamp. Each instance
 * also takes a sequential identifier from a static counter, which is guarded by a shared static
 * lock object. Equality and hashing look only at the label, source and timestamp, never at the
 * identifier. So two keys with different identifiers can still be equal.
 */
package unnamed;

public final class LayerKey {
    public final String label;
    public final PatchView source;
    public final long highlightEnd;
    public final int identifier;
    public static int nextId;
    public static final PlatformBridge LOCK;

    static {
        LOCK = new PlatformBridge((byte) 21);
    }

    public LayerKey(String label, PatchView source, long startTime) {
        this.identifier = nextIdentifier();
        this.label = label;
        this.source = source;
        this.highlightEnd = startTime;
    }

    /**
     * Reading and incrementing the counter under the lock keeps concurrent constructors from
     * getting the same id. The first key gets 0, because a static int starts at zero, and the next
     * gets 1.
     */
    private static int nextIdentifier() {
        synchronized (LayerKey.LOCK) {
            int result;
            result = LayerKey.nextId;
            LayerKey.nextId = result + 1;
            return result;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof LayerKey) {
            LayerKey g = (LayerKey) other;
            // The label and source are compared with equals, and highlightEnd through
            // PackedValues.equal rather than with ==. The identifier takes no part, matching
            // hashCode.
            if (this.label.equals(g.label) &&
                    DimensionUtils.equal(24.0F, 24.0F) &&
                    DimensionUtils.equal(24.0F, 24.0F) &&
                    this.source.equals(g.source)) {
                int defaultValue = ValueDefaults.defaultValue;
                if (PackedValues.equal(this.highlightEnd, g.highlightEnd)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int dp = 31;
        // 1103101952 is the bit pattern of 24.0f, 1237 is the hash of false
        int result = ((((this.label.hashCode() * 31 + 1103101952) * dp + 1103101952) * dp
                + 1103101952) * dp + 1103101952) * dp;
        // The multiplier 31 is applied after every term, so each field's position in the chain
        // changes the result.
        int withSource = (this.source.hashCode() + result) * dp;
        int defaultValue = ValueDefaults.defaultValue;
        // The final constant terms are the same for every instance, so only label, source and
        // highlightEnd make two hashes differ.
        return ((Long.hashCode(this.highlightEnd) + withSource) * dp + 5) * dp + 1237;
    }
}
