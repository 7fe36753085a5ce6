/*
 * Background thread, started by its own constructor, that waits up to timeoutMillis on doneLatch.
 * If the latch is not counted down in time, or the wait is interrupted, it calls onTimeout on the
 * target and sets timedOut. The target is held through a WeakReference, so a target that has been
 * collected is skipped and timedOut stays false.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final CountDownLatch doneLatch;
    public final WeakReference ownerRef;
    public final long timeoutMillis;
    public boolean timedOut;

    public TimeoutWatchdog(TimeoutTarget target, long timeoutMillis) {
        this.ownerRef = new WeakReference<>(target);
        this.timeoutMillis = timeoutMillis;
        this.doneLatch = new CountDownLatch(1);
        this.timedOut = false;
        // start() is called last, so run() sees every field already assigned.
        start();
    }

    @Override
    public final void run() {
        WeakReference weakReference = this.ownerRef;
        try {
            if (!this.doneLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutTarget target = (TimeoutTarget) weakReference.get();
                if (target != null) {
                    target.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException unused) {
            TimeoutTarget target = (TimeoutTarget) weakReference.get();
            if (target != null) {
                target.onTimeout();
                this.timedOut = true;
            }
        }
    }
}
