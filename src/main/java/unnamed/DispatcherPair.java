/*
 * Holds a navigation dispatcher and a back-pressed dispatcher, either of which may be null; the
 * constructor rejects the case where both are null.
 */
package unnamed;

public final class DispatcherPair {
    public final ys3 navigationDispatcher;
    public final tz3 backPressedDispatcher;

    public DispatcherPair(ys3 navigationDispatcher, tz3 backPressedDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressedDispatcher = backPressedDispatcher;
        Object require;
        if (this.navigationDispatcher != null) {
            require = this.navigationDispatcher;
        } else {
            require = this.backPressedDispatcher;
        }

        // Reached only when navigationDispatcher is null and backPressedDispatcher is also null.
        if (require == null) {
            ErrorReporter.throwIllegalArgument("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
