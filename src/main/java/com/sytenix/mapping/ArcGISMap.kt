package com.sytenix.mapping

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.collections.JsonNullElementConverter

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreMap
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.location.IndoorPositioningDefinition
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork

import java.util.concurrent.CancellationException

import unnamed.toPublicList

/**
 * A map contains a collection of [layers][Layer] that you can display in a [MapView] or [SceneView].
 * These layers can include different types of data, such as
 * [basemap layers][BasemapLayer] that can be shown without displaying other data
 * underneath, or [operational (data) layers][OperationalLayer] that display data
 * for a specific theme. The map has a [basemap] which is always drawn beneath
 * the operational layers.
 */
public class ArcGISMap internal constructor(internal val coreMap: CoreMap, addToCache: Boolean) :
    GeoModel(coreMap), JsonSerializable by JsonSerializableImpl(coreMap) {

    /**
     * Constructors pass true so that the core map resolves back to this wrapper through Factory.
     * Factory creates wrappers with whatever flag it is given.
     */
    init {
        if (addToCache) {
            // cache the com.sytenix.mapping.ArcGISMap against its core counterpart
            Factory.cache(coreMap, this)
        }
    }

    /**
     * Defines the background color of the map. If this is set, then the automatic background
     * color of the projection engine is overridden, and the specified color will be used as
     * the background.
     */
    public var backgroundColor: com.sytenix.Color?
        get() = com.sytenix.Color.Factory.convertToPublic(coreMap.getBackgroundColor())
        set(value) {
            coreMap.setBackgroundColor(value?.coreColor)
        }

    private var _indoorPositioningDefinition: IndoorPositioningDefinition? = null

    /**
     * Provides access to this map's indoor positioning definition.
     *
     * If the indoor positioning definition is set to a non-null `IndoorPositioningDefinition`,
     * the location data source uses the indoor positioning definition in preference to any
     * surface positioning system sources (typically GPS and Wi-Fi).
     *
     * @see IndoorPositioningDefinition
     *
     */
    public val indoorPositioningDefinition: IndoorPositioningDefinition?
        get() {
            // The first read converts the core value and keeps it, so later reads return the same
            // instance. A map without a definition reads null, and the next read asks the core again.
            return _indoorPositioningDefinition ?: IndoorPositioningDefinition.Factory.convertToPublic(
                coreMap.getIndoorPositioningDefinition()
            ).also {
                _indoorPositioningDefinition = it
            }
        }

    private var _maxExtent: com.sytenix.geometry.Envelope? = null

    /**
     * Defines the geographic bounds of the [ArcGISMap]. Layers outside these bounds are not loaded.
     */
    public var maxExtent: com.sytenix.geometry.Envelope?
        get() = _maxExtent ?: com.sytenix.geometry.Envelope.Factory.convertToPublic(coreMap.getMaxExtent())
            .also { envelope -> _maxExtent = envelope }
        set(value) {
            // The cache is set before the core value, so the getter returns the exact instance
            // passed in. Setting null clears the cache, and the next read converts the core value
            // again.
            _maxExtent = value
            coreMap.setMaxExtent(value?.coreEnvelope)
        }

    /**
     * Defines the maximum scale to which the map can be zoomed in or, equivalently, the most
     * zoomed-in that the map can be displayed. The default value of null (which is
     * serialized as 0) indicates that no limit is set.
     */
    public var maxScale: Double?
        get() = if (!coreMap.getMaxScale().lte(0.0) && !coreMap.getMaxScale().isNaN()) {
            coreMap.getMaxScale()
        } else null
        set(value) {
            // Null, NaN and negative input are all stored as 0.0, which the getter reads back as
            // null. For example, setting -5.0 or 0.0 makes maxScale read as null.
            coreMap.setMaxScale(value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0)
        }

    /**
     * Defines the minimum scale to which the map can be zoomed out or, equivalently, the most
     * zoomed-out that the map can be displayed. The default value of null (which is
     * serialized as 0) indicates that no limit is set.
     */
    public var minScale: Double?
        get() = if (!coreMap.getMinScale().lte(0.0) && !coreMap.getMinScale().isNaN()) {
            coreMap.getMinScale()
        } else null
        set(value) {
            // Null, NaN and negative input are all stored as 0.0, which reads back as null.
            coreMap.setMinScale(value?.takeIf { !it.isNaN() && it >= 0.0 } ?: 0.0)
        }

    /**
     * Returns a list of [UtilityNamedTraceConfiguration] retrieved from the [UtilityNetwork].
     * A cancellation of the call is rethrown rather than returned as a failure.
     *
     * @param utilityNetwork the utility network
     */
    public suspend fun getNamedTraceConfigurationsFromUtilityNetwork(utilityNetwork: UtilityNetwork): Result<List<UtilityNamedTraceConfiguration>> =
        runCatching {
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(
                coreMap.getNamedTraceConfigurationsFromUtilityNetworkAsync(utilityNetwork.coreUtilityNetwork)
            ) as CoreTaskWrapper
            // The awaited element is converted to a public list and cast to the declared element
            // type.
            taskWrapper.await { element: CoreElement -> element.toPublicList<UtilityNamedTraceConfiguration>() } as List<UtilityNamedTraceConfiguration>
        }.onFailure {
            // A cancellation is rethrown so the calling coroutine is cancelled. Every other
            // exception stays inside the returned Result.
            if (it is CancellationException) throw it
        }

    private var _offlineSettings: OfflineSettings? = null

    /**
     * Provides access to this map's offline settings.
     */
    public val offlineSettings: OfflineSettings
        get() {
            // The first read converts the core value and keeps it, so later reads return the same
            // instance.
            return _offlineSettings ?: OfflineSettings.Factory.convertToPublic(
                coreMap.getOfflineSettings(),
            )!!.also { offlineSettings ->
                _offlineSettings = offlineSettings
            }
        }

    /**
     * The scale that is used for mapping feature symbol sizes to real-world ground sizes.
     *
     * When the scale used for computing symbols (mapped by referenceScale) matches
     * the current view scale, then an on-screen symbol that is size X will be size X on
     * the ground in the real world. Scaling changes as the view scale changes, but
     * anchors around this fixed scale. View scales greater than this scale will make the
     * symbol larger, while view scales smaller than this scale will make the symbol
     * smaller.
     *
     * A scale value of 0 (the default) indicates that no reference scale is
     * defined and cause symbols to be drawn with a field of constant screen-size units.
     */
    public var referenceScale: Double
        get() = coreMap.getReferenceScale()
        set(value) {
            coreMap.setReferenceScale(value)
        }

    /**
     * The source type for the map.
     */
    internal val sourceType: MapSourceType
        get() = MapSourceType.Factory.convertToPublic(coreMap.getSourceType())

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A collection of the unknown json properties inside the ArcGISMap json that were not parsed during the load
     * operation. The objects inside `unknownJson` may be of any supported JSON type: dictionary
     * `(<String, *>)`, array [MutableList<Any?>], String, or Number (long, int, float, double, etc.).
     */
    public val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: run {
            // This is converted once on first read and the same map is returned afterwards.
            val map = coreMap.getUnknownJSON()
            map.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unknownJson = it }
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * A collection of the json properties inside the ArcGISMap json that were not parsed during the load operation
     * because the current ArcGIS Maps SDK does not support the required JSON format. The objects inside
     * `unsupportedJson` may be of any supported JSON type: dictionary `(<String, *>)`,
     * array [MutableList<Any?>], String, or Number (long, int, float, double, etc.).
     */
    public val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: run {
            // This is converted once on first read and the same map is returned afterwards.
            val map = coreMap.getUnsupportedJSON()
            map.convertToPublic<String, Any?>(JsonNullElementConverter()).also { _unsupportedJson = it }
        }

    /**
     * The URI is the address of the map in a `file`, `http`, or `https` scheme.
     */
    public val uri: String
        get() = coreMap.getURI()

    private var _utilityNetworks: MutableListImpl<UtilityNetwork>? = null

    /**
     * A list of utility networks for the map.
     */
    public val utilityNetworks: List<UtilityNetwork>
        get() = _utilityNetworks ?: run {
            // This is converted once on first read and the same list is returned afterwards.
            val utilityNetworks = coreMap.getUtilityNetworks().convertToPublic<UtilityNetwork>()
            _utilityNetworks = utilityNetworks
            utilityNetworks
        }

    /**
     * Saves the map to its associated [item] in the portal.
     *
     * The [item] must be a [PortalItem]. The map is loaded first if it is not loaded yet.
     * If  `canSaveWithoutForce` returns `false`, the platform cannot save the map
     * without forcing the map to be written in a version the platform supports.
     * Set `forceSaveToSupportedVersion` to `true` to force the platform to save the map.
     *
     * @param forceSaveToSupportedVersion boolean, if `true` the map is saved even if it contains data
     * that cannot be saved, and that data is removed.
     * See `canSaveWithoutForce` for more information.
     * @return a [Result]
     *
     */
    public suspend fun save(forceSaveToSupportedVersion: Boolean): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {
            // save works only on a map whose item is a PortalItem. A map with any other item, or
            // with none, fails here before loading.
            checkNotNull(item) { "This ArcGISMap.item property must not be null." }
            check(item is PortalItem) {
                "This ArcGISMap.item property must be of type PortalITem."
            }

            // The map is loaded first because canSaveWithoutForce can throw on a map that is not
            // loaded.
            if (loadStatus.value != LoadStatus.Loaded) {
                load().getOrThrow()
            }
            // This throws IllegalArgumentException unless forcing was requested or the loaded map
            // can be saved as it is.
            require(forceSaveToSupportedVersion || canSaveWithoutForce()) {
                "Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion."
            }

            // item is a mutable property, so the checks above do not smart-cast it and it is
            // checked again here.
            val portalItem = item as PortalItem?

            checkNotNull(portalItem) { "This ArcGISMap.item property must not be null." }

            // Keywords and extent are written to the item before updateItemProperties, so both are
            // included in that update.
            updateKeywordsForUtilityNetworks(portalItem)
            setItemExtentToMaxExtent(portalItem)
            portalItem.updateItemProperties().getOrThrow()
        }

    /**
     * Saves the map as a new web map portal item in the given portal's folder.
     *
     * The map and the portal are loaded first if they are not loaded yet. The portal
     * must not be loaded anonymously.
     *
     * @param portal the [Portal] to save map's [PortalItem]
     * @param folder the [PortalFolder] to save the map's [PortalItem] into
     * @param title the title of the map's [PortalItem]
     * @param description the description of the map's [PortalItem]
     * @param tags the tags of the map's [PortalItem]
     * @param thumbnail the [thumbnail][PortalItem.getThumbnail] of the map's [PortalItem]
     * @param forceSaveToSupportedVersion boolean, if `true` the map is saved even if it contains data
     * that cannot be saved, and that data is removed.
     * See `canSaveWithoutForce` for more information.
     * @return a `Result<Unit>` that succeeds if the save succeeds or holds an error if it fails
     *
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String,
        description: String?,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?,
        forceSaveToSupportedVersion: Boolean
    ): Result<Unit> =
        ArcGISEnvironment.license.runIfEditingAllowed {

            if (loadStatus.value != LoadStatus.Loaded) {
                load().getOrThrow()
            }
            require(forceSaveToSupportedVersion || canSaveWithoutForce()) {
                "Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion."
            }

            // The portal must be loaded before portal.user can tell an anonymous portal from a
            // signed-in one.
            if (portal.loadStatus.value != LoadStatus.Loaded) {
                portal.load().getOrThrow()
            }

            checkNotNull(portal.user) { "Map cannot be saved to a portal that is loaded anonymously" }

            val portalItem = PortalItem(portal, PortalItemType.WebMap).apply {
                this.title = title
                this.description = description ?: ""
                this.tags.addAll(tags)
                setThumbnail(thumbnail)
                this.folderId = folder?.folderId
                setThumbnail(thumbnail)
            }

            // The extent and keywords are set before the item is added, so both are sent with it.
            setItemExtentToMaxExtent(portalItem)
            updateKeywordsForUtilityNetworks(portalItem)
            // The JSON is taken after the map is loaded and checked above, so it reflects the
            // loaded state.
            val mapItemContentParameters = PortalItemContentParameters.json(toJson())

            val user = checkNotNull(portal.user) { "Map cannot be saved to a portal that is loaded anonymously" }

            val result = user.addPortalItem(portalItem, mapItemContentParameters, folder)
            // update the item
            item = portalItem
            result.getOrThrow()
        }

    /**
     * Operational layers and tables contribute to this extent. A layer or table whose extent is
     * null, or cannot be projected to WGS84, is skipped, and with none the envelope comes out empty.
     */
    private val extent: com.sytenix.geometry.Envelope
        get() {
            val envelopeBuilder = com.sytenix.geometry.EnvelopeBuilder(com.sytenix.geometry.SpatialReference.wgs84())

            // Add extents from each operational layer.
            operationalLayers.mapNotNull { layer ->
                layer.fullExtent?.let { com.sytenix.geometry.GeometryEngine.projectOrNull(it, com.sytenix.geometry.SpatialReference.wgs84()) }
            }.forEach { extent ->
                envelopeBuilder.union(extent)
            }

            // Add extents from each table.
            tables.mapNotNull { table ->
                table.extent?.let { com.sytenix.geometry.GeometryEngine.projectOrNull(it, com.sytenix.geometry.SpatialReference.wgs84()) }
            }.forEach { extent ->
                envelopeBuilder.union(extent)
            }

            return envelopeBuilder.toGeometry()
        }

    private fun updateKeywordsForUtilityNetworks(portalItem: PortalItem) {
        // The keyword is added only when it is absent, so it never appears twice. It is removed
        // once the map has no utility networks.
        if (utilityNetworks.isNotEmpty() && !portalItem.typeKeywords.contains("UtilityNetwork")) {
            portalItem.typeKeywords.add("UtilityNetwork")
        } else if (utilityNetworks.isEmpty() && portalItem.typeKeywords.contains("UtilityNetwork")) {
            portalItem.typeKeywords.remove("UtilityNetwork")
        }
    }

    /**
     * Sets an extent on the map item as the maximum extent of the map in the WGS84 spatial reference.
     */
    private fun setItemExtentToMaxExtent(item: Item) {
        // The extent is normalized across the central meridian before it is used as the item's
        // extent.
        val maxDataExtent =
            (com.sytenix.geometry.GeometryEngine.normalizeCentralMeridian(extent) as com.sytenix.geometry.Envelope)
        // An empty extent leaves the item's existing extent unchanged.
        if (!maxDataExtent.isEmpty) {
            item.extent = maxDataExtent
        }
    }

    /**
     * Returns `true` if the map can be saved without forcing the map to be written in a
     * version the platform supports.
     *
     * The map's source type is checked to make sure it can be saved to a `PortalItem`.
     * The types of layers in the map are checked to make sure they are supported by
     * the platform. This attempts to load local data, but does not load web data, which means
     * that it tries to load portal items, but does not load service layers. This also checks
     * each local feature table for unsupported field alias and field name JSON formats.
     *
     * This can throw an exception if the map is not loaded.
     *
     * @seeAlso save
     * @return Boolean
     */
    internal fun canSaveWithoutForce(): Boolean {
        // This can throw if the map is not loaded, which is why both save paths load the map
        // first.
        return coreMap.canSaveWithoutForce()
    }

    /**
     * Returns a deep copy of the map with its current state. The map clone can
     * be saved as a PortalItem in the PortalUser content. If the map has a
     * Portal Item associated with it, this will not be cloned with the map.
     */
    override fun clone(): ArcGISMap {
        // The !! throws NullPointerException if the conversion yields null.
        return Factory.convertToPublic(coreMap.clone() as CoreMap)!!
    }

    public companion object {
        /**
         * Creates a map instance from a map JSON string which represents a web map.
         *
         * @param json the map JSON string
         * @return a map object, or `null` if the JSON cannot be read
         */
        public fun fromJsonOrNull(json: String): ArcGISMap? {
            // Any exception from parsing or wrapping is turned into a null result.
            return runCatching {
                Factory.convertToPublic(CoreMap.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * Creates a map with the given [basemapStyle].
     */
    public constructor(basemapStyle: BasemapStyle) : this(CoreMap(basemapStyle.coreBasemapStyle), addToCache = true)

    /**
     * Creates a map with the given [basemap].
     */
    public constructor(basemap: Basemap) : this(CoreMap(basemap.coreBasemap), addToCache = true)

    /**
     * Creates a map instance from the given [item].
     */
    public constructor(item: Item) : this(CoreMap(item.coreItem), addToCache = true) {
        // The caller's Item instance is kept as the map's item.
        _item = item
    }

    /**
     * Creates a map instance from the given [uri].
     */
    public constructor(uri: String) : this(CoreMap(uri), addToCache = true)

    /**
     * Creates an empty map instance, optionally using the given [spatialReference].
     */
    public constructor(spatialReference: SpatialReference? = null) : this(
        CoreMap(spatialReference?.coreSpatialReference),
        addToCache = true
    ) {
        // The caller's SpatialReference instance is kept, and it may be null.
        _spatialReference = spatialReference
    }

    internal object Factory : WrapperCachingFactory<CoreMap, ArcGISMap>(
        { core: CoreMap, addToCache: Boolean -> ArcGISMap(core, addToCache) }
    )
}
