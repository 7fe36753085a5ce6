/*
 * Turns a core image tiled layer into its public wrapper by checking the layer type the core
 * object reports and handing it to that subtype's own factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory class for converting internal CoreImageTiledLayer objects to public ImageTiledLayer objects.
 *
 */
public open class ImageTiledLayerFactory :
    ArcGISFactory<CoreImageTiledLayer, ImageTiledLayer>() {

    /**
     * A null input gives a null `when` subject, which falls to else and returns null, and so does
     * any type not listed.
     */
    override fun convertToPublic(coreObject: CoreImageTiledLayer?): ImageTiledLayer? {
        return when (coreObject?.getObjectType()) {
            // Each cast relies on the reported type matching the core class, and `!!` throws
            // rather than return null if the subtype factory yields none.
            CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISTiledLayer)!!
            CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
            CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer.Factory.convertToPublic(coreObject as CoreServiceImageTiledLayer)!!
            CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
            CoreLayerType.WMTSLAYER -> WmtsLayer.Factory.convertToPublic(coreObject as CoreWMTSLayer)!!
            // Unlike the other branches, this one returns whatever CustomTiledLayer's factory
            // gives, null included.
            CoreLayerType.IMAGETILEDLAYER -> CustomTiledLayer.Factory.convertToPublic(coreObject as CoreImageTiledLayer)
            else -> null
        }
    }
}
