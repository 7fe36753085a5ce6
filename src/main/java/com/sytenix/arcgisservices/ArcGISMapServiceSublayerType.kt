package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerType

import unnamed.ErrorReporter

/**
 * The sublayer type for an ArcGIS map service sublayer.
 */
sealed class ArcGISMapServiceSublayerType(
    internal val coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType
) {
    /**
     * An uninitialized sublayer type.
     */
    object Unknown : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.UNKNOWN)

    /**
     * A [FeatureLayer] sublayer.
     */
    object FeatureLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.FEATURELAYER)

    /**
     * A [RasterLayer] sublayer.
     */
    object RasterLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.RASTERLAYER)

    /**
     * A [Table] sublayer.
     */
    object Table : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.TABLE)

    /**
     * A [GroupLayer].
     */
    object GroupLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.GROUPLAYER)

    /**
     * A sublayer that provides access to a network analysis layer.
     */
    object NetworkAnalysisLayer : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER)

    /** Static factory for converting [CoreArcGISMapServiceSublayerType] to [ArcGISMapServiceSublayerType]. */
    internal object Factory {
        /**
         * Each listed core value maps to its singleton object. Any other value reaches the else
         * branch, which reports the error and returns null instead of throwing. Callers therefore
         * receive a nullable type.
         */
        fun convertToPublic(coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType): ArcGISMapServiceSublayerType? {
            return when (coreArcGISMapServiceSublayerType) {
                // Unknown is a mapped value, distinct from the null returned for a value the
                // factory cannot map.
                CoreArcGISMapServiceSublayerType.UNKNOWN -> Unknown
                CoreArcGISMapServiceSublayerType.FEATURELAYER -> FeatureLayer
                CoreArcGISMapServiceSublayerType.RASTERLAYER -> RasterLayer
                CoreArcGISMapServiceSublayerType.TABLE -> Table
                CoreArcGISMapServiceSublayerType.GROUPLAYER -> GroupLayer
                CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER -> NetworkAnalysisLayer
                else -> {
                    ErrorReporter.reportError("Could not convert internal CoreArcGISMapServiceSublayerType enum value to public type.")
                    null
                }
            }
        }
    }
}
