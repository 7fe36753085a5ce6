/*
 * Constant timing configuration: a 300 ms initial delay, a 400 ms repeat delay, no start delay and
 * a threshold of 16.
 */
package unnamed;

public final class FixedTimingSpec implements TimingConfig {
    @Override
    final public long getInitialDelayMillis() {
        return (long) 300;
    }

    @Override
    final public long getRepeatDelayMillis() {
        return (long) 400;
    }

    @Override
    final public long getStartDelayMillis() {
        return (long) 0;
    }

    @Override
    final public float getThreshold() {
        return 16.0f;
    }
}
