package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMinMaxStretchParameters
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The MinMaxStretchParameters defines the target output minimum and maximum values for
 * the pixel value stretch.
 */
public class MinMaxStretchParameters internal constructor(
    internal val coreMinMaxStretchParameters: CoreMinMaxStretchParameters
) : StretchParameters(coreMinMaxStretchParameters) {

    /**
     * Wraps core parameters obtained elsewhere. The public constructor turns both iterables into
     * FLOAT64 core vectors, keeping iteration order. Nothing here compares the two lengths or
     * checks that each minimum is below its maximum. The getters read the core vectors on every
     * access and cache nothing.
     */
    internal object Factory : WrappingFactory<CoreMinMaxStretchParameters, MinMaxStretchParameters>(
        ::MinMaxStretchParameters
    )

    /**
     * Creates a [MinMaxStretchParameters].
     *
     * @param minValues Double values representing the minimum pixel values
     * @param maxValues Double values representing the maximum pixel values
     */
    public constructor(minValues: Iterable<Double>, maxValues: Iterable<Double>) : this(
        CoreMinMaxStretchParameters(
            minValues.createCoreVector(CoreElementType.FLOAT64),
            maxValues.createCoreVector(CoreElementType.FLOAT64)
        )
    )

    /**
     * Gets a list of Double values that represent the maximum pixel values.
     */
    public val maxValues: List<Double>
        get() = coreMinMaxStretchParameters.maxValues.convertToPublic()

    /**
     * Gets a list of Double values that represent the minimum pixel values.
     */
    public val minValues: List<Double>
        get() = coreMinMaxStretchParameters.minValues.convertToPublic()

}
