/*
 * Loading the class registers it with LifecycleConnection; the constructor stores none of its
 * arguments, leaving only the lock object.
 */
package unnamed;

import java.util.concurrent.Semaphore;

public final class ServiceLock {
    public final Object lock = new Object();

    static {
        LifecycleConnection.register(ServiceLock.class);
    }

    public ServiceLock(StaticInitHolder staticInitHolder, PlatformBridge platformBridge, ServiceConfig config, ServiceExecutor executor) {
        new Semaphore(0);
    }
}
