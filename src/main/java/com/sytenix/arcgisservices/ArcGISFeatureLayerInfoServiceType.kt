package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfoServiceType
import unnamed.ErrorReporter

/**
 * Enumeration of the service type values of the feature service layer.
 */
public sealed class ArcGISFeatureLayerInfoServiceType private constructor(
  internal val coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType
) {
  /**
   * The feature service layer is a layer.
   */
  public object Layer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.LAYER)

  /**
   * The feature service layer is a table.
   */
  public object Table : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.TABLE)

  /**
   * The feature service layer is a group layer.
   */
  public object GroupLayer :
    ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER)

  /**
   * The feature service layer is an annotation layer.
   */
  public object AnnotationLayer :
    ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER)

  /**
   * The feature service layer is a dimension layer.
   */
  public object DimensionLayer :
    ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER)

  /**
   * The service type of the feature service layer is unknown.
   */
  public object Unknown : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.UNKNOWN)

  public object Factory {

    /**
     * Unknown is a listed case with its own object. A null result therefore means a core value
     * outside all six cases, not an unknown service type. featureServiceType passes this null
     * straight through, which is why that property is nullable.
     */
    public fun convertToPublic(
      coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType
    ): ArcGISFeatureLayerInfoServiceType? =
      when (coreArcGISFeatureLayerInfoServiceType) {
        CoreArcGISFeatureLayerInfoServiceType.LAYER -> Layer
        CoreArcGISFeatureLayerInfoServiceType.TABLE -> Table
        CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER -> GroupLayer
        CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER -> AnnotationLayer
        CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER -> DimensionLayer
        CoreArcGISFeatureLayerInfoServiceType.UNKNOWN -> Unknown
        else -> {
          // Reports the unmatched value and returns null instead of throwing.
          ErrorReporter.report("Could not convert internal CoreArcGISFeatureLayerInfoServiceType enum value to public type.")
          null
        }
      }
  }
}
