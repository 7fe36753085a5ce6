/*
 * On cancellation, disposes each handle's disposable in array order and ignores the cause. A
 * handle whose disposable is null triggers RuntimeChecks.throwUninitialized, and any handles after
 * it are not disposed.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancelHandler {
    public final DisposableHandle[] handles;

    public DisposeHandlersOnCancel(DisposableHandle[] handles) {
        this.handles = handles;
    }

    public final void disposeAll() {
        for (DisposableHandle handle : this.handles) {
            Disposable3 disposable = handle.disposable;
            if (disposable == null) {
                RuntimeChecks.throwUninitialized("handle");
                throw null;
            }
            disposable.dispose();
        }
    }

    @Override
    public final void cancel(Throwable cause) {
        disposeAll();
    }

    @Override
    public final String toString() {
        // Concatenating an array gives Java's default type@hash form, not the handles' own
        // strings.
        return "DisposeHandlersOnCancel[" + this.handles + "]";
    }
}
