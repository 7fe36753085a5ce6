package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster
import com.sytenix.raster.SlopeType

/**
 * BlendRenderer is a renderer that mixes a hillshade computed from an elevation raster with a
 * thematic (colormap) representation of another raster.
 *
 */
public class BlendRenderer: HillshadeRenderer {
    /**
     * The ColorRamp that is used to colorize the thematic raster.
     */
    private lateinit var _colorRamp: ColorRamp
    /**
     * The first read converts the core color ramp and caches it. The cast to non-null ColorRamp
     * requires the conversion to return a ramp.
     */
    public val colorRamp: ColorRamp
        get() {
            if (::_colorRamp.isInitialized) {
                return _colorRamp
            }
            return (ColorRamp.Factory.convertToPublic(coreBlendRenderer.colorRamp) as ColorRamp).also {
                _colorRamp = it
            }
        }

    /**
     * The elevation raster is used to compute the hillshade.
     */
    private var _elevationRaster: Raster? = null
    /**
     * A non-null raster is cached after the first read. A null result is not cached, so each read
     * converts again.
     */
    public val elevationRaster: Raster?
        get() = _elevationRaster ?: Raster.Factory.convertToPublic(coreBlendRenderer.elevationRaster).also {
            _elevationRaster = it
        }

    /**
     * A collection of gamma values, one for each band.
     */
    public val gammas: List<Double>
        get() = coreBlendRenderer.gammas.convertToPublic()

    /**
     * A list of NoData values.
     */
    public val noDataValues: List<Double>
        get() = coreBlendRenderer.noDataValues.convertToPublic()

    /**
     * Provides access to the range of values used when the raster is stretched.
     */
    public val outputMaxValues: List<Double>
        get() = coreBlendRenderer.outputMaxValues.convertToPublic()

    /**
     * Provides access to the range of values used when the raster is stretched.
     */
    public val outputMinValues: List<Double>
        get() = coreBlendRenderer.outputMinValues.convertToPublic()

    /**
     * Provides access to the range of values defined for the raster.
     */
    public val sourceMaxValues: List<Double>
        get() = coreBlendRenderer.sourceMaxValues.convertToPublic()

    /**
     * Provides access to the range of values defined for the raster.
     */
    public val sourceMinValues: List<Double>
        get() = coreBlendRenderer.sourceMinValues.convertToPublic()

    /**
     * The list properties convert from this core object on every access. Only the color ramp and
     * elevation raster are cached.
     */
    internal val coreBlendRenderer: CoreBlendRenderer

    /**
     * Wraps existing core blend renderers through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreBlendRenderer, BlendRenderer>(::BlendRenderer)

    /**
     * Constructor for BlendRenderer.
     *
     * @param elevationRaster Sets the elevation raster.
     * @param outputMinValues Sets the output min values.
     * @param outputMaxValues Sets the output max values.
     * @param sourceMinValues Sets the source min values.
     * @param sourceMaxValues Sets the source max values.
     * @param noDataValues Sets the raster NoData values.
     * @param gammas Sets the stretch gamma values.
     * @param colorRamp Sets the ColorRamp that is used to colorize the thematic raster.
     * @param altitude Sets the sun's altitude in degrees.
     * @param azimuth Sets the sun's azimuth in degrees, measured clockwise from north.
     * @param slopeType Sets the hill shade calculation slope type.
     * @param zFactor Sets the z-Factor (vertical exaggeration) value.
     * @param pixelSizeFactor Sets the fixed factor value for the z unit (used to create cell size
     * distance).
     * @param pixelSizePower Sets the cell size exponent power value.
     * @param outputBitDepth Sets the bit depth for output raster.
     */
    public constructor(
        elevationRaster: Raster?,
        outputMinValues: Iterable<Double>,
        outputMaxValues: Iterable<Double>,
        sourceMinValues: Iterable<Double>,
        sourceMaxValues: Iterable<Double>,
        noDataValues: Iterable<Double>,
        gammas: Iterable<Double>,
        colorRamp: ColorRamp?,
        altitude: Double,
        azimuth: Double,
        slopeType: SlopeType,
        zFactor: Double = 1.0,
        pixelSizeFactor: Double = 1.0,
        pixelSizePower: Double = 1.0,
        outputBitDepth: Int = 8
    ) : this(
         CoreBlendRenderer(
            elevationRaster?.coreRaster,
             outputMinValues.createCoreVector(CoreElementType.FLOAT64),
             outputMaxValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMinValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMaxValues.createCoreVector(CoreElementType.FLOAT64),
            noDataValues.createCoreVector(CoreElementType.FLOAT64),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            colorRamp?.coreColorRamp, altitude, azimuth, zFactor, slopeType.coreSlopeType,
            pixelSizeFactor, pixelSizePower, outputBitDepth
        )
    ) {
        /**
         * Only the elevation raster is cached from the arguments. The color ramp getter builds its
         * own wrapper from the core object. The core constructor takes zFactor before the slope
         * type, unlike this signature.
         */
        _elevationRaster = elevationRaster
    }

    /**
     * HillshadeRenderer receives the same core object this class keeps.
     */
    internal constructor(coreBlendRenderer: CoreBlendRenderer): super(coreBlendRenderer) {
        this.coreBlendRenderer = coreBlendRenderer
    }
}
