package com.sytenix.mapping

import com.sytenix.internal.jni.CoreViewpointType
import unnamed.ErrorReporter

/**
 * Each case is a singleton, so values can be compared by identity.
 */
public sealed class ViewpointType(
    internal val coreViewpointType: CoreViewpointType
) {
    /**
     * The viewpoint is defined by a bounding geometry.
     * For example, an extent polygon for 2D and a circle for 3D.
     */
    public object BoundingGeometry : ViewpointType(CoreViewpointType.BOUNDINGGEOMETRY)

    /**
     * The viewpoint is defined by a center point and a target scale.
     */
    public object CenterAndScale : ViewpointType(CoreViewpointType.CENTERANDSCALE)

    /**
     * @suppress
     */
    internal object Factory {
        /**
         * UNKNOWN and any unmapped core value are reported and mapped to null instead of throwing.
         * This is why viewpointType is nullable.
         */
        fun convertToPublic(coreViewpointType: CoreViewpointType): ViewpointType? = when (coreViewpointType) {
            CoreViewpointType.BOUNDINGGEOMETRY -> BoundingGeometry
            CoreViewpointType.CENTERANDSCALE -> CenterAndScale
            CoreViewpointType.UNKNOWN -> {
                ErrorReporter.reportError(
                    "Could not convert internal ViewpointType value to public type."
                )
                null
            }
            else -> {
                ErrorReporter.reportError(
                    "Could not convert internal CoreViewpointType enum value to public type."
                )
                null
            }
        }
    }
}
