/*
 * Re-exports the five InterpolatorHolder interpolators at class load, so these fields refer to the
 * same instances. Each field reads a separate source field, so the assignment order has no effect.
 */
package unnamed;

public abstract class InterpolatorConstants {
    public static final Interpolator2 INTERPOLATOR_SECOND;
    public static final Interpolator2 INTERPOLATOR_THIRD;
    public static final Interpolator2 INTERPOLATOR_FOURTH;
    public static final Interpolator2 INTERPOLATOR_FIFTH;
    public static final Interpolator2 INTERPOLATOR_FIRST;
    static {
        INTERPOLATOR_FIFTH = InterpolatorHolder.INTERPOLATOR_FIFTH;
        INTERPOLATOR_FIRST = InterpolatorHolder.INTERPOLATOR_FIRST;
        INTERPOLATOR_THIRD = InterpolatorHolder.INTERPOLATOR_THIRD;
        INTERPOLATOR_FOURTH = InterpolatorHolder.INTERPOLATOR_FOURTH;
        INTERPOLATOR_SECOND = InterpolatorHolder.INTERPOLATOR_SECOND;
    }
}
