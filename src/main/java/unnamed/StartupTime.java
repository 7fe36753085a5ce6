/*
 * Immutable value holding three millisecond clock readings, with equality and hashing over all
 * three fields.
 */
package unnamed;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(final long epochMillis, final long elapsedRealtime, final long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            final StartupTime other = (StartupTime)obj;
            // Two instances are equal only when all three readings match exactly.
            if (this.epochMillis == other.epochMillis && this.elapsedRealtime == other.elapsedRealtime && this.uptimeMillis == other.uptimeMillis) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
    // Each long is folded to an int by XORing its high and low halves. The results are combined
    // with the multiplier 1000003, and 0xF4243 is that same number used as a seed. Equal instances
    // therefore hash equally.
    return (((((int)(this.epochMillis >>> 32 ^ this.epochMillis) ^ 0xF4243) * 1000003) ^ (int)(this.elapsedRealtime >>> 32 ^ this.elapsedRealtime)) * 1000003) ^ (int)(this.uptimeMillis >>> 32 ^ this.uptimeMillis);
    }

    @Override
    public final String toString() {
        return "StartupTime{epochMillis=" + this.epochMillis + ", elapsedRealtime=" + this.elapsedRealtime + ", uptimeMillis=" + this.uptimeMillis + "}";
    }
}
