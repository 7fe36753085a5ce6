/*
 * Process-wide default coroutine dispatcher. A single instance, built in the static initializer,
 * owns one TaskScheduler configured from SchedulerDefaults. Normal and yielding dispatch both pass
 * the runnable to TaskScheduler.dispatchDefault and differ only in the integer flag, 6 versus 2;
 * the context argument is ignored.
 */
package unnamed;

public final class DefaultDispatcher extends ExecutorDispatcherBase {
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler dispatcher;

    static {
        DefaultDispatcher instance = new DefaultDispatcher();
        int corePoolSize = SchedulerDefaults.corePoolSize;
        int maxPoolSize = SchedulerDefaults.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerDefaults.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerDefaults.schedulerName;
        instance.dispatcher = new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        INSTANCE = instance;
    }

    @Override
    public final void close() {
        // Always throws, so the shared scheduler cannot be shut down through this object.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(ut0 context, Runnable runnable) {
        TaskScheduler.dispatchDefault(dispatcher, runnable, 6);
    }

    @Override
    public final void dispatchYield(ut0 context, Runnable runnable) {
        TaskScheduler.dispatchDefault(dispatcher, runnable, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
