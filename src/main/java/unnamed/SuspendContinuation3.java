/*
 * Resumes SuspendTask.execute with itself, after storing the result it was resumed with.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation3 {
    public final SuspendTask target;
    public Object result;
    public int state;
    public SuspendTask owner;

    public SuspendContinuation3(SuspendTask target, Continuation3 completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit and keeps the lower bits of state.
        state |= 0x80000000;
        return target.execute(this);
    }
}
