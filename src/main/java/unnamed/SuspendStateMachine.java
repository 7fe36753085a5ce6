/*
 * Continuation frame for SuspendRunner.run, whose fields L$0 to L$3 keep its state across
 * suspensions. invokeSuspend stores the result, sets label's sign bit and re-enters run with this
 * frame.
 */
package unnamed;

public final class SuspendStateMachine extends ContinuationImpl {
    public RunSource L$0;
    public RunTarget L$1;
    public RunTask L$2;
    public RunState L$3;
    public Object result;
    public int label;

    public SuspendStateMachine(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.run(null, null, 0L, null, this);
    }

}
