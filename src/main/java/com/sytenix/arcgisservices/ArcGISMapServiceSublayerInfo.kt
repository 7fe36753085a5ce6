package com.sytenix.arcgisservices

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.arcade.ArcadeExpression
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.GeometryType
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl


/** Information about an ArcGIS map service sublayer resource.
 *
 * <div class="note">ArcGIS map service sublayer resources provide metadata about a sublayer.</div> */
class ArcGISMapServiceSublayerInfo(
    internal val coreArcGISMapServiceSublayerInfo: CoreArcGISMapServiceSublayerInfo
) : JsonSerializable {
    /** The manufacturer of the ArcGIS map service sublayer. */
    val attribution: String
        get() {
            return coreArcGISMapServiceSublayerInfo.attribution
        }

    /** Whether it possible to change the layer. */
    val canModifyLayer: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.canModifyLayer
        }

    /** Whether the scalability of the ArcGIS map service sublayer is dependent on the extent. */
    val canScaleSymbols: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.canScaleSymbols
        }

    private var _capabilities: MapServiceCapabilities? = null

    /** The settings for the ArcGIS map service sublayer. */
    val capabilities: MapServiceCapabilities
        get() {
            // The conversion is cached after the first read. The !! makes this getter throw
            // NullPointerException if the core value converts to null, so the property type can
            // stay non-null.
            return _capabilities ?: MapServiceCapabilities.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.capabilities
            )!!.also { _capabilities = it }
        }

    private var _defaultSubtypeCode: Any? = null

    /** The default subtype code associated with the sublayer of the ArcGIS map service (or null). */
    val defaultSubtypeCode: Any?
        get() {
            // A null result is never cached, because ?: falls through whenever the backing field
            // holds null. A sublayer without a default subtype code therefore converts the core
            // value again on every read.
            return _defaultSubtypeCode ?: coreArcGISMapServiceSublayerInfo.defaultSubtypeCode?.convertToPublic<Any?>()
                .also { _defaultSubtypeCode = it }
        }

    /** Whether the layer is visible by default. */
    val defaultVisibility: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.defaultVisibility
        }

    /** The definition expression used to define a subset of features to display. */
    val definitionExpression: String
        get() {
            return coreArcGISMapServiceSublayerInfo.definitionExpression
        }

    /** A detailed description of the ArcGIS map service sublayer. */
    val description: String
        get() {
            return coreArcGISMapServiceSublayerInfo.description
        }

    private var _displayFieldExpression: ArcadeExpression? = null

    /** The display field expression. */
    val displayFieldExpression: ArcadeExpression?
        get() {
            // Cached only after a non-null conversion. When the factory returns null, the backing
            // field stays null and every read calls the factory again. The other nullable cached
            // properties below behave the same way.
            return _displayFieldExpression ?: ArcadeExpression.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.displayFieldExpression
            ).also { _displayFieldExpression = it }
        }

    /** The name of the field that the layer uses to express feature labels. */
    val displayFieldName: String
        get() {
            return coreArcGISMapServiceSublayerInfo.displayFieldName
        }

    private var _drawingInfo: DrawingInfo? = null

    /** The drawing information for the ArcGIS map service sublayer. */
    val drawingInfo: DrawingInfo?
        get() {
            return _drawingInfo ?: DrawingInfo.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.drawingInfo
            ).also { _drawingInfo = it }
        }

    /** The effective maximum scale of the ArcGIS map service sublayer. */
    val effectiveMaxScale: Double?
        get() {
            // A scale of zero or less, or NaN, is reported as null. For example 0.0, -1.0 and NaN
            // give null, while 1000000.0 is returned unchanged.
            return if (!coreArcGISMapServiceSublayerInfo.effectiveMaxScale
                    .lte(0.0) && !coreArcGISMapServiceSublayerInfo.effectiveMaxScale.isNaN()
            ) {
                coreArcGISMapServiceSublayerInfo.effectiveMaxScale
            } else null

        }

    /** The effective minimum scale of the ArcGIS map service sublayer. */
    val effectiveMinScale: Double?
        get() {
            // Same rule as effectiveMaxScale: values of zero or less, and NaN, become null.
            return if (!coreArcGISMapServiceSublayerInfo.effectiveMinScale
                    .lte(0.0) && !coreArcGISMapServiceSublayerInfo.effectiveMinScale.isNaN()
            ) {
                coreArcGISMapServiceSublayerInfo.effectiveMinScale
            } else null

        }

    private var _extent: Envelope? = null

    /** The initial extent of the ArcGIS map service sublayer. */
    val extent: Envelope?
        get() {
            return _extent ?: Envelope.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.extent
            ).also { _extent = it }
        }

    /** A list of feature subtypes. */
    val featureSubtypes: List<FeatureSubtype>
        get() {
            // This class keeps no cache here, so each read converts the core collection again. The
            // same holds for fields, featureTypes, relationshipInfos and sublayerInfos.
            return coreArcGISMapServiceSublayerInfo.featureSubtypes.convertToPublic()
        }

    /** A list of the feature types defining the different user-defined subtypes. */
    val featureTypes: List<FeatureType>
        get() {
            return coreArcGISMapServiceSublayerInfo.featureTypes.convertToPublic()
        }

    /**
     * Returns the field with the given [fieldName].
     *
     * @param fieldName name of the field to be found
     */
    fun getField(fieldName: String): Field? {
        // Each call queries the core object by name, and nothing is cached. The nullable return
        // means callers must handle a name with no field.
        return Field.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.getField(fieldName))
    }

    /** A list of fields for the service. */
    val fields: List<Field>
        get() {
            return coreArcGISMapServiceSublayerInfo.fields.convertToPublic()
        }

    /** The type of supported geometry shapes. */
    val geometryType: GeometryType
        get() {
            return GeometryType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.geometryType)!!
        }

    /** Whether there are attachments associated with features in this sublayer. */
    val hasAttachments: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.hasAttachments
        }

    /** Whether the layer has labels that can be displayed. */
    val hasLabels: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.hasLabels
        }

    /** Whether the ArcGIS map service sublayer contains M values. */
    val hasM: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.hasM
        }

    /** Whether the ArcGIS map service sublayer contains Z values. */
    val hasZ: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.hasZ
        }

    /** The maximum number of records that can be exported or displayed at one time. */
    val maxRecordCount: Long
        get() {
            return coreArcGISMapServiceSublayerInfo.maxRecordCount
        }

    /** The maximum scale that the ArcGIS map service sublayer is scaled to. */
    val maxScale: Double?
        get() {
            // Same null mapping as the effective scales: 0.0, negatives and NaN give null, and
            // 24000.0 is returned as is.
            return if (!coreArcGISMapServiceSublayerInfo.maxScale.lte(0.0) && !coreArcGISMapServiceSublayerInfo.maxScale.isNaN()
            ) {
                coreArcGISMapServiceSublayerInfo.maxScale
            } else null

        }

    /** The minimum scale that the ArcGIS map service sublayer is scaled to. */
    val minScale: Double?
        get() {
            // Zero or less, and NaN, give null. Any positive value passes through.
            return if (!coreArcGISMapServiceSublayerInfo.minScale.lte(0.0) && !coreArcGISMapServiceSublayerInfo.minScale.isNaN()
            ) {
                coreArcGISMapServiceSublayerInfo.minScale
            } else null

        }

    private var _ownershipBasedAccessControl: OwnershipBasedAccessControlInfo? = null

    /** The ownership based access control information for the ArcGIS map service. */
    val ownershipBasedAccessControl: OwnershipBasedAccessControlInfo?
        get() {
            return _ownershipBasedAccessControl ?: OwnershipBasedAccessControlInfo.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.ownershipBasedAccessControl
            ).also { _ownershipBasedAccessControl = it }
        }

    private var _parentLayerInfo: IdInfo? = null

    /** The parent layer information of the ArcGIS map service sublayer. */
    val parentLayerInfo: IdInfo?
        get() {
            return _parentLayerInfo ?: IdInfo.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.parentLayerInfo
            ).also { _parentLayerInfo = it }
        }

    /** A list of relationship information for the ArcGIS map service sublayer. */
    val relationshipInfos: List<RelationshipInfo>
        get() {
            return coreArcGISMapServiceSublayerInfo.relationshipInfos.convertToPublic()
        }

    /** The feature layer Id of the ArcGIS map service sublayer. */
    val serviceLayerId: Long
        get() {
            return coreArcGISMapServiceSublayerInfo.serviceLayerId
        }

    /** The name of the feature layer in the ArcGIS map service sublayer. */
    val serviceLayerName: String
        get() {
            return coreArcGISMapServiceSublayerInfo.serviceLayerName
        }

    /** The list of ID descriptors for the sublayers of the ArcGIS map service sublayer. */
    val sublayerInfos: List<IdInfo>
        get() {
            return coreArcGISMapServiceSublayerInfo.sublayerInfos.convertToPublic()
        }

    /** The type of sublayer for the ArcGIS map service sublayer. */
    val sublayerType: ArcGISMapServiceSublayerType?
        get() {
            // Nullable because the enum factory reports an error and returns null for a core value
            // it has no mapping for.
            return ArcGISMapServiceSublayerType.Factory.convertToPublic(coreArcGISMapServiceSublayerInfo.sublayerType)
        }

    /** The subtype field in the ArcGIS map service sublayer. */
    val subtypeField: String
        get() {
            return coreArcGISMapServiceSublayerInfo.subtypeField
        }

    /** Whether the ArcGIS map service sublayer supports advanced queries. */
    val supportsAdvancedQueries: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.supportsAdvancedQueries
        }

    /** Whether the ArcGIS map service sublayer supports statistics. */
    val supportsStatistics: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.supportsStatistics
        }

    private var _timeInfo: LayerTimeInfo? = null

    /** The time information of the ArcGIS map service sublayer. */
    val timeInfo: LayerTimeInfo?
        get() {
            return _timeInfo ?: LayerTimeInfo.Factory.convertToPublic(
                coreArcGISMapServiceSublayerInfo.timeInfo
            ).also { _timeInfo = it }
        }

    /** The name of the field that contains the type ID for a given feature. */
    val typeIdFieldName: String
        get() {
            return coreArcGISMapServiceSublayerInfo.typeIdFieldName
        }

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted once, after which the same map instance is returned on every read.
            return _unknownJson ?: coreArcGISMapServiceSublayerInfo.unknownJSON.convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unknownJson = it }
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /** Json data sent back to the developer for unsupported downstream native API. */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once and then reused, like unknownJson.
            return _unsupportedJson ?: coreArcGISMapServiceSublayerInfo.unsupportedJSON.convertToPublic<String, Any>(JsonNullElementConverter())
                .also { _unsupportedJson = it }
        }

    /** The URL of the ArcGIS map service sublayer. */
    val url: String?
        get() {
            return coreArcGISMapServiceSublayerInfo.url
        }

    /** Whether the descriptive Query parameters are used internally. */
    val useStandardizedQueries: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.useStandardizedQueries
        }

    /** The version of the ArcGIS map service sublayer. */
    val version: String
        get() {
            return coreArcGISMapServiceSublayerInfo.version
        }

    /**
     * Whether the layer based on this sublayer is versioned.
     */
    val isDataVersioned: Boolean
        get() {
            return coreArcGISMapServiceSublayerInfo.isDataVersioned
        }

    /** A JSON representation of the ArcGISMapServiceSublayerInfo. */
    override fun toJson(): String {
        // Delegates to the core object, so none of the public wrappers cached in this class take
        // part in the output.
        return jsonSerializableImpl.toJson()
    }

    /**
     * Property initializers run during construction, so this exists before toJson can be called,
     * even though it is declared below it.
     */
    private val jsonSerializableImpl = JsonSerializableImpl(coreArcGISMapServiceSublayerInfo)

    /**
     * Builds wrappers through the primary constructor. fromJsonOrNull also wraps its result
     * through this factory.
     */
    internal object Factory :
        WrappingFactory<CoreArcGISMapServiceSublayerInfo, ArcGISMapServiceSublayerInfo>(::ArcGISMapServiceSublayerInfo)

    companion object {
        /** Returns a [ArcGISMapServiceSublayerInfo] object from the provided [json] String, otherwise null. */
        fun fromJsonOrNull(json: String): ArcGISMapServiceSublayerInfo? {
            return try {
                // Any Throwable from parsing or wrapping, Errors included, is caught and turned
                // into null. The cause is not kept.
                Factory.convertToPublic(CoreArcGISMapServiceSublayerInfo.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }
}
