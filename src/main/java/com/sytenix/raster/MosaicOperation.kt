package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicOperation

/**
 * Defines how an mosaic raster, once selected, is used to cook the values of the output pixel.
 */
public sealed class MosaicOperation(internal val coreMosaicOperation: CoreMosaicOperation) {

    /**
     * The value of the first overlapped raster is used.
     */
    public object First : MosaicOperation(CoreMosaicOperation.FIRST)

    /**
     * The value of the last overlapped raster is used.
     */
    public object Last : MosaicOperation(CoreMosaicOperation.LAST)

    /**
     * The minimum of the overlapped raster values is used.
     */
    public object Min : MosaicOperation(CoreMosaicOperation.MIN)

    /**
     * The maximum of the overlapped raster values is used.
     */
    public object Max : MosaicOperation(CoreMosaicOperation.MAX)

    /**
     * The average of the overlapped raster values is used.
     */
    public object Mean : MosaicOperation(CoreMosaicOperation.MEAN)

    /**
     * The overlapped raster values are blended at raster borders.
     */
    public object Blend : MosaicOperation(CoreMosaicOperation.BLEND)

    /**
     * The overlapped raster values are summed.
     */
    public object Sum : MosaicOperation(CoreMosaicOperation.SUM)

    /**
     * A factory for [MosaicOperation] objects.
     */
    public object Factory {
        /**
         * Converts an instance of the internal CoreMosaicOperation to a [MosaicOperation]
         */
        public fun convertToPublic(coreMosaicOperation: CoreMosaicOperation): MosaicOperation =
            when (coreMosaicOperation) {
                // The mapping is one to one onto the singletons above. Any core value without a
                // branch throws IllegalArgumentException, and MosaicRule.mosaicOperation's getter
                // throws with it. A new core operation needs an object and a branch.
                CoreMosaicOperation.FIRST -> First
                CoreMosaicOperation.LAST -> Last
                CoreMosaicOperation.MIN -> Min
                CoreMosaicOperation.MAX -> Max
                CoreMosaicOperation.MEAN -> Mean
                CoreMosaicOperation.BLEND -> Blend
                CoreMosaicOperation.SUM -> Sum
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreMosaicOperation enum value to public type."
                )
            }
    }
}
