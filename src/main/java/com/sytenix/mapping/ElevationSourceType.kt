package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElevationSourceType

/**
 * An enumeration indicating the type of a [ElevationSource].
 */
public sealed class ElevationSourceType(internal val coreElevationSourceType: CoreElevationSourceType) {
    /**
     * An elevation source type representing an [ArcGISTiledElevationSource].
     */
    public object ArcGISTiledElevationSource : ElevationSourceType(CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE)

    /**
     * An elevation source type representing a [RasterElevationSource].
     */
    public object RasterElevationSource : ElevationSourceType(CoreElevationSourceType.RASTERELEVATIONSOURCE)

    /**
     * An elevation source type representing an unknown type.
     */
    public object Unknown : ElevationSourceType(CoreElevationSourceType.UNKNOWN)

    public object Factory {
        /**
         * Each core value maps to one singleton. Any value not listed throws
         * IllegalArgumentException, so this never returns null. UNKNOWN is mapped on purpose and
         * does not throw.
         */
        public fun convertToPublic(coreElevationSourceType: CoreElevationSourceType): ElevationSourceType? {
            return when (coreElevationSourceType) {
                CoreElevationSourceType.UNKNOWN -> Unknown
                CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> ArcGISTiledElevationSource
                CoreElevationSourceType.RASTERELEVATIONSOURCE -> RasterElevationSource
                else -> throw IllegalArgumentException("Could not convert internal CoreElevationSourceType enum value to public type.")
            }
        }
    }
}
