/*
 * Continuation used by SuspendOwner.resume: when resumed, it keeps the result, sets the sign bit
 * of label without changing its other bits, and calls resume again with itself.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation3 {
    public ResultCollector collector;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation4(SuspendOwner searchUtils, Continuation3 continuation) {
        super(continuation);
        this.owner = searchUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
