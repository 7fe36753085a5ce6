/*
 * Holds the suspension state for DataHelper.collectFlow: resuming stores the result, sets the high
 * bit of label and re-enters collectFlow with this object.
 */
package unnamed;

public final class CollectFlowContinuation extends Continuation3 {
    public final DataHelper owner;
    public Object result;
    public int label;

    public CollectFlowContinuation(DataHelper owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.collectFlow(null, this);
    }
}
