/*
 * Holds the state of a suspended call on SuspendOwnerTh; resuming stores the value, sets label's
 * top bit and calls owner.execute with null and this continuation.
 */
package unnamed;

public final class SuspendContinuationTh extends Continuation2 {
    public OneArgFunction savedFunction;
    public int label;
    public Object result;
    public final SuspendOwnerTh owner;

    public SuspendContinuationTh(final SuspendOwnerTh owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute((Object) null, this);
    }
}
