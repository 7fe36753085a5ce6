/*
 * Collector whose emit forwards each value to the e field of its owner, cast to xb0. It returns
 * the suspension marker if that call suspends, and z36.a otherwise.
 */
package unnamed;

public final class SuspendEmitter implements nt1 {
    public final hg4 owner;

    public SuspendEmitter(hg4 owner) {
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, vq0 continuation) {
        Object d = ((xb0) this.owner).e.d(continuation, value);
        if (d == fu0.COROUTINE_SUSPENDED) {
            return d;
        }
        return z36.a;
    }
}
