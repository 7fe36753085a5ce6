/*
 * Completion handler that, when its job finishes or is being cancelled, resumes a continuation
 * with the cause taken from that job. For a parked continuation it first settles the shared state
 * slot through compare-and-swap loops, which may store the cause there and return without
 * resuming.
 */
package unnamed;

import sun.misc.Unsafe;

public final class SafeResumer extends CompletableBase {
    public final Cancellable continuation;

    public SafeResumer(Cancellable cancellable) {
        this.continuation = cancellable;
    }

    @Override
    public final boolean handlesCancelling() {
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        JobHandle job = getJob();
        Cancellable cancellable = this.continuation;
        Throwable exceptionFrom = cancellable.exceptionFrom(job);
        if (cancellable.isParked()) {
            ContinuationState state = (ContinuationState) cancellable.stateHolder;
            long offset = ContinuationState.stateOffset;
            // hand the cause to a claimed slot, or clear the slot and cancel directly
            retry: while (true) {
                Object current = UnsafeAccess.unsafe.getObjectVolatile(state, offset);
                MarkerSymbol marker = CoroutineStarter.marker;
                // If the slot holds the marker, a CAS stores the cause in it and the method
                // returns without resuming; if another thread changes the slot first, the outer
                // loop reads it again.
                if (RuntimeChecks.areEqual(current, marker)) {
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeAccess.unsafe;
                        if (unsafe.compareAndSwapObject(state, ContinuationState.stateOffset, marker, exceptionFrom)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(state, offset) == marker);
                    continue;
                }
                // A throwable already in the slot means a cause was recorded, so nothing more is
                // done.
                if (current instanceof Throwable) {
                    return;
                }
                Unsafe unsafe;
                do {
                    unsafe = UnsafeAccess.unsafe;
                    // Any other value is cleared to null, after which the code below resumes with
                    // the cause.
                    if (unsafe.compareAndSwapObject(state, ContinuationState.stateOffset, current, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(state, offset) == current);
            }
        }
        cancellable.resumeWithException(exceptionFrom);
        // cancel() runs only when the continuation is not parked after being resumed.
        if (!cancellable.isParked()) {
            cancellable.cancel();
        }
    }
}
