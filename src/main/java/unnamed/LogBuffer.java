/*
 * Holds log records in memory and passes each new one to the enabled console sinks. append prints
 * the record once for every enabled listener, raises highestLevel if needed, then stores the
 * record. The first 150 records stay in recentEntries for good, and later ones go into a 150-slot
 * ring that overwrites its oldest entry. Listeners and storage each have their own lock, and
 * snapshot returns the kept records followed by the ring, oldest first.
 */
package unnamed;

import java.util.ArrayList;

public final class LogBuffer {
    public final ArrayList recentEntries = new ArrayList();
    public final RingBuffer ringBuffer = new RingBuffer((byte) 2);
    public final LockObject bufferLock = new LockObject((byte) 25);
    public byte highestLevel = 0;
    public final ArrayList listeners = new ArrayList();
    public final LockObject listenersLock = new LockObject((byte) 25);

    public LogBuffer() {
        // head is the oldest slot, tail is the next slot to write, and count is how many slots are
        // filled.
        ringBuffer.items = new Object[150];
        ringBuffer.head = 0;
        ringBuffer.tail = 0;
        ringBuffer.count = 0;
    }

    public final void append(LogRecord record) {
        synchronized (listenersLock) {
            for (ConsoleLogSink listener : (ArrayList<ConsoleLogSink>) listeners) {
                if (listener.enabled) {
                    StringBuilder sb = new StringBuilder();
                    LogFormatter.format(sb, record);
                    System.out.print(sb);
                }
            }
        }
        if (record.level > highestLevel) highestLevel = record.level;
        synchronized (bufferLock) {
            if (recentEntries.size() < 150) {
                recentEntries.add(record);
            } else {
                // Once the first 150 records are kept, newer ones overwrite the oldest in the ring buffer.
                RingBuffer rb = ringBuffer;
                Object[] items = (Object[]) rb.items;
                int tail = rb.tail;
                items[tail] = record;
                // For example, a write at tail 149 goes to slot 149 and tail wraps to 0. Once
                // count is 150, each write also moves head on, which drops the oldest record.
                if ((rb.tail = tail + 1) == 150) {
                    rb.tail = 0;
                }
                int count = rb.count;
                if (count < 150) {
                    rb.count = count + 1;
                } else if (++rb.head == 150) {
                    rb.head = 0;
                }
            }
        }
    }

    public final boolean addListener(ConsoleLogSink listener) {
        synchronized (listenersLock) {
            // A non-null argument always fails this test. A null argument takes this branch and is
            // added.
            if (!(listener instanceof ConsoleLogSink)) {
                listeners.add(listener);
                return true;
            }
            Class<?> cls = listener.getClass();
            // Only one listener per concrete class is allowed, so a second instance of the same
            // class gets false.
            for (Object existing : listeners) {
                if (existing.getClass() == cls) {
                    return false;
                }
            }
            listeners.add(listener);
            return true;
        }
    }

    public final ArrayList snapshot() {
        synchronized (bufferLock) {
            ArrayList all = new ArrayList(recentEntries);
            RingBuffer rb = ringBuffer;
            ArrayList ring = new ArrayList();
            // Reads count entries starting at head and wrapping mod 150. For example, head 10 with
            // count 150 gives slots 10..149, then 0..9.
            for (int i = 0; i < rb.count; i++) {
                ring.add(i >= 0 && i < rb.count ? ((Object[]) rb.items)[(rb.head + i) % 150] : null);
            }
            all.addAll(ring);
            return all;
        }
    }
}
