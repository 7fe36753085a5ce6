package com.sytenix.raster

import com.sytenix.internal.jni.CoreSlopeType
import unnamed.ErrorReporter

/**
 * Options for how the slope values are expressed in a slope cellsize function.
 */
public sealed class SlopeType private constructor(internal val coreSlopeType: CoreSlopeType) {
    /** Expresses slope in degrees. */
    public object Degree : SlopeType(CoreSlopeType.DEGREE)

    /** Expresses slope in percent rise. */
    public object PercentRise : SlopeType(CoreSlopeType.PERCENTRISE)

    /** Expresses slope in scale. */
    public object Scaled : SlopeType(CoreSlopeType.SCALED)

    /** Indicates no slope type is selected. */
    public object None : SlopeType(CoreSlopeType.NONE)

    internal object Factory {
        /**
         * The branch order does not follow the declaration order. Each core value still maps to
         * its matching object.
         */
        fun convertToPublic(coreSlopeType: CoreSlopeType): SlopeType? {
            return when (coreSlopeType) {
                CoreSlopeType.NONE -> None
                CoreSlopeType.DEGREE -> Degree
                CoreSlopeType.PERCENTRISE -> PercentRise
                CoreSlopeType.SCALED -> Scaled
                else -> {
                    // A core value with no public object is reported and returns null, so callers
                    // must handle null.
                    ErrorReporter.reportError("Could not convert internal CoreSlopeType enum value to public type.")
                    null
                }
            }
        }
    }
}
