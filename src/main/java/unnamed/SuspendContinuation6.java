/*
 * Continuation for SessionStore.i. When resumed, it stores the value, sets the sign bit of label
 * while keeping its lower bits, and calls i again with null and itself.
 */
package unnamed;

public final class SuspendContinuation6 extends xq0 {
    public final SessionStore owner;
    public Object result;
    public MapServiceLoader stateHolder;
    public int label;

    public SuspendContinuation6(SessionStore sessionStore, xq0 continuation) {
        super(continuation);
        this.owner = sessionStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.i(null, this);
    }
}
