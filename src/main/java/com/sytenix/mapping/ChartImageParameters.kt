package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The ChartImageParameters define parameters for a chart image, for example the size of the image
 * and whether to generate a legend.
 */
public class ChartImageParameters(internal val coreChartImageParameters: CoreChartImageParameters) {

    /**
     * Image parameters with the given size.
     *
     * @param width the width of the image.
     * @param height the height of the image.
     */
    public constructor(width: Int, height: Int) : this(CoreChartImageParameters(width, height))

    /**
     * The specified height of the image.
     */
    public val height: Int
        get() = coreChartImageParameters.height

    /**
     * The specified width of the image.
     */
    public val width: Int
        get() = coreChartImageParameters.width

    /**
     * A boolean value indicating if a legend should be generated.
     */
    public var generateLegend: Boolean
        get() = coreChartImageParameters.generateLegend
        set(value) {
            // Setters write straight through to the core and keep no copy here, so getters always
            // reflect the core's value.
            coreChartImageParameters.generateLegend = value
        }

    /**
     * The screen scale factor of the image.
     */
    public var screenScale: Float
        get() = coreChartImageParameters.screenScale
        set(value) {
            // Width and height stay fixed after construction; only these settings can change.
            coreChartImageParameters.screenScale = value
        }

    /**
     * The style of the image. See [ChartImageStyle] for details.
     */
    public var style: ChartImageStyle
        get() = ChartImageStyle.Factory.convertToPublic(coreChartImageParameters.style)
        set(value) {
            // Only the core enum is stored, and each read converts it back to one of the shared
            // style objects.
            coreChartImageParameters.style = value.coreChartImageStyle
        }

    /**
     * Wraps an existing CoreChartImageParameters through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreChartImageParameters, ChartImageParameters>(::ChartImageParameters)
}
