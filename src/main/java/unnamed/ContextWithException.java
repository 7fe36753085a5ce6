/*
 * Wraps a coroutine context together with a throwable. Each of the four context operations
 * forwards straight to the wrapped context. Lookups, folds and combinations therefore behave
 * exactly as on the inner context, while the throwable travels with it in a public field.
 */
package unnamed;

public final class ContextWithException implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable exception;

    public ContextWithException(CoroutineContext coroutineContext, Throwable throwable) {
        this.context = coroutineContext;
        this.exception = throwable;
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final MapEntry get(MapKey mapKey) {
        return this.context.get(mapKey);
    }

    @Override
    public final CoroutineContext minusKey(MapKey mapKey) {
        return this.context.minusKey(mapKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.context.plus(coroutineContext);
    }
}
