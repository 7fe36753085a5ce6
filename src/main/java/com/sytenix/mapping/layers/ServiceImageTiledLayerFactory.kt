/*
 * Converts a core service image tiled layer into its public wrapper. It reads the core layer type
 * and passes the downcast object to the factory of the matching subclass.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ServiceImageTiledLayerFactory: ArcGISFactory<CoreServiceImageTiledLayer, ServiceImageTiledLayer>() {

    override fun convertToPublic(coreObject: CoreServiceImageTiledLayer?): ServiceImageTiledLayer? =
        coreObject?.let {
            // The dispatch uses objectType, so each cast below holds only if that tag agrees with
            // the core object's class. A null input or any other type yields null.
            when (it.objectType) {
                CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)
                CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)
                CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)
                else -> null
            }
        }
}
