package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHistogramEqualizationStretchParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A histogram equalization strategy stretches the pixel values from a high contrast input raster.
 * The result is a lower contrast raster improving on the input raster's underrepresented dynamic
 * range. This is extrapolated using the pixel histogram of the source raster. Many commonly used
 * contrast enhancement techniques, such as linear stretch or standard deviation stretch, will
 * preserve the overall shape and skew of the original pixel distribution. In contrast, histogram
 * equalization may improve image contrast at the cost of materially altering the original data,
 * which may not be suitable for some applications.
 */
public class HistogramEqualizationStretchParameters internal constructor(
    internal val coreHistogramEqualizationStretchParameters: CoreHistogramEqualizationStretchParameters
) : StretchParameters(coreHistogramEqualizationStretchParameters) {

    /**
     * Wraps core parameters obtained elsewhere. The public no-argument constructor below creates a
     * fresh core object instead. No settings are exposed here, because choosing this type is what
     * selects histogram equalization.
     */
    internal object Factory :
        WrappingFactory<CoreHistogramEqualizationStretchParameters, HistogramEqualizationStretchParameters>(
            ::HistogramEqualizationStretchParameters
        )

    /**
     * Creates a [HistogramEqualizationStretchParameters].
     */
    public constructor() : this(
        CoreHistogramEqualizationStretchParameters(),
    )
}
