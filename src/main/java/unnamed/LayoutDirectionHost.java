/*
 * Adds the current layout direction and a right-to-left check to DensityScope.
 */
package unnamed;

public interface LayoutDirectionHost extends DensityScope {

    LayoutDirection getLayoutDirection();

    boolean isRtl();
}
