/*
 * Gives a failure result value semantics over the outputData inherited from RequestHolder, cast to
 * the chain type. equals requires the exact same class and equal outputData, and hashCode and
 * toString are both derived from that data.
 */
package unnamed;

public final class FailureResult2 extends RequestHolder {
    @Override
    public final boolean equals(final Object other) {
        return this == other ||
            (other != null && this.getClass() == other.getClass()
            && other instanceof FailureResult2 &&
                ((com.huawei.location.lite.common.chain.a)outputData)
                    .equals(((FailureResult2)other).outputData));
    }

    @Override
    public final int hashCode() {
        // Subtracts a fixed constant from the data's hash, so equal data still yields equal
        // hashes.
        return ((com.huawei.location.lite.common.chain.a)outputData).hashCode() - 1087636498;
    }

    @Override
    public final String toString() {
        return "Failure {outputData="
            + ((com.huawei.location.lite.common.chain.a)outputData) + "}";
    }
}
