/*
 * Continuation state for a suspending perform call on its owner: invokeSuspend stores the resumed
 * result and re-enters perform with this continuation.
 */
package unnamed;

public final class PendingCallContinuation extends Continuation2 {

    public final AsyncOperation owner;

    public AsyncOperation stateMachine;
    public NoArgAction completion;
    public ValueCollector collector;
    public float progress;
    public Object result;
    public int label;

    public PendingCallContinuation(AsyncOperation owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this as a resumption, so perform continues from the
        // saved state instead of treating this as a new call.
        this.label |= 0x80000000;
        return this.owner.perform(null, null, this);
    }
}
