/*
 * Blocks the calling thread until a task completes or a time limit passes. A completion listener
 * runs on a single-thread executor and is given a latch. Once the wait ends, the task's state
 * decides whether await returns, throws CancellationException, throws IllegalStateException
 * wrapping the task's exception, or throws TimeoutException.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskUtils {
    /**
     * One thread with an unbounded queue, so the discard policy only takes effect after shutdown.
     */
    public static final ExecutorService executor = Executors.unconfigurableExecutorService(
            new ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(),
                    new ThreadFactoryImpl(new AtomicLong(1L)),
                    new ThreadPoolExecutor.DiscardPolicy()
            )
    );

    static {
        // A JVM shutdown hook runs ShutdownTask kind 1 on this executor.
        Runtime.getRuntime().addShutdownHook(
                new Thread(new ShutdownTask(executor, (byte) 1), "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor"));
    }

    public static void await(AwaitableTask task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);

        task.addCompletionListener(executor, new CountDownAction(latch, (byte) 27));
        TimeUnit timeUnit;

        // The wait is 3000 ms on the main looper thread and 4000 ms elsewhere; the latch result is
        // ignored and the task's state is checked instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            timeUnit = TimeUnit.MILLISECONDS;
            latch.await(3000, timeUnit);
        } else {
            timeUnit = TimeUnit.MILLISECONDS;
            latch.await(4000, timeUnit);
        }
        // Success is checked first, so a finished task returns even if its latch was never counted
        // down; its result is discarded.
        if (task.isSuccessful()) {
            task.getResult();
            return;
        } else if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        } else if (task.isComplete()) {
            throw new IllegalStateException(task.getException());
        }
        // A task still running after 3000 ms on the main thread ends here.
        throw new TimeoutException();
    }
}
