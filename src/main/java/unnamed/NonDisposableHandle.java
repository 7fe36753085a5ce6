/*
 * Shared singleton handle that does nothing: dispose is a no-op, it reports no parent and it
 * returns false for every child cancellation.
 */
package unnamed;

public final class NonDisposableHandle implements Disposable3, ChildLink
{
    public static final NonDisposableHandle INSTANCE;
    @Override
    public final boolean childCancelled(final Throwable t) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final Callback2 getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }

    static {
        INSTANCE = new NonDisposableHandle();
    }
}
