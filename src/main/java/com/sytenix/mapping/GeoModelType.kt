/*
 * Maps the core geo model type onto two public singletons, Map and Scene. GeoModel.objectType
 * reads it through Factory.convertToPublic, which reports an error and returns null for unmatched
 * values.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModelType
import unnamed.ErrorReporter

/**
 * `GeoModelType` represents the types deriving from geoModel.
 */
public sealed class GeoModelType(internal val coreGeoModelType: CoreGeoModelType) {
    public object Scene : GeoModelType(CoreGeoModelType.SCENE)

    public object Map : GeoModelType(CoreGeoModelType.MAP)

    internal object Factory {
        fun convertToPublic(coreGeoModelType: CoreGeoModelType): GeoModelType? {
            return when (coreGeoModelType) {
                CoreGeoModelType.MAP -> Map
                CoreGeoModelType.SCENE -> Scene
                else -> {
                    // Reached for every core type other than MAP and SCENE.
                    ErrorReporter.report("Could not convert internal CoreGeoModelType enum value to public type.")
                    null
                }
            }
        }
    }
}
