/*
 * An rk5 whose dispose does nothing, so it can be called any number of times.
 */
package unnamed;

public final class NoOpDisposable implements rk5 {
    @Override
    public void dispose() {}
}
