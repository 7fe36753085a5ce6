/*
 * Immutable snapshot of four network flags with value semantics. equals compares all four fields,
 * hashCode folds them together with multiplier 31, and toString lists them in constructor order.
 */
package unnamed;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * Parameter order is connected, validated, metered, notRoaming, which differs from the field
     * declaration order. Callers must pass the flags positionally in this order.
     */
    public NetworkState(boolean isConnected, boolean isValidated,
            boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkState)) {
            return false;
        }
        NetworkState that = (NetworkState) other;
        if (this.isConnected != that.isConnected) {
            return false;
        }
        if (this.isValidated != that.isValidated) {
            return false;
        }
        if (this.isMetered != that.isMetered) {
            return false;
        }
        return this.isNotRoaming == that.isNotRoaming;
    }

    @Override
    public final int hashCode() {
        // Starts from the connected hash times 31, then folds in validated and metered through
        // StringTemplates.hashWithBoolean with 31 each, and finally adds the notRoaming hash.
        // Boolean.hashCode is 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isNotRoaming)
                + StringTemplates.hashWithBoolean(
                        StringTemplates.hashWithBoolean(Boolean.hashCode(this.isConnected) * 31,
                                this.isValidated, 31),
                        this.isMetered, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        return StringTemplates.appendBooleanAndClose(sb, this.isNotRoaming, ')');
    }
}
