package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLUnitsType

import unnamed.ErrorReporter

/**
 * Specifies what units are used to interpret the coordinates for icon hotspots. The values of the
 * `x` and `y` attributes of the `<hotSpot>` element together select a point on
 * the icon, which is used to position the icon on the map. The units for `x` can be
 * fractions, pixels, or insets. `pixelsFromRight` is equivalent to `insetPixels`. The standard `
 * Icon.png` image bundled with Google Earth defines the center point as `x` =
 * 0.5 and `y` = 0.5, measured with `fraction` as the units for `x`
 * and `y`.
 */
public sealed class KmlUnitsType(
    @get:JvmSynthetic
    internal val coreKmlUnitsType: CoreKMLUnitsType) {

    /**
     * Fraction units specify the adjustment using a fraction of the pointer size. For example,
     * measuring from the left edge of the image, the height of the pin (is at the bottom and
     * horizontally centered) x = 0.5 and y = 0.0. If you are measuring the offset from the left
     * edge of the image, the height of the icon, and the point you want to use is the top left,
     * the values would be x = 0.0 and y = 1.0.
     */
    public object Fraction : KmlUnitsType(CoreKMLUnitsType.FRACTION)

    /**
     * Pixel units specify the adjustment in the number of pixels from the origin. The origin is
     * the lower-left corner of the image. Use negative numbers to specify a point on the right
     * side of the image or above the center of the image.
     */
    public object Pixels : KmlUnitsType(CoreKMLUnitsType.PIXELS)

    /**
     * The inset units is the same as the pixel units except that inset measures pixel offset
     * differently. For inset, the origin is the upper-right corner of the image. Use negative
     * values for x to specify a point to the left of the image center and negative values for y
     * to specify a point above the image center.
     */
    public object InsetPixels : KmlUnitsType(CoreKMLUnitsType.INSETPIXELS)

    public object Factory {
        /**
         * Maps each core value to its singleton object, so callers can compare results by
         * identity. There is no separate object for pixels-from-right; only these three core
         * values have a public counterpart.
         */
        public fun convertToPublic(coreKmlUnitsType: CoreKMLUnitsType): KmlUnitsType {
            return when (coreKmlUnitsType) {
                CoreKMLUnitsType.FRACTION -> Fraction
                CoreKMLUnitsType.PIXELS -> Pixels
                CoreKMLUnitsType.INSETPIXELS -> InsetPixels
                else -> {
                    // Any other core value goes to ErrorReporter.fail instead of falling back to a
                    // default unit, so an unmapped value is never silently read as fractions or
                    // pixels.
                    ErrorReporter.fail("Could not convert internal CoreKMLUnitsType enum value to public type.")
                }
            }
        }
    }
}
