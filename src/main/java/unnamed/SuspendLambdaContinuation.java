/*
 * Holds the suspended state of DataWriter.write: the spilled fields keep its locals across
 * suspension, and invokeSuspend stores the resumed value and re-enters write with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendLambdaContinuation extends Continuation2 {
    public Object spilledValue;
    public DataWriter spilledWriter;
    public WriterState spilledState;
    public Object result;
    public int label;
    public final DataWriter impl;

    public SuspendLambdaContinuation(DataWriter dataWriter, Continuation2 continuation2) {
        super(continuation2);
        this.impl = dataWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.impl.write(null, this);
    }
}
