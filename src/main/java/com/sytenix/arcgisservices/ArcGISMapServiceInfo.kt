package com.sytenix.arcgisservices

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.MeasurementUnit
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.TileInfo

/**
 * Thin wrapper over the core object. Every getter reads from coreArcGISMapServiceInfo, and JSON
 * serialization is delegated to that same core object, so both views always reflect the same data.
 */
public class ArcGISMapServiceInfo internal constructor(
    internal val coreArcGISMapServiceInfo: CoreArcGISMapServiceInfo
) : JsonSerializable by JsonSerializableImpl(coreArcGISMapServiceInfo) {

    public companion object {
        /**
         * Creates a map service info from its JSON representation, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): ArcGISMapServiceInfo? =
            try {
                // Parsing and wrapping share one try block, so a failure in either step yields
                // null.
                Factory.convertToPublic(CoreArcGISMapServiceInfo.fromJSON(json))
            } catch (e: Throwable) {
                // Any Throwable, not only a parse error, becomes null, and callers cannot tell the
                // causes apart.
                null
            }
    }

    /**
     * Used by convertToPublic to build the public wrapper from a core object through the internal
     * constructor.
     */
    internal object Factory : WrappingFactory<CoreArcGISMapServiceInfo, ArcGISMapServiceInfo>(::ArcGISMapServiceInfo)

    /**
     * Attribution describes methods and resources for crediting the source of content.
     */
    public val attribution: String
        get() = coreArcGISMapServiceInfo.attribution

    /**
     * This is lateinit rather than nullable because capabilities is never null to callers. The !!
     * in the getter throws if the core converter returns null, and in that case nothing is cached.
     */
    private lateinit var _capabilities: MapServiceCapabilities

    /**
     * List of supported resources and operations returned by the REST API end point.
     */
    public val capabilities: MapServiceCapabilities
        get() = if (::_capabilities.isInitialized) _capabilities else MapServiceCapabilities.Factory
            .convertToPublic(coreArcGISMapServiceInfo.capabilities)!!
            .also { _capabilities = it }

    /**
     * Current version of ArcGIS Server.
     */
    public val currentVersion: String
        get() = coreArcGISMapServiceInfo.currentVersion

    /**
     * The full description of the map or layer, uploaded by the publisher and generally in HTML format.
     */
    public val description: String
        get() = coreArcGISMapServiceInfo.description

    /**
     * Caches the wrapped value after the first read. A null conversion result is not stored, so
     * when the core has no document info the conversion runs again on every read. The nullable
     * caches below follow the same rule.
     */
    private var _documentInfo: ServiceDocumentInfo? = null

    /**
     * Contains various metadata properties that a publisher may optionally specify,
     * such as the document's title, author or subject.
     */
    public val documentInfo: ServiceDocumentInfo?
        get() = _documentInfo ?: ServiceDocumentInfo.Factory
            .convertToPublic(coreArcGISMapServiceInfo.documentInfo)
            .also { _documentInfo = it }

    /**
     * Indicates whether the ExportTileCacheCompactV2 operation is allowed on this tile map service.
     * The result of this operation is a cache file of Esri tile package format.
     */
    public val exportTileCacheCompactV2Allowed: Boolean
        get() = coreArcGISMapServiceInfo.exportTileCacheCompactV2Allowed

    /**
     * Indicates whether the cached map service is configured to allow export tiles.
     */
    public val exportTilesAllowed: Boolean
        get() = coreArcGISMapServiceInfo.exportTilesAllowed

    /**
     * After the first non-null read, later reads return the same Envelope instance instead of
     * converting again.
     */
    private var _fullExtent: Envelope? = null

    /**
     * Full extent is defined as the maximum explorable extent of the map or layer.
     */
    public val fullExtent: Envelope?
        get() = _fullExtent ?: Envelope.Factory
            .convertToPublic(coreArcGISMapServiceInfo.fullExtent)
            .also { _fullExtent = it }

    /**
     * Indicates whether the cached map service has a single fused map cache.
     */
    public val hasSingleFusedMapCache: Boolean
        get() = coreArcGISMapServiceInfo.singleFusedMapCache

    /**
     * Same caching rule as fullExtent.
     */
    private var _initialExtent: Envelope? = null

    /**
     * Initial extent is defined as the default extent that a client uses to display a layer.
     */
    public val initialExtent: Envelope?
        get() = _initialExtent ?: Envelope.Factory
            .convertToPublic(coreArcGISMapServiceInfo.initialExtent)
            .also { _initialExtent = it }

    /**
     * Information about the layers in the map service, such as the layer id and name.
     */
    public val layerInfos: List<IdInfo>
        get() = coreArcGISMapServiceInfo.layerInfos.convertToPublic()

    /**
     * The name of the map service.
     */
    public val mapName: String
        get() = coreArcGISMapServiceInfo.mapName

    /**
     * Maximum number of tiles that can be exported, as imposed by the server.
     */
    public val maxExportTilesCount: Int
        get() = coreArcGISMapServiceInfo.maxExportTilesCount

    /**
     * Maximum image height of the map
     */
    public val maxImageHeight: Int
        get() = coreArcGISMapServiceInfo.maxImageHeight

    /**
     * Maximum image width of the map
     */
    public val maxImageWidth: Int
        get() = coreArcGISMapServiceInfo.maxImageWidth

    /**
     * The maximum number of records that will be returned by the server in a single query.
     */
    public val maxRecordCount: Int
        get() = coreArcGISMapServiceInfo.maxRecordCount

    /**
     * The maximum scale at which the layer definition is still valid,
     * or null if the service reports zero, a negative value or NaN.
     */
    public val maxScale: Double?
        get() = if (coreArcGISMapServiceInfo.maxScale.lte(0.0) ||
            coreArcGISMapServiceInfo.maxScale.isNaN()
        ) null else coreArcGISMapServiceInfo.maxScale

    /**
     * The minimum scale at which the layer definition is still valid,
     * or null if the service reports zero, a negative value or NaN.
     */
    public val minScale: Double?
        get() = if (coreArcGISMapServiceInfo.minScale.lte(0.0) ||
            coreArcGISMapServiceInfo.minScale.isNaN()
        ) null else coreArcGISMapServiceInfo.minScale

    /**
     * The description of the service as provided by the publisher.
     * This description may differ from description in that description can contain HTML.
     */
    public val serviceDescription: String
        get() = coreArcGISMapServiceInfo.serviceDescription

    /**
     * The original service type of the map service.
     */
    public val serviceSourceType: ServiceType
        get() = ServiceType.Factory.convertToPublic(coreArcGISMapServiceInfo.serviceSourceType)

    /**
     * Same caching rule as fullExtent. A null spatial reference is converted again on each read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Returns the default spatial reference of the map service.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: SpatialReference.Factory
            .convertToPublic(coreArcGISMapServiceInfo.spatialReference)
            .also { _spatialReference = it }

    /**
     * List of support image formats for export image.
     */
    public val supportedImageFormatTypes: List<String>
        get() = coreArcGISMapServiceInfo.supportedImageFormatTypes.convertToPublic()

    /**
     * Identifies whether the service supports dynamic layers.
     */
    public val supportsDynamicLayers: Boolean
        get() = coreArcGISMapServiceInfo.supportsDynamicLayers

    /**
     * Information about the tables in the map service, in the same format as [layerInfos].
     */
    public val tableInfos: List<IdInfo>
        get() = coreArcGISMapServiceInfo.tableInfos.convertToPublic()

    /**
     * Same caching rule as fullExtent.
     */
    private var _tileInfo: TileInfo? = null

    /**
     * Information about how the tiles in the tile-based basemap are constructed.
     */
    public val tileInfo: TileInfo?
        get() = _tileInfo ?: TileInfo.Factory
            .convertToPublic(coreArcGISMapServiceInfo.tileInfo)
            .also { _tileInfo = it }

    /**
     * A list of all the tile servers of the map service.
     */
    public val tileServers: List<String>
        get() = coreArcGISMapServiceInfo.tileServers.convertToPublic()

    /**
     * Same caching rule as fullExtent.
     */
    private var _timeInfo: ServiceTimeInfo? = null

    /**
     * Time information object containing time information for the map.
     */
    public val timeInfo: ServiceTimeInfo?
        get() = _timeInfo ?: ServiceTimeInfo.Factory
            .convertToPublic(coreArcGISMapServiceInfo.timeInfo)
            .also { _timeInfo = it }

    /**
     * Same caching rule as fullExtent.
     */
    private var _unit: MeasurementUnit? = null

    /**
     * Returns the system measurement unit, such as Meter, British Yard, US Survey Foot, etc.
     */
    public val unit: MeasurementUnit?
        get() = _unit ?: MeasurementUnit.Factory
            .convertToPublic(coreArcGISMapServiceInfo.unit)
            .also { _unit = it }

    /**
     * Built once from the core's unknownJSON on first read. Later reads return the same dictionary
     * instead of reading the core again.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any>

    /**
     * Typed as a read-only Map, although the backing field is a MutableDictionaryImpl.
     */
    internal val unknownJson: Map<String, Any>
        get() {
            // The isInitialized check is what makes the wrapper a one-time construction.
            if (::_unknownJson.isInitialized) return _unknownJson
            _unknownJson = MutableDictionaryImpl(coreArcGISMapServiceInfo.unknownJSON)
            return _unknownJson
        }

    /**
     * Returns the contents of the JSON that are not supported properties.
     *
     * These are JSON properties from the GET response from the REST endpoint
     * that were not recognized by the current version of the APIs.
     */
    internal val unsupportedJson: Map<String, Any>
        get() {
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            // Wraps the core's unsupportedJSON once. Later reads reuse this instance.
            _unsupportedJson = MutableDictionaryImpl(coreArcGISMapServiceInfo.unsupportedJSON)
            return _unsupportedJson
        }

    /**
     * Declaring this after its getter is fine, because isInitialized is evaluated at read time,
     * not when the object is constructed.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any>

    /**
     * The REST URL location of this service.
     */
    public val url: String?
        get() = coreArcGISMapServiceInfo.url
}
