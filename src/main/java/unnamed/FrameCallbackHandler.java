/*
 * Runs queued work for a FrameDispatcherQueue either on the next Choreographer frame or, as a
 * Runnable, through the queue's handler. Both paths run pending tasks, and the frame path also
 * dispatches the registered frame callbacks.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameCallbackHandler implements Choreographer.FrameCallback, Runnable {
    public final FrameDispatcherQueue dispatcher;

    public FrameCallbackHandler(FrameDispatcherQueue dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The frame has arrived, so the handler fallback is cancelled.
        this.dispatcher.handler.removeCallbacks(this);
        this.dispatcher.runPendingTasks();

        ArrayList<Choreographer.FrameCallback> callbacks;
        synchronized (this.dispatcher.lock) {
            FrameDispatcherQueue queue = this.dispatcher;

            if (!queue.frameScheduled) {
                return;
            }

            queue.frameScheduled = false;
            callbacks = queue.frameCallbacks;

            // Swapping in the spare list under the lock sends callbacks registered during dispatch
            // to a fresh list instead of the one being iterated.
            queue.frameCallbacks = queue.spareFrameCallbacks;
            queue.spareFrameCallbacks = callbacks;
        }

        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            callbacks.get(i).doFrame(frameTimeNanos);
        }

        // The list is cleared so it can serve as the spare on the next swap.
        callbacks.clear();
    }

    @Override
    public final void run() {
        FrameDispatcherQueue queue = this.dispatcher;
        queue.runPendingTasks();
        synchronized (queue.lock) {
            queue = this.dispatcher;

            // When no frame callbacks are waiting, the frame request is dropped and frameScheduled
            // is reset so a later request can schedule again.
            if (queue.frameCallbacks.isEmpty()) {
                queue.choreographer.removeFrameCallback(this);
                queue.frameScheduled = false;
            }
        }
    }
}
