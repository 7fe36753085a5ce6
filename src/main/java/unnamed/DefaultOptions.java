/*
 * Holds one shared instance of the dispatcher provider type, reachable as DefaultOptions.instance.
 */
package unnamed;

public final class DefaultOptions extends DispatcherProvider {
    public static final DefaultOptions instance = new DefaultOptions();
}
