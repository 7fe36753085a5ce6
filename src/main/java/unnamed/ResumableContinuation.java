/*
 * Continuation that, on resume, saves the resumed value and sets the sign bit of labelBits. It
 * then re-enters the owner's execute with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation extends Continuation3 {

    public final ContinuationOwner owner;
    public Object result;
    public int labelBits;

    public ResumableContinuation(ContinuationOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        // OR sets only the sign bit, so the lower bits already in labelBits are kept on every
        // resume.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.execute(null, null, this);
    }
}
