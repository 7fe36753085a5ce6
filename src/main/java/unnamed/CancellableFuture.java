/*
 * A CompletableFuture tied to a RemoteCall; cancelling with interruption also cancels the call
 * before the future itself is cancelled as usual.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {

    public final RemoteCall call;

    public CancellableFuture(RemoteCall call) {
        this.call = call;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            this.call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
