/*
 * Pairs each core geo view type value with one public singleton, and the factory converts a core
 * value back to the matching object.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGeoViewType

/**
 * The GeoView type.
 */
public sealed class GeoViewType(
    internal val coreGeoViewType: CoreGeoViewType
) {
    public object MapView : GeoViewType(CoreGeoViewType.MAPVIEW)
    public object SceneView : GeoViewType(CoreGeoViewType.SCENEVIEW)
    public object Unknown : GeoViewType(CoreGeoViewType.UNKNOWN)

    internal object Factory {
        fun convertToPublic(coreGeoViewType: CoreGeoViewType): GeoViewType {
            // Core values without a listed branch fall to the else branch, where error throws
            // IllegalStateException.
            return when (coreGeoViewType) {
                CoreGeoViewType.MAPVIEW -> MapView
                CoreGeoViewType.SCENEVIEW -> SceneView
                CoreGeoViewType.UNKNOWN -> Unknown
                else -> error("Could not convert internal CoreGeoViewType enum value to public type.")
            }
        }
    }
}
