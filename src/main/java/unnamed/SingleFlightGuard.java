/*
 * Waiters enter through runSuspend, which bumps the packed counter in state and appends them to
 * pendingQueue. They leave through resumeWaiters, which swaps the two queues, starts a new round
 * and resumes each waiter with its own callback's result. A failure of the block is kept in
 * privateFailure and answered to every later caller at once. Queues and the failure change only
 * under lock, and state is also updated by compare-and-set loops. The remaining methods let the
 * guard act as an execution-context element by delegating to Builder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Suspends callers until resumeWaiters delivers a value; the first caller of a round runs the
 * block. A failure of the block fails all queued and later callers.
 *
 * <p>State: the low 27 bits count arrivals in the current round, bits 27–30 hold the round number.</p>
 */
public final class SingleFlightGuard implements SuspendAction {
    public final SwitchCallable block;
    public final Object lock;
    public final AtomicStateCounter state;

    /** Waiters of the current round. */
    public ArrayBuffer pendingQueue;

    /** Spare queue swapped in when waiters are resumed. */
    public ArrayBuffer drainingQueue;

    /** Failure of the block; read and written under lock. */
    public Throwable privateFailure;

    public SingleFlightGuard(SwitchCallable swapController) {
        this.block = swapController;
        this.lock = new Object();
        this.state = new AtomicStateCounter(0);
        this.pendingQueue = new ArrayBuffer();
        this.drainingQueue = new ArrayBuffer();
    }

    public final void resumeWaiters(long argValue) {
        synchronized (this.lock) {
            // Swapping hands the filled queue to this call and leaves the empty spare as
            // pendingQueue, so no new buffer is allocated.
            ArrayBuffer queue = this.pendingQueue;
            this.pendingQueue = this.drainingQueue;
            this.drainingQueue = queue;
            AtomicInteger atomicInteger = this.state;
            int current;
            do {
                current = atomicInteger.get();
            } while (!atomicInteger.compareAndSet(current, ((((current >>> 27) & 15) + 1) & 15) << 27));
            int size = queue.size;
            for (int index = 0; index < size; index++) {
                Waiter waiter = (Waiter) queue.get(index);
                DeltaFunction deltaFun = waiter.callback;
                // Waiters without a callback or a continuation are skipped, but the clear below
                // still drops them.
                if (deltaFun != null) {
                    v90 cancellableContinuation = waiter.continuation;
                    if (cancellableContinuation != null) {
                        Object runCatching;
                        try {
                            runCatching = deltaFun.invoke(argValue);
                        } catch (Throwable th2) {
                            // A throwing callback resumes that waiter with the wrapped failure,
                            // and the loop goes on to the next waiter.
                            runCatching = new qu4(th2);
                        }
                        cancellableContinuation.resumeWith(runCatching);
                    }
                }
            }
            queue.clear();
        }
    }

    /**
     * Queues the caller until the next resumeWaiters call. The first arrival of a round invokes
     * the block; if the block throws, every queued waiter is resumed with the failure.
     */
    @Override
    public final Object runSuspend(DeltaFunction onBeforeStart, Continuation2 continuation) {
        v90 cancellable = new v90(1, ContinuationUtils.intercepted(continuation));
        cancellable.q();
        Waiter waiter = new Waiter();
        waiter.callback = onBeforeStart;
        waiter.continuation = cancellable;
        CounterRef roundRef = new CounterRef();
        // Stays -1 when the call returns early on a stored failure. Otherwise it holds the round
        // the caller joined, which CancelHandler receives.
        roundRef.value = -1;
        queued:
        {
            boolean callerFlag;
            synchronized (this.lock) {
                Throwable th2 = this.privateFailure;
                if (th2 != null) {
                    cancellable.resumeWith(new qu4(th2));
                    break queued;
                }
                AtomicInteger atomicInteger = this.state;
                int thisInt;
                int nextCounterBias;
                do {
                    thisInt = atomicInteger.get();
                    nextCounterBias = thisInt + 1;
                } while (!atomicInteger.compareAndSet(thisInt, nextCounterBias));
                // An arrival count of 1 in the low 27 bits marks the round's first caller; for
                // example, state 4<<27 becomes 4<<27 | 1.
                callerFlag = (nextCounterBias & 0x07_FF_FF_FF) == 1;
                roundRef.value = (nextCounterBias >>> 27) & 15;
                this.pendingQueue.add(waiter);
            }
            // The cancel handler is attached after the lock is released.
            cancellable.t(new CancelHandler(waiter, this, roundRef, (byte) 0));
            if (callerFlag) {
                SwitchCallable swapController = this.block;
                try {
                    // The block runs outside the lock, so other callers can queue while it
                    // executes.
                    swapController.invoke();
                } catch (Throwable th) {
                    synchronized (this.lock) {
                        // Only the first failure is stored. Pending waiters receive it, the queue
                        // empties, and the round advances with a zero count.
                        if (this.privateFailure == null) {
                            this.privateFailure = th;
                            ArrayBuffer queue = this.pendingQueue;
                            Object[] aobjQueueRef = queue.items;
                            int intQueuePairSize = queue.size;
                            for (int intQueueForIndex = 0; intQueueForIndex < intQueuePairSize; intQueueForIndex = intQueueForIndex + 1) {
                                v90 cancellableContinuationQueue = ((Waiter) aobjQueueRef[intQueueForIndex]).continuation;
                                if (cancellableContinuationQueue != null) {
                                    cancellableContinuationQueue.resumeWith(new qu4(th));
                                }
                            }
                            this.pendingQueue.clear();
                            AtomicInteger atomicInteger2 = this.state;
                            int thisIntLocal;
                            do {
                                thisIntLocal = atomicInteger2.get();
                            } while (!atomicInteger2.compareAndSet(thisIntLocal, ((((thisIntLocal >>> 27) & 15) + 1) & 15) << 27));
                        }
                    }
                }
            }
        }
        return cancellable.o();
    }

    @Override
    public final Object fold(Object obj,
                                                                 g12 operation) {
        // Folds by passing the accumulator and this guard to operation.
        return operation.invoke(obj, this);
    }

    @Override
    public final ContextElement get(MapKey key) {
        return Builder.filterByKey(this, key);
    }

    @Override
    public final ExecutionContext minusKey(MapKey key) {
        return Builder.dropKeyMatch(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext context) {
        return Builder.foldContext(this, context);
    }
}
