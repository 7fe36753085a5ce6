package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

/**
 * A hillshade renderer, which outputs grayscale values based on a given azimuth and altitude
 * to model the varying relief shading on a surface as the sun moves across the sky.
 * Note that the raster that a hillshade renderer is applied to must support hillshading grey.
 */
public sealed class HillshadeRenderer(
    internal val coreHillshadeRenderer: CoreHillshadeRenderer
) : RasterRenderer(coreHillshadeRenderer) {

    /**
     * HillshadeRendererFactory sends BLENDRENDERER core objects to BlendRenderer.Factory and
     * HILLSHADERENDERER objects to HillshadeRendererImpl. Any other type, and a null core object,
     * map to null. The properties below read the core renderer on every access and keep nothing on
     * the Kotlin side, so they always show the core's current values. HillshadeRenderer is sealed
     * and so cannot be built directly: create and the factory both produce a concrete subclass.
     */
    internal object Factory : HillshadeRendererFactory()

    /**
     * Returns the sun altitude angle.
     * The altitude is the angle of the sun measured up from the horizon. The valid range is 0-90.
     * Most maps use 45 degrees.
     */
    public val altitude: Double
        get() = coreHillshadeRenderer.altitude

    /**
     * Returns the sun azimuth angle.
     * The azimuth is the direction of the sun, measured clockwise, with north at zero degrees.
     * Most maps use the northwest quadrant, with default value of 315 degrees.
     */
    public val azimuth: Double
        get() = coreHillshadeRenderer.azimuth

    /**
     * Gets the output bit depth, the valid values are 1, 2, 4, 8, 16, 32, 64, 128. 64 and
     * 128 bit are unsigned only. The default value is 8.
     */
    public val outputBitDepth: Int
        get() = coreHillshadeRenderer.outputBitDepth

    /**
     * Gets the factor used for adjusting the effect of the z-factor calculation on pixel
     * size. This value multiplies the [zFactor]. The valid values are 0.1 to 10. The default is 1
     */
    public val pixelSizeFactor: Double
        get() = coreHillshadeRenderer.pixelSizeFactor

    /**
     * Gets the power to adjust the effect of the z-factor calculation on pixel size. Valid
     * values are 0.1 to 4, default is 1. pixelSizePower < 1 has the strongest visual effect,
     * pixelSizePower = 1 has a linear effect on the z factor, and > 1 has a reduced effect
     */
    public val pixelSizePower: Double
        get() = coreHillshadeRenderer.pixelSizePower

    /**
     * Gets the [SlopeType], it provides three hillshade modes:
     * - None: A traditional hillshade.
     * - Degree slope: A hillshade that takes into account the slope angle to give a sense of
     * the slope strength.
     * - Percent slope: A hillshade that takes into account the slope percentage.
     */
    public val slopeType: SlopeType
        get() = SlopeType.Factory.convertToPublic(coreHillshadeRenderer.slopeType)!!

    /**
     * Returns the z-factor, a scaling factor.
     * If the vertical units in a surface raster are the same as the horizontal units, the use of
     * the default 1.0 will be appropriate. Often the vertical units are in a smaller unit than
     * the x-y units, for example, when the x-y units are in miles and the z units are in feet.
     * If a z-factor less than one is desired, the change must be made in the appropriate raster
     * function.
     */
    public val zFactor: Double
        get() = coreHillshadeRenderer.zFactor

    /**
     * create always returns a HillshadeRendererImpl. Every value goes to the core as given, and
     * the ranges in the documentation are not checked in this layer. The defaults match the
     * documented ones: zFactor 1.0, SlopeType.None, pixel size factor and power 1.0, and bit depth
     * 8. For example, create(45.0, 315.0) gives the common 45 degree altitude and 315 degree
     * azimuth, with every other setting at its default.
     */
    public companion object {
        /**
         * Returns a new Hillshade renderer object.
         *
         * @param altitude        the sun's altitude angle. The valid range is 0 to 90.
         * @param azimuth         the sun's azimuth angle. The valid range is 0 to 360 degrees.
         * @param zFactor         the z-factor. The default value is 1.
         * @param slopeType       the hillshade mode. The default value is none.
         * @param pixelSizeFactor the factor used for adjusting the effect of the z-factor calculation
         *                        on pixel size. The valid values are 0.1 to 10. The default is 1
         * @param pixelSizePower  the power for adjusting the effect of the z-factor calculation on
         *                        pixel size. pixelSizePower < 1 has the strongest visual effect,
         *                        pixelSizePower = 1 has a linear effect on the z factor, and > 1 has a
         *                        reduced effect. The valid value is 0.1 to 4, default is 1.
         * @param outputBitDepth  the output bit depth. The default value is 8. The valid values are 1,
         *                        2, 4, 8, 16, 32, 64, 128. 64 and 128-bit values are unsigned only.
         */
        public fun create(
            altitude: Double,
            azimuth: Double,
            zFactor: Double = 1.0,
            slopeType: SlopeType = SlopeType.None,
            pixelSizeFactor: Double = 1.0,
            pixelSizePower: Double = 1.0,
            outputBitDepth: Int = 8
        ): HillshadeRenderer =
            HillshadeRendererImpl(
                altitude,
                azimuth,
                zFactor,
                slopeType,
                pixelSizeFactor,
                pixelSizePower,
                outputBitDepth
            )
    }
}
