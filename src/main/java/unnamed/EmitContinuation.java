/*
 * Suspension state for a call to EmitCollector.emit: it stores the resumed result, a label and
 * saved state, then re-enters emit with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public final EmitCollector collector;
    public int label;
    public Object savedState;
    public EmitCollector currentFlow;

    public EmitContinuation(EmitCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the label while leaving the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
