/*
 * Pairs each core sublayer type with one singleton public object that keeps the core value, and
 * Factory maps core values back to those singletons, which is how ArcGISSublayer.objectType gets
 * its result.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSublayerType
import unnamed.ErrorReporter

/**
 * The type of a [ArcGISSublayer].
 */
public sealed class ArcGISSublayerType(internal val coreArcGISSublayerType: CoreArcGISSublayerType) {
    public object ArcGISMapImageSublayer : ArcGISSublayerType(CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER)
    public object ArcGISTiledSublayer : ArcGISSublayerType(CoreArcGISSublayerType.ARCGISTILEDSUBLAYER)
    public object SubtypeSublayer : ArcGISSublayerType(CoreArcGISSublayerType.SUBTYPESUBLAYER)
    /**
     * Unknown is an ordinary mapped value for the core UNKNOWN type, not the fallback used when
     * conversion fails.
     */
    public object Unknown : ArcGISSublayerType(CoreArcGISSublayerType.UNKNOWN)

    internal object Factory {

        /**
         * Converts [coreArcGISSublayerType] to a public [ArcGISSublayerType].
         *
         * @param coreArcGISSublayerType the [CoreArcGISSublayerType]
         */
        fun convertToPublic(coreArcGISSublayerType: CoreArcGISSublayerType): ArcGISSublayerType? {
            return when (coreArcGISSublayerType) {
                CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER -> ArcGISMapImageSublayer
                CoreArcGISSublayerType.ARCGISTILEDSUBLAYER -> ArcGISTiledSublayer
                CoreArcGISSublayerType.SUBTYPESUBLAYER -> SubtypeSublayer
                CoreArcGISSublayerType.UNKNOWN -> Unknown
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreArcGISSublayerType enum value to public type.")
                    null
                }
            }
        }
    }
}
