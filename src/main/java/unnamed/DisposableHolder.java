/*
 * Keeps the Disposable2 that the source function returns for MiscUtils.EMPTY on subscribe, and
 * disposes and drops it on clear.
 */
package unnamed;

public final class DisposableHolder implements ScopeObserver {
    public Disposable2 disposable;
    public final OneArgFunction source;

    public DisposableHolder(OneArgFunction source) {
        this.source = source;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void clear() {
        Disposable2 disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.disposable = null;
    }

    @Override
    public final void subscribe() {
        // The earlier reference is replaced, not disposed, so call clear before subscribing again.
        this.disposable = (Disposable2) this.source.invoke(MiscUtils.EMPTY);
    }
}
