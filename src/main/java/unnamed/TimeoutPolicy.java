/*
 * Time policy whose increase and truncate pass through to a LifecycleConnection over a ClockImpl
 * built from the same offset, unit and time source. durationNanos is computed here and ignores its
 * color arguments.
 */
package unnamed;

public final class TimeoutPolicy implements TimePolicy {
    public final int offset;
    public final byte unit;
    public final LifecycleConnection delegate;

    public TimeoutPolicy(int offset, int unit, StmtBuilder timeSource) {
        this.offset = offset;
        this.unit = (byte) unit;
        this.delegate = new LifecycleConnection(
            new ClockImpl(offset, unit, timeSource)
        );
    }

    @Override
    public final ColorValue increase(long timeNanos, ColorValue initial,
                               ColorValue current, ColorValue target) {
        return this.delegate.increase(timeNanos, initial, current, target);
    }

    @Override
    public final ColorValue truncate(long timeNanos, ColorValue initial,
                               ColorValue current, ColorValue target) {
        return this.delegate.truncate(timeNanos, initial, current, target);
    }

    @Override
    public final long durationNanos(ColorValue initial, ColorValue current,
                              ColorValue target) {
        // The sum is scaled by one million with long arithmetic, so offset 300 with unit 0 gives
        // 300,000,000. unit was narrowed to a byte, so a unit of 200 is added here as -56, though
        // ClockImpl received 200.
        return (this.unit + this.offset) * 1_000_000L;
    }
}
