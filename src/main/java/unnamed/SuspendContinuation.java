/*
 * Continuation that resumes a SuspendOwner: each invokeSuspend stores the result in lastResult,
 * sets label's top bit while keeping the other bits, and calls delegate.execute with this
 * continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public final SuspendOwner delegate;
    public Object lastResult;
    public int label;
    public SuspendCallback sourceCall;
    public SuspendOwner sourceOwner;

    public SuspendContinuation(SuspendOwner suspendOwner, Continuation2 continuation) {
        super(continuation);
        this.delegate = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}
