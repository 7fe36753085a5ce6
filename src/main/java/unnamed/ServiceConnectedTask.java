/*
 * Finishes a service connection for a ServiceOwner. Under the owner's lock it clears the
 * connecting flag and, unless the store is already connected, stores the binder as the service
 * proxy, runs onConnected and drains queued work. Code 0 logs at info level. Every other code logs
 * at debug level and afterwards, when the executorShutdown flag is enabled, shuts down and clears
 * the store's executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectedTask implements Runnable {
    /**
     * 0 selects the local-service branch; every other value selects the remote branch.
     */
    public final byte action;
    public final ServiceBinder connection;
    public final ServiceOwner owner;

    public ServiceConnectedTask(ServiceOwner owner, ServiceBinder connection, byte action) {
        this.action = action;
        this.connection = connection;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ServiceOwner owner = this.owner;
                // Locking on the owner serializes this with other code that changes connecting or
                // the store's connection state.
                synchronized (owner) {
                    owner.connecting = false;
                    EventStore2 store = owner.service;
                    // When already connected, code 0 returns here; the binder is not stored again
                    // and nothing is logged.
                    if (store.isConnected()) {
                        return;
                    }
                    Logger4 logger = ((AppHost) store.host).logger;
                    AppHost.checkInitialized(logger);
                    logger.infoLog.log("Connected to service");
                    ServiceBinder proxy = this.connection;
                    // The thread check runs before the proxy is assigned. onConnected runs before
                    // drainQueue, so queued work is only drained once connection setup is done.
                    store.checkThread();
                    store.serviceProxy = proxy;
                    store.onConnected();
                    store.drainQueue();
                }
                return;
            }
            default: {
                ServiceOwner owner = this.owner;
                synchronized (owner) {
                    owner.connecting = false;
                    EventStore2 store = owner.service;
                    if (!store.isConnected()) {
                        Logger4 logger = ((AppHost) store.host).logger;
                        AppHost.checkInitialized(logger);
                        logger.debugLog.log("Connected to remote service");
                        ServiceBinder proxy = this.connection;
                        store.checkThread();
                        store.serviceProxy = proxy;
                        store.onConnected();
                        store.drainQueue();
                    }
                }

                // Runs outside the lock, even when the store was already connected, and only when
                // the executorShutdown flag is enabled.
                EventStore2 store = this.owner.service;
                if (!((AppHost) store.host).config.isEnabled(null, FeatureFlags.executorShutdown)) {
                    return;
                }

                ExecutorService executor = store.executor;
                if (executor == null) {
                    return;
                }

                // shutdownNow interrupts running tasks, and the field is set to null so this store
                // does not reuse the executor.
                executor.shutdownNow();
                store.executor = null;
            }
        }
    }
}
