/*
 * Stores the value the suspended call resumes with, sets the sign bit of resultLabel, and
 * re-enters RoomTransactions.execute passing this continuation.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation2 {
    public Object result;
    public NoArgAction sequencer;
    public int resultLabel;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return RoomTransactions.execute(null, null, this);
    }
}
