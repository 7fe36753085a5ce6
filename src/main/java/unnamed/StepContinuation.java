/*
 * Holds the state of a suspended delayUntil call. invokeSuspend records the resumed value, sets
 * the sign bit of label, and then re-enters owner.delayUntil with this continuation.
 */
package unnamed;

public final class StepContinuation extends Continuation3 {
    public int label;
    public Object result;
    public long timeMillis;

    public final LocaleAwareMenuHelper owner;

    public StepContinuation(LocaleAwareMenuHelper owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.delayUntil(0L, 0L, this);
    }
}
