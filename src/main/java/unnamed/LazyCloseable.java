/*
 * Closeable wrapper around a resource that parent.create(key, loader) builds lazily on first
 * access and that close releases only if it was built.
 */
package unnamed;

import java.util.Objects;

public final class LazyCloseable implements AutoCloseable {
    public final MultiFacade parent;
    public final String key;
    public final BinaryFunction loader;
    public final LazyHolder lazyValue;

    public LazyCloseable(final MultiFacade parent, final String key, final BinaryFunction loadFunction) {
        this.parent = parent;
        this.key = Objects.requireNonNull(key);
        this.loader = loadFunction;
        this.lazyValue = new LazyHolder(() -> parent.create(key, loadFunction));
    }

    @Override
    public void close() throws Exception {
        LazyHolder temp = this.lazyValue;

        // Without this check, closing an unused instance would first create the resource just to
        // close it.
        if (temp.value != LazyState.UNINITIALIZED) {
            ((ResourceHandle) temp.getValue()).close();
        }
    }
}
