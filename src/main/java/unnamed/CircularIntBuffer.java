/*
 * Keeps an int value in a synchronized replay buffer: getValue reads the newest slot, and
 * incrementBy offers that value plus delta as a new element.
 */
package unnamed;

public final class CircularIntBuffer extends DeferredGroup implements LoadStatusFlow {
    // Returns the most recently stored element of the ring buffer.
    @Override
    public Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] buffer = this.buffer;
            // The index reduces to baseIndex + pendingCount() - 1, masked so it wraps around the
            // array; with length 8, baseIndex 6 and pendingCount 3 it picks slot 8 & 7 = 0.
            value = ((Number) buffer[(int) (startIndex + (int) (pendingCount() + baseIndex - startIndex) - 1L) & buffer.length - 1]).intValue();
        }
        return value;
    }

    public void incrementBy(int delta) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            offer(((Number) buffer[(int) (this.startIndex + (int) (pendingCount() + baseIndex - this.startIndex) - 1L) & buffer.length - 1]).intValue() + delta);
        }
    }

    public CircularIntBuffer(int replay, int bufferCapacity, OverflowStrategy strategy) {
        super(replay, bufferCapacity, strategy);
    }
}
