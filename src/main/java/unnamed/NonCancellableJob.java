/*
 * Job singleton that stays active and ignores cancellation. Cancel does nothing, completion
 * handlers and children are never attached and get NonDisposableHandle.INSTANCE, and start reports
 * false. Asking for its cancellation exception, or joining it, throws, because the job never
 * completes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class NonCancellableJob extends y0 implements Job2 {
    public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKeys.KEY);

    public NonCancellableJob(ContextKey key) {
        super(key);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void cancel(CancellationException cause) {
    }

    @Override
    public final DividerSource getChildren() {
        return qh1.a;
    }

    @Override
    public final ChildHandle attachChild(ao2 child) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final CancellationException getCancellationException() {
        // No cancellation cause can exist, since isActive always returns true and isCancelled
        // always returns false.
        throw new IllegalStateException("This job is always active");
    }

    @Override
    public final CompletionHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final CompletionHandle invokeOnCompletion(DeltaFunction handler) {
        return NonDisposableHandle.INSTANCE;
    }

    @Override
    public final Object join(Continuation3 continuation) {
        throw new UnsupportedOperationException("This job is always active");
    }

    @Override
    public final boolean start() {
        // Returns false because the job is already active, so there is nothing to start.
        return false;
    }

    @Override
    public final String toString() {
        return "NonCancellable";
    }
}
