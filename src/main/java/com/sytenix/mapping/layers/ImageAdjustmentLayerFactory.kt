/*
 * Turns a native image-adjustment layer into its public wrapper. It reads the native object's
 * layer type and hands the object, downcast to the matching native class, to the factory of the
 * concrete layer class. The result is then cast or asserted back to ImageAdjustmentLayer.
 * ImageAdjustmentLayer.Factory extends this class, so ImageAdjustmentLayer.clone goes through this
 * dispatch, and its !! throws whenever this returns null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageAdjustmentLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ImageAdjustmentLayerFactory :
    ArcGISFactory<CoreImageAdjustmentLayer, ImageAdjustmentLayer>() {
    override fun convertToPublic(coreObject: CoreImageAdjustmentLayer?): ImageAdjustmentLayer? =
        if (coreObject == null) {
            null
        } else {
            // The dispatch assumes objectType agrees with the native object's runtime class; if
            // they disagree, the downcast throws ClassCastException. A null input or an unlisted
            // type yields null.
            when (coreObject.objectType) {
                // For these branches the delegate's result is cast with as to a non-null type, so
                // a null from the delegate throws instead of passing through.
                CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer.Factory.convertToPublic(
                    coreObject as CoreArcGISMapImageLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer.Factory.convertToPublic(
                    coreObject as CoreArcGISTiledLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(
                    coreObject as CoreBingMapsLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(
                    coreObject as CoreOpenStreetMapLayer
                ) as ImageAdjustmentLayer

                // The image tiled, service image tiled and web tiled branches only assert non-null
                // with !!, so a null from those delegates throws NullPointerException.
                CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer.Factory.convertToPublic(
                    coreObject as CoreImageTiledLayer
                )!!

                CoreLayerType.RASTERLAYER -> RasterLayer.Factory.convertToPublic(
                    coreObject as CoreRasterLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.WMSLAYER -> WmsLayer.Factory.convertToPublic(
                    coreObject as CoreWMSLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.WMTSLAYER -> WmtsLayer.Factory.convertToPublic(
                    coreObject as CoreWMTSLayer
                ) as ImageAdjustmentLayer

                CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer.Factory.convertToPublic(
                    coreObject as CoreServiceImageTiledLayer
                )!!

                CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(
                    coreObject as CoreWebTiledLayer
                )!!

                else -> null
            }
        }
}
