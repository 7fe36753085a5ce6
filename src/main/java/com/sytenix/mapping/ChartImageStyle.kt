package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageStyle
import unnamed.ErrorReporter

/**
 * A chart image can have a light, dark, or neutral color style.
 */
public sealed class ChartImageStyle(internal val coreChartImageStyle: CoreChartImageStyle) {

    /**
     * Chart image with neutral color style.
     */
    public object Neutral : ChartImageStyle(CoreChartImageStyle.NEUTRAL)

    /**
     * Chart image with light color style.
     */
    public object Light : ChartImageStyle(CoreChartImageStyle.LIGHT)

    /**
     * Chart image with dark color style.
     */
    public object Dark : ChartImageStyle(CoreChartImageStyle.DARK)

    // converts a CoreChartImageStyle to a ChartImageStyle
    internal object Factory {

        /**
         * Returns a corresponding [ChartImageStyle] from a [CoreChartImageStyle] if supported.
         */
        fun convertToPublic(coreChartImageStyle: CoreChartImageStyle): ChartImageStyle =
            when (coreChartImageStyle) {
                // Each core value maps to its singleton object, so results can be compared by
                // identity. A new core value needs its own branch here, or it reaches the error
                // report below.
                CoreChartImageStyle.NEUTRAL -> Neutral
                CoreChartImageStyle.LIGHT -> Light
                CoreChartImageStyle.DARK -> Dark
                // if we get to this point then either a value has been added to
                // the native enum that is not supported in this version of the API
                // or there is an error in the native code
                else -> ErrorReporter.report("Could not convert internal CoreChartImageStyle enum value to public type.")
            }
    }
}
