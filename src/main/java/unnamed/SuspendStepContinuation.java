/*
 * Resumption state for a suspending LineHeightCache.addOffset call: it stores the resumed value,
 * sets the sign bit of label to mark a resumption, and re-enters addOffset with itself.
 */
package unnamed;

public final class SuspendStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LineHeightCache source;

    public SuspendStepContinuation(LineHeightCache lineHeightCache, ContinuationImpl continuation) {
        super(continuation);
        this.source = lineHeightCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.addOffset(0.0f, this);
    }
}
