/*
 * Delayed task on an EventStore2 whose mode chooses the job. Mode 0 runs a worker-thread check and
 * then disconnects the service if it is connected; any other mode only logs a warning about
 * long-queued tasks.
 */
package unnamed;

public final class ServiceWatchdogTask extends DelayedTask {
    public final byte mode;
    public final EventStore2 state;

    public ServiceWatchdogTask(EventStore2 state, TaskHost parentTask, byte mode) {
        super(parentTask);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void runTask() {
        byte mode = this.mode;
        EventStore2 state = this.state;
        switch (mode) {
            case 0:
                state.checkOnWorkerThread();
                // A store that is not connected is left alone, and nothing is logged.
                if (state.isConnected()) {
                    Logger4 logger = ((AppHost) state.host).logger;
                    // checkInitialized runs on the logger before use in both branches.
                    AppHost.checkInitialized(logger);
                    logger.verbose.log("Inactivity, disconnecting from the service");
                    state.disconnect();
                    return;
                }
                return;
            default:
                Logger4 logger2 = ((AppHost) state.host).logger;
                AppHost.checkInitialized(logger2);
                logger2.warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
