/*
 * Thread factory that names threads with a prefix chosen by the flag, followed by a running count.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {

    public final boolean isWorkManager;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(boolean isWorkManager) {
        this.isWorkManager = isWorkManager;
        this.threadCount = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String prefix = isWorkManager ? "WM.task-" : "androidx.work-";
        // incrementAndGet starts at 1, so the first thread is "WM.task-1" or "androidx.work-1".
        // The counter is atomic, so concurrent calls get distinct numbers.
        return new Thread(runnable, prefix + threadCount.incrementAndGet());
    }
}
