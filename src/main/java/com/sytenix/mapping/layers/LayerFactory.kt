/*
 * Turns a core layer object into the matching public layer object by reading its runtime type tag
 * and handing it to that layer type's own factory. Only one method does any work, and it keeps no
 * state, so calls may come in any order. A null input and a tag missing from the list both give
 * null. Every listed tag leads to exactly one public layer class, and the core object is cast to
 * the core class that pairs with it.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.jni.CoreOGC3DTilesLayer
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Open and internal, so subclasses in this module can override the conversion. It fills in the
 * core-to-public direction of the generic factory for the whole layer hierarchy.
 */
internal open class LayerFactory : ArcGISFactory<CoreLayer, Layer>() {
    /**
     * The safe call returns null at once for a null input. Otherwise `run` makes the core layer
     * `this`, so each branch below can cast and pass it on without naming it.
     */
    override fun convertToPublic(coreObject: CoreLayer?): Layer? = coreObject?.run {
        // The dispatch trusts `objectType` to agree with the object's real class. If a tag
        // reported ANNOTATIONLAYER on an object that is not a CoreAnnotationLayer, the cast would
        // throw ClassCastException rather than return null.
        when (objectType) {
            // For example, an annotation core layer is cast to CoreAnnotationLayer and passed to
            // AnnotationLayer's factory. The `!!` turns a null from that factory into a
            // NullPointerException, so a non-null input matched here never comes back as null.
            CoreLayerType.ANNOTATIONLAYER -> AnnotationLayer.Factory.convertToPublic(this as CoreAnnotationLayer)!!
            CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer.Factory.convertToPublic(this as CoreArcGISMapImageLayer)!!
            CoreLayerType.ARCGISSCENELAYER -> ArcGISSceneLayer.Factory.convertToPublic(this as CoreArcGISSceneLayer)!!
            CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer.Factory.convertToPublic(this as CoreArcGISTiledLayer)!!
            CoreLayerType.ARCGISVECTORTILEDLAYER -> ArcGISVectorTiledLayer.Factory.convertToPublic(this as CoreArcGISVectorTiledLayer)!!
            CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(this as CoreBingMapsLayer)!!
            CoreLayerType.DIMENSIONLAYER -> DimensionLayer.Factory.convertToPublic(this as CoreDimensionLayer)!!
            CoreLayerType.DYNAMICENTITYLAYER -> DynamicEntityLayer.Factory.convertToPublic(this as CoreDynamicEntityLayer)!!
            CoreLayerType.ENCLAYER -> EncLayer.Factory.convertToPublic(this as CoreENCLayer)!!
            CoreLayerType.FEATURECOLLECTIONLAYER -> FeatureCollectionLayer.Factory.convertToPublic(this as CoreFeatureCollectionLayer)!!
            CoreLayerType.FEATURELAYER -> FeatureLayer.Factory.convertToPublic(this as CoreFeatureLayer)!!
            CoreLayerType.GROUPLAYER -> GroupLayer.Factory.convertToPublic(this as CoreGroupLayer)!!
            CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer.Factory.convertToPublic(this as CoreImageTiledLayer)!!
            CoreLayerType.INTEGRATEDMESHLAYER -> IntegratedMeshLayer.Factory.convertToPublic(this as CoreIntegratedMeshLayer)!!
            CoreLayerType.KMLLAYER -> KmlLayer.Factory.convertToPublic(this as CoreKMLLayer)!!
            CoreLayerType.MOBILEBASEMAPLAYER -> MobileBasemapLayer.Factory.convertToPublic(this as CoreMobileBasemapLayer)!!
            CoreLayerType.OGC3DTILESLAYER -> Ogc3DTilesLayer.Factory.convertToPublic(this as CoreOGC3DTilesLayer)!!
            CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(this as CoreOpenStreetMapLayer)!!
            CoreLayerType.POINTCLOUDLAYER -> PointCloudLayer.Factory.convertToPublic(this as CorePointCloudLayer)!!
            CoreLayerType.RASTERLAYER -> RasterLayer.Factory.convertToPublic(this as CoreRasterLayer)!!
            CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer.Factory.convertToPublic(this as CoreServiceImageTiledLayer)!!
            CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer.Factory.convertToPublic(this as CoreSubtypeFeatureLayer)!!
            // Unknown and unsupported layers still get their own public wrappers here. They are
            // not dropped to null, so callers receive an object for them.
            CoreLayerType.UNKNOWNLAYER -> UnknownLayer.Factory.convertToPublic(this as CoreUnknownLayer)!!
            CoreLayerType.UNSUPPORTEDLAYER -> UnsupportedLayer.Factory.convertToPublic(this as CoreUnsupportedLayer)!!
            CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(this as CoreWebTiledLayer)!!
            CoreLayerType.WMSLAYER -> WmsLayer.Factory.convertToPublic(this as CoreWMSLayer)!!
            // Any tag not listed in these branches falls to the final `else` and yields null.
            // Callers therefore cannot tell that case apart from a null input by the result alone.
            CoreLayerType.WMTSLAYER -> WmtsLayer.Factory.convertToPublic(this as CoreWMTSLayer)!!
            else -> null
        }
    }
}
