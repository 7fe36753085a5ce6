package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreChartImage
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * ChartImage holds the image of a chart.
 */
public class ChartImage(internal val coreChartImage: CoreChartImage) {

    /**
     * The image of the chart.
     */
    public val image: BitmapDrawable
        get() = _image ?: coreChartImage.image.bitmapDrawable.also { _image = it }
    /**
     * Cached so the core image is converted to a drawable once and later reads return the same
     * drawable.
     */
    private var _image: BitmapDrawable? = null

    // creates the public ChartImage from an internal CoreChartImage
    internal object Factory : WrappingFactory<CoreChartImage, ChartImage>(::ChartImage)
}
