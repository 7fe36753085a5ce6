/*
 * Runs submitted tasks one at a time, in submission order, on an underlying executor. Each
 * constructor fixes the mode: 0 for a WrappedExecutor, 1 for an ExecutorService and 2 for a plain
 * Executor. execute wraps each runnable in a QueuedTask or an ExecutorRunnable that holds a
 * reference to this executor, and queues it. If active is null, execute calls scheduleNext.
 * scheduleNext polls the next wrapper, stores it in active and hands it to the executor. When the
 * queue is empty, active becomes null, which marks the chain idle, so the next execute starts it
 * again. The tasks queue and active are shared state guarded by lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {

    /**
     * The wrapper currently handed to the executor, or null when nothing is running.
     */
    public Runnable active;
    // Вариант поведения, выбираемый конструктором: 0, 1 или 2
    public final byte mode;
    public final Executor executor;
    /**
     * FIFO queue of wrappers waiting to run.
     */
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(WrappedExecutor executorService) {
        this.mode = 0;
        this.executor = executorService;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                // Java monitors are reentrant, so calling this from execute, which already holds
                // lock, does not deadlock.
                synchronized (this.lock) {
                    Runnable task = (Runnable) this.tasks.poll();
                    this.active = task;
                    if (task != null) {
                        ((WrappedExecutor) this.executor).execute(task);
                    }
                }
                return;
            case 1: {
                // Mode 1 takes no lock here; when reached from execute, it runs under the lock
                // execute already holds.
                Runnable task = (Runnable) this.tasks.poll();
                this.active = task;
                if (task != null) {
                    ((ExecutorService) this.executor).execute(task);
                }
                return;
            }
            default:
                synchronized (this.lock) {
                    Object task = this.tasks.poll();
                    this.active = (Runnable) task;
                    if (task != null) {
                        this.executor.execute((Runnable) task);
                    }
                }
                return;
        }
    }

    // Добавляет задачу в очередь и запускает выполнение, если другой задачи не выполняется
    @Override
    public final void execute(Runnable r) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    // Each mode uses its own wrapper type and code; mode 2 also passes the
                    // runnable and this executor in the opposite order.
                    this.tasks.add(new QueuedTask(this, r, (byte) 2));
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.tasks.add(new ExecutorRunnable(this, r, (byte) 12));
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    this.tasks.offer(new QueuedTask(r, this, (byte) 28));
                    if (this.active == null) {
                        this.scheduleNext();
                    }
                }
                return;
        }
    }

    public SerialExecutor(ExecutorService executorService) {
        this.mode = 1;
        this.executor = executorService;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialExecutor(Executor executor) {
        this.mode = 2;
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }
}
