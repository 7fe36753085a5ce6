/*
 * Holds the state of a suspended call on SuspendOwnerI85; resuming stores the value, sets label's
 * top bit and re-enters owner.execute with this continuation.
 */
package unnamed;

public final class SuspendContinuationI85 extends Continuation2 {
    public SuspendOwnerI85 savedOwner;
    public int label;
    public Object result;
    public final SuspendOwnerI85 owner;

    public SuspendContinuationI85(final SuspendOwnerI85 owner, final Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
