/*
 * Runs tasks in order through a delegate executor. execute adds each task to a shared queue and
 * hands one shared worker to the delegate. runState and runSequence, changed only under the
 * queue's lock, track whether a worker submission is under way.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {
    public static final Logger log = Logger.getLogger(SequentialExecutor.class.getName());
    public final Executor delegate;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * Starts at 1. In states 3 and 4 tasks are only queued; execute sets 2 before submitting the
     * worker and may set 3 afterwards.
     */
    public int runState = 1;
    /**
     * execute reads this before and after the delegate call; if it is unchanged, the state moves
     * from 2 to 3.
     */
    public long runSequence = 0L;

    public final ExecutorRunnable worker = new ExecutorRunnable(this);

    public SequentialExecutor(Executor delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public void execute(Runnable task) {
        Checks.checkNotNull(task);
        long oldRunCount;
        TaskRunnable submittedTask;
        synchronized(this.queue) {
            if (this.runState == 4 || this.runState == 3) {
                this.queue.add(task);
                return;
            }
            oldRunCount = this.runSequence;
            // Wrapping gives this submission its own identity, which the catch block needs for
            // removeLastOccurrence to remove exactly this entry.
            submittedTask = new TaskRunnable(task, (byte) 1);
            this.queue.add(submittedTask);
            this.runState = 2;
        }

        try {
            // Called outside the lock, so a delegate that runs the worker inline cannot deadlock
            // on the queue.
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error throwable) {
            synchronized(this.queue) {
                boolean hasSubmittedTask = (this.runState == 1 || this.runState == 2)
                        && this.queue.removeLastOccurrence(submittedTask);

                // A rejection is swallowed only when the task has already been taken off the queue.
                if (!(throwable instanceof RejectedExecutionException) || hasSubmittedTask) {
                    throw throwable;
                }
                return;
            }
        }

        if (this.runState == 2) {
            synchronized(this.queue) {
                // Checked again under the lock, since another thread may have changed the state
                // after the delegate call.
                if (this.runSequence == oldRunCount && this.runState == 2) {
                    this.runState = 3;
                }
            }
        }
    }

    public String toString() {
        String delegateString = String.valueOf(this.delegate);
        return (new StringBuilder(33 + String.valueOf(delegateString).length())).append("SequentialExecutor@").append(System.identityHashCode(this)).append("{").append(delegateString).append("}").toString();
    }

}
