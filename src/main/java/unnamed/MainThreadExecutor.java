/*
 * Holds a volatile Handler, a lock object and a fixed pool of worker threads made by a p31
 * factory.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor extends uj2 {
    public volatile Handler handler;
    public final Object lock = new Object();
    public final ExecutorService executor;

    public MainThreadExecutor() {
        super();
        final p31 threadFactory = new p31((byte) 0);
        // The pool always has four threads.
        this.executor = Executors.newFixedThreadPool(4, threadFactory);
    }
}
