/*
 * Converts a core geo model into its public wrapper by checking the core object's type and handing
 * it to the map factory or the scene factory.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.internal.jni.CoreGeoModelType
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeoModelFactory : ArcGISFactory<CoreGeoModel, GeoModel>() {
    override fun convertToPublic(coreObject: CoreGeoModel?): GeoModel? {
        if (coreObject == null) {
            return null
        }
        // The casts assume MAP and SCENE objects are the matching core subclasses, and !! throws
        // if that factory returns null. Any other type yields null.
        return when (coreObject.objectType) {
            CoreGeoModelType.MAP -> ArcGISMap.Factory.convertToPublic(coreObject as CoreMap?)!!
            CoreGeoModelType.SCENE -> ArcGISScene.Factory.convertToPublic(coreObject as CoreScene?)!!
            else -> null
        }
    }
}
