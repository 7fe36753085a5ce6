package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType
import unnamed.ErrorReporter

/**
 * The type of a layer, such as a feature layer, a map image layer or a KML layer.
 * Each type wraps the matching [CoreLayerType] value.
 */
public sealed class LayerType private constructor(
  internal val coreLayerType: CoreLayerType
) {

  /** The type of an annotation layer. */
  public object AnnotationLayer : LayerType(CoreLayerType.ANNOTATIONLAYER)

  /** The type of an ArcGIS map image layer. */
  public object ArcGISMapImageLayer : LayerType(CoreLayerType.ARCGISMAPIMAGELAYER)

  /** The type of an ArcGIS scene layer. */
  public object ArcGISSceneLayer : LayerType(CoreLayerType.ARCGISSCENELAYER)

  /** The type of an ArcGIS tiled layer. */
  public object ArcGISTiledLayer : LayerType(CoreLayerType.ARCGISTILEDLAYER)

  /** The type of an ArcGIS vector tiled layer. */
  public object ArcGISVectorTiledLayer : LayerType(CoreLayerType.ARCGISVECTORTILEDLAYER)

  /** The type of a Bing Maps layer. */
  @Deprecated("Bing Maps is no longer available for ArcGIS Runtime.")
  public object BingMapsLayer : LayerType(CoreLayerType.BINGMAPSLAYER)

  /** The type of a dimension layer. */
  public object DimensionLayer : LayerType(CoreLayerType.DIMENSIONLAYER)

  /** The type of a dynamic entity layer. */
  public object DynamicEntityLayer : LayerType(CoreLayerType.DYNAMICENTITYLAYER)

  /** The type of an ENC layer. */
  public object EncLayer : LayerType(CoreLayerType.ENCLAYER)

  /**
   * Maps core layer type values back to the public singletons, the inverse of the coreLayerType
   * each object carries.
   */
  internal object Factory {
    /** Converts an internal core value of LayerType to a public value. */
    fun convertToPublic(coreLayerType: CoreLayerType): LayerType? {
      // Every public object appears here exactly once, so converting an object's own core value
      // returns that same object. Callers must handle null, which is returned after a report
      // whenever no public object matches.
      val publicLayerType = when (coreLayerType) {
        CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer
        CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer
        CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer
        CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer
        CoreLayerType.FEATURECOLLECTIONLAYER -> FeatureCollectionLayer
        CoreLayerType.FEATURELAYER -> FeatureLayer
        CoreLayerType.KMLLAYER -> KmlLayer
        // BINGMAPLAYER is a separate core value from BINGMAPSLAYER and has no public object, so it
        // is reported and gives null rather than BingMapsLayer.
        CoreLayerType.BINGMAPLAYER -> {
          ErrorReporter.report("Could not convert internal LayerType value to public type.")
          null
        }
        CoreLayerType.RASTERLAYER -> RasterLayer
        // UnsupportedLayer here and UnknownLayer below are ordinary results for their own core
        // values, not failures. Only BINGMAPLAYER and the else branch give null.
        CoreLayerType.UNSUPPORTEDLAYER -> UnsupportedLayer
        CoreLayerType.MOBILEBASEMAPLAYER -> MobileBasemapLayer
        CoreLayerType.ARCGISVECTORTILEDLAYER -> ArcGISVectorTiledLayer
        CoreLayerType.ARCGISSCENELAYER -> ArcGISSceneLayer
        CoreLayerType.WMTSLAYER -> WmtsLayer
        CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer
        CoreLayerType.WEBTILEDLAYER -> WebTiledLayer
        // Only BINGMAPSLAYER maps to BingMapsLayer. The suppression keeps this reference to the
        // deprecated object from raising a warning.
        CoreLayerType.BINGMAPSLAYER -> {
          @Suppress("DEPRECATION")
          BingMapsLayer
        }
        CoreLayerType.ENCLAYER -> EncLayer
        CoreLayerType.WMSLAYER -> WmsLayer
        CoreLayerType.INTEGRATEDMESHLAYER -> IntegratedMeshLayer
        CoreLayerType.POINTCLOUDLAYER -> PointCloudLayer
        CoreLayerType.GROUPLAYER -> GroupLayer
        CoreLayerType.ANNOTATIONLAYER -> AnnotationLayer
        CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer
        CoreLayerType.DIMENSIONLAYER -> DimensionLayer
        CoreLayerType.DYNAMICENTITYLAYER -> DynamicEntityLayer
        CoreLayerType.OGC3DTILESLAYER -> Ogc3DTilesLayer
        CoreLayerType.UNKNOWNLAYER -> UnknownLayer
        else -> {
          // A core value not listed above is reported rather than thrown, so conversion never
          // fails with an exception here.
          ErrorReporter.report("Could not convert internal CoreLayerType enum value to public type.")
          null
        }
      }
      return publicLayerType
    }
  }

  /** The type of a feature collection layer. */
  public object FeatureCollectionLayer : LayerType(CoreLayerType.FEATURECOLLECTIONLAYER)

  /** The type of a feature layer. */
  public object FeatureLayer : LayerType(CoreLayerType.FEATURELAYER)

  /** The type of a group layer. */
  public object GroupLayer : LayerType(CoreLayerType.GROUPLAYER)

  /** The type of an image tiled layer. */
  public object ImageTiledLayer : LayerType(CoreLayerType.IMAGETILEDLAYER)

  /** The type of an integrated mesh layer. */
  public object IntegratedMeshLayer : LayerType(CoreLayerType.INTEGRATEDMESHLAYER)

  /** The type of a KML layer. */
  public object KmlLayer : LayerType(CoreLayerType.KMLLAYER)

  /** The type of a mobile basemap layer. */
  public object MobileBasemapLayer : LayerType(CoreLayerType.MOBILEBASEMAPLAYER)

  /** The type of an OGC 3D Tiles layer. */
  public object Ogc3DTilesLayer : LayerType(CoreLayerType.OGC3DTILESLAYER)

  /** The type of an OpenStreetMap layer. */
  public object OpenStreetMapLayer : LayerType(CoreLayerType.OPENSTREETMAPLAYER)

  /** The type of a point cloud layer. */
  public object PointCloudLayer : LayerType(CoreLayerType.POINTCLOUDLAYER)

  /** The type of a raster layer. */
  public object RasterLayer : LayerType(CoreLayerType.RASTERLAYER)

  /** The type of a service image tiled layer. */
  public object ServiceImageTiledLayer : LayerType(CoreLayerType.SERVICEIMAGETILEDLAYER)

  /** The type of a subtype feature layer. */
  public object SubtypeFeatureLayer : LayerType(CoreLayerType.SUBTYPEFEATURELAYER)

  /** The type of a layer whose specific type could not be determined. */
  public object UnknownLayer : LayerType(CoreLayerType.UNKNOWNLAYER)

  /** The type of a layer that is not supported. */
  public object UnsupportedLayer : LayerType(CoreLayerType.UNSUPPORTEDLAYER)

  /** The type of a web tiled layer. */
  public object WebTiledLayer : LayerType(CoreLayerType.WEBTILEDLAYER)

  /** The type of a WMS layer. */
  public object WmsLayer : LayerType(CoreLayerType.WMSLAYER)

  /** The type of a WMTS layer. */
  public object WmtsLayer : LayerType(CoreLayerType.WMTSLAYER)
}
