/*
 * Holds a pending operation's owner, key, handlers and subscription, plus a mutable pendingValue
 * and state set elsewhere. cancel looks only at pendingValue: an AttachedHandle is detached using
 * state and the owner's scope, and a Disposable3 is disposed. Anything else, null included, is
 * ignored.
 */
package unnamed;

public final class PendingResult {

    public final ScopeOwner owner;
    public final Object key;
    public final ValueConsumer successHandler;
    public final ValueConsumer errorHandler;
    public final pm5 subscription;

    public Object pendingValue;
    /**
     * Starts at -1 and is passed unchanged to detach if never set.
     */
    public int state = -1;

    public PendingResult(
            ScopeOwner owner,
            Object key,
            ValueConsumer successHandler,
            ValueConsumer errorHandler,
            pm5 subscription,
            ContinuationToken token) {
        this.owner = owner;
        this.key = key;
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
        this.subscription = subscription;
    }

    public final void cancel() {
        Object val = this.pendingValue;
        if (val instanceof AttachedHandle) {
            AttachedHandle request = (AttachedHandle) val;
            ScopeOwner owner1 = this.owner;
            request.detach(state, owner1.scope);
        } else if (val instanceof Disposable3) {
            Disposable3 target = (Disposable3) val;
            target.dispose();
        }
    }
}
