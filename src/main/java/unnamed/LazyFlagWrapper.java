/*
 * A ScrollHandler wrapper that forwards isInProgress, perform and consume to the delegate, but
 * answers isEnabled and isActive from two values obtained through SharedCache.lazyOf over the
 * config, tagged 1 and 0 respectively.
 */
package unnamed;

public final class LazyFlagWrapper implements ScrollHandler {
    public final ScrollHandler delegate;
    public final LazyValue lazyEnabled;
    public final LazyValue lazyActive;

    public LazyFlagWrapper(ScrollHandler delegate, final SharedConfig config) {
        this.delegate = delegate;
        this.lazyEnabled = SharedCache.lazyOf(new LazyFactory(config, (byte) 1));
        this.lazyActive = SharedCache.lazyOf(new LazyFactory(config, (byte) 0));
    }

    @Override
    public final boolean isInProgress() {
        return this.delegate.isInProgress();
    }

    @Override
    public final Object perform(BinaryFunction function, Action action, SuspendCallback callback) {
        return this.delegate.perform(function, action, callback);
    }

    @Override
    public final boolean isActive() {
        // The stored value is unboxed to boolean, so a null value would throw
        // NullPointerException.
        return (Boolean) this.lazyActive.getValue();
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) this.lazyEnabled.getValue();
    }

    @Override
    public final float consume(float f) {
        return this.delegate.consume(f);
    }
}
