/*
 * Abstract base that passes arity, container, name, signature and flags to CallableRef, together
 * with either a given receiver or the no-receiver marker.
 */
package unnamed;

public abstract class FunctionReferenceBase extends CallableRef {
    // Unbound reference: no receiver is attached
    public FunctionReferenceBase(int arity, Class container, String name, String signature, int flags) {
        super(arity, CallableReceiver.NO_RECEIVER, container, name, signature, flags);
    }

    /**
     * Bound form: the receiver is passed through as given.
     */
    public FunctionReferenceBase(int arity, Object receiver, Class container, String name, String signature, int flags) {
        super(arity, receiver, container, name, signature, flags);
    }
}
