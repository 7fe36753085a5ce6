package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The superclass for all companion object factories involved in the WebTiledLayer class hierarchy,
 * responsible for converting CoreWebTiledLayer to WebTiledLayer object.
 */
public open class WebTiledLayerFactory :
    ArcGISFactory<CoreWebTiledLayer, WebTiledLayer?>() {

    /**
     * Returns the corresponding WebTiledLayer for the given CoreObject.
     */
    public override fun convertToPublic(coreObject: CoreWebTiledLayer?): WebTiledLayer? =
        coreObject?.let { webTiledLayer ->
            when (webTiledLayer.objectType) {
                // Dispatching on objectType picks the wrapper for the concrete subclass. This cast
                // holds only because the type is OPENSTREETMAPLAYER. A null input or any unlisted
                // type returns null rather than throwing.
                CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(
                    webTiledLayer as CoreOpenStreetMapLayer
                ) as WebTiledLayer

                CoreLayerType.WEBTILEDLAYER -> CustomWebTiledLayer.Factory.convertToPublic(
                    webTiledLayer
                )

                else -> null
            }
        }
}
