/*
 * Lifecycle3 that also reports its FeatureSource and its ready, enabled and closed flags.
 */
package unnamed;

public interface FeatureState extends Lifecycle3 {
    FeatureSource getSource();

    boolean isReady();
    boolean isEnabled();
    boolean isClosed();
}
