package com.sytenix.arcgisservices

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains information about a feature layer.
 */
public class ArcGISFeatureLayerInfo internal constructor(
  internal val coreArcGISFeatureLayerInfo: CoreArcGISFeatureLayerInfo
) {
  /**
   * These fields cache converted wrappers. Each matching getter converts from the core object on
   * first read, stores the result and returns the stored one afterwards. Lists, enums, plain
   * values and named lookups are not cached; they are read from the core object on every access.
   */
  private var _capabilities: FeatureServiceCapabilities? = null
  /**
   * The cache is typed Any? because the core code may be null. A stored null still counts as a
   * miss, so when the code is null the core is queried again on every read.
   */
  private var _defaultSubtypeCode: Any? = null
  private var _displayFieldExpression: ArcadeExpression? = null
  private var _drawingInfo: DrawingInfo? = null
  private var _editFieldsInfo: EditFieldsInfo? = null
  private var _extent: Envelope? = null
  private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null
  private var _timeInfo: LayerTimeInfo? = null

  /**
   * Whether the geometries can be changed.
   */
  public val allowGeometryUpdates: Boolean
    get() = coreArcGISFeatureLayerInfo.allowGeometryUpdates

  /**
   * The attribution for the layer.
   */
  public val attribution: String
    get() = coreArcGISFeatureLayerInfo.attribution

  /**
   * The capabilities of the service.
   */
  public val capabilities: FeatureServiceCapabilities
    get() = _capabilities
      ?: FeatureServiceCapabilities.Factory.convertToPublic(coreArcGISFeatureLayerInfo.capabilities)!!
        .also { _capabilities = it }

  /**
   * The CIM version of the layer.
   */
  public val cimVersion: String
    get() = coreArcGISFeatureLayerInfo.cimVersion

  /**
   * Whether the data is versioned.
   */
  public val dataIsVersioned: Boolean
    get() = coreArcGISFeatureLayerInfo.dataVersioned

  /**
   * The subtype code of the default subtype.
   */
  public val defaultSubtypeCode: Any?
    get() = _defaultSubtypeCode
      ?: (coreArcGISFeatureLayerInfo.defaultSubtypeCode?.convertToPublic<Any?>())
        .also { _defaultSubtypeCode = it }

  /**
   * Whether the layer is visible by default.
   */
  public fun isVisibleByDefault(): Boolean = coreArcGISFeatureLayerInfo.defaultVisibility

  /**
   * The feature layer's description.
   */
  public val description: String
    get() = coreArcGISFeatureLayerInfo.description

  /**
   * The Arcade expression evaluated when constructing a feature's display name.
   */
  public val displayFieldExpression: ArcadeExpression
    get() = _displayFieldExpression
      ?: ArcadeExpression.Factory.convertToPublic(coreArcGISFeatureLayerInfo.displayFieldExpression)!!
        .also { _displayFieldExpression = it }

  /**
   * The name of the field that is used as the feature's display name.
   */
  public val displayFieldName: String
    get() = coreArcGISFeatureLayerInfo.displayFieldName

  /**
   * The drawing configuration for the layer.
   */
  public val drawingInfo: DrawingInfo
    get() = _drawingInfo
      ?: DrawingInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.drawingInfo)!!
        .also { _drawingInfo = it }

  /**
   * Defines creator and editor attributes.
   */
  public val editFieldsInfo: EditFieldsInfo
    get() = _editFieldsInfo
      ?: EditFieldsInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.editFieldsInfo)!!
        .also { _editFieldsInfo = it }

  /**
   * The effective largest visible scale; null when not positive or undefined.
   */
  public val effectiveMaxScale: Double?
    get() = if (coreArcGISFeatureLayerInfo.effectiveMaxScale.lte(0.0) || coreArcGISFeatureLayerInfo.effectiveMaxScale.isNaN()) {
      // Values for which lte(0.0) holds become null, and so do NaN values, so callers see a single
      // "no scale" case. For example, 0.0 or NaN gives null, while 50000.0 is returned unchanged.
      null
    } else {
      coreArcGISFeatureLayerInfo.effectiveMaxScale
    }

  /**
   * The effective smallest visible scale; null when not positive or undefined.
   */
  public val effectiveMinScale: Double?
    get() = if (coreArcGISFeatureLayerInfo.effectiveMinScale.lte(0.0) || coreArcGISFeatureLayerInfo.effectiveMinScale.isNaN()) {
      // Follows the same rule as effectiveMaxScale: a non-positive or NaN value reads as null.
      null
    } else {
      coreArcGISFeatureLayerInfo.effectiveMinScale
    }

  /**
   * The extent of the layer.
   */
  public val extent: Envelope
    get() = _extent
      ?: Envelope.Factory.convertToPublic(coreArcGISFeatureLayerInfo.extent)!!
        .also { _extent = it }

  /**
   * The service type of the feature service layer.
   */
  public val featureServiceType: ArcGISFeatureLayerInfoServiceType?
    get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceType)

  /**
   * The layer's subtypes.
   */
  public val featureSubtypes: List<FeatureSubtype>
    get() = coreArcGISFeatureLayerInfo.featureSubtypes.convertToPublic()

  /**
   * The layer's feature templates.
   */
  public val featureTemplates: List<FeatureTemplate>
    get() = coreArcGISFeatureLayerInfo.featureTemplates.convertToPublic()

  /**
   * Gets a feature type by its name.
   */
  public fun getFeatureType(name: String): FeatureType {
    // No result is kept here. Each call goes back to the core lookup for the given name.
    return FeatureType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getFeatureType(name))!!
  }

  /**
   * The layer's feature types.
   */
  public val featureTypes: List<FeatureType>
    get() = coreArcGISFeatureLayerInfo.featureTypes.convertToPublic()

  /**
   * Gets a field by its name.
   */
  public fun getField(fieldName: String): Field = Field.Factory.convertToPublic(coreArcGISFeatureLayerInfo.getField(fieldName))!!

  /**
   * The fields of the layer.
   */
  public val fields: List<Field>
    get() = coreArcGISFeatureLayerInfo.fields.convertToPublic()

  /**
   * The layer's geometry type.
   */
  public val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.geometryType)!!

  /**
   * The name of the global ID field.
   */
  public val globalIdFieldName: String
    get() = coreArcGISFeatureLayerInfo.globalIdFieldName

  /**
   * Whether attachments are enabled in the layer.
   */
  public val hasAttachments: Boolean
    get() = coreArcGISFeatureLayerInfo.hasAttachments

  /**
   * Whether the features have M values.
   */
  public val hasM: Boolean
    get() = coreArcGISFeatureLayerInfo.hasM

  /**
   * Whether the features have Z values.
   */
  public val hasZ: Boolean
    get() = coreArcGISFeatureLayerInfo.hasZ

  /**
   * The maximum number of records returned in a query request.
   */
  public val maxRecordCount: Long
    get() = coreArcGISFeatureLayerInfo.maxRecordCount

  /**
   * The largest visible scale; null when not positive or undefined.
   */
  public val maxScale: Double?
    get() = if (coreArcGISFeatureLayerInfo.maxScale.lte(0.0) || coreArcGISFeatureLayerInfo.maxScale.isNaN()) {
      // Uses the same null rule as the effective scales. This reads the layer's own maxScale, not
      // effectiveMaxScale.
      null
    } else {
      coreArcGISFeatureLayerInfo.maxScale
    }

  /**
   * The smallest visible scale; null when not positive or undefined.
   */
  public val minScale: Double?
    get() = if (coreArcGISFeatureLayerInfo.minScale.lte(0.0) || coreArcGISFeatureLayerInfo.minScale.isNaN()) {
      // Uses the same null rule for the layer's own minScale.
      null
    } else {
      coreArcGISFeatureLayerInfo.minScale
    }

  /**
   * The name of the object ID field.
   */
  public val objectIdFieldName: String
    get() = coreArcGISFeatureLayerInfo.objectIdFieldName

  /**
   * Defines access control information through ownership.
   */
  public val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo
    get() = _ownershipBasedAccessControl
      ?: OwnershipBasedAccessControlInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.ownershipBasedAccessControl)!!
        .also { _ownershipBasedAccessControl = it }

  /**
   * The relationships defined by the layer.
   */
  public val relationshipInfos: List<RelationshipInfo>
    get() = coreArcGISFeatureLayerInfo.relationshipInfos.convertToPublic()

  /**
   * The feature layer's layer ID within its service.
   */
  public val serviceLayerId: Long
    get() = coreArcGISFeatureLayerInfo.serviceLayerId

  /**
   * The feature layer's layer name within its service.
   */
  public val serviceLayerName: String
    get() = coreArcGISFeatureLayerInfo.serviceLayerName

  /**
   * The service source type of the feature service layer.
   */
  public val sourceServiceType: ServiceType
    get() = ServiceType.Factory.convertToPublic(coreArcGISFeatureLayerInfo.serviceSourceType)

  /**
   * The name of the field that specifies the subtype code.
   */
  public val subtypeField: String
    get() = coreArcGISFeatureLayerInfo.subtypeField

  /**
   * Whether the service can perform advanced queries.
   */
  public val supportsAdvancedQueries: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsAdvancedQueries

  /**
   * Whether the layer supports ownership-based access control for anonymous users.
   */
  public val supportsObacForAnonymousUsers: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsOBACForAnonymousUsers

  /**
   * Whether the service supports pagination.
   */
  public val supportsPagination: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsPagination

  /**
   * Whether the service supports returning a query extent.
   */
  public val supportsQueryExtent: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsQueryExtent

  /**
   * Whether the service supports the rollback on failure parameter.
   */
  public val supportsRollbackOnFailureParameter: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsRollbackOnFailureParameter

  /**
   * Whether the service supports statistics in queries.
   */
  public val supportsStatistics: Boolean
    get() = coreArcGISFeatureLayerInfo.supportsStatistics

  /**
   * The time information of the layer.
   */
  public val timeInfo: LayerTimeInfo
    get() = _timeInfo
      ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISFeatureLayerInfo.timeInfo)!!
        .also { _timeInfo = it }

  /**
   * The name of the type ID field.
   */
  public val typeIdFieldName: String
    get() = coreArcGISFeatureLayerInfo.typeIdFieldName

  /**
   * The URL of the layer; empty when not set.
   */
  public val url: String
    get() = coreArcGISFeatureLayerInfo.url ?: ""

  /**
   * The version of the layer.
   */
  public val version: String
    get() = coreArcGISFeatureLayerInfo.version

  /**
   * The default z value.
   */
  public val zDefault: Double
    get() = coreArcGISFeatureLayerInfo.zDefault

  /**
   * Whether z defaults are enabled.
   */
  public val zDefaultsEnabled: Boolean
    get() = coreArcGISFeatureLayerInfo.zDefaultsEnabled

  /**
   * Builds the public wrapper from a core object through the internal constructor. Code outside
   * the module cannot create this class directly.
   */
  internal object Factory : WrappingFactory<CoreArcGISFeatureLayerInfo, ArcGISFeatureLayerInfo>(::ArcGISFeatureLayerInfo)
}
