package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import java.util.concurrent.CancellationException

/**
 * A layer that displays data from an ArcGIS map image service.
 */
public class ArcGISMapImageLayer
internal constructor(
    internal val coreArcGISMapImageLayer: CoreArcGISMapImageLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreArcGISMapImageLayer),
    Refreshable by RefreshableImpl(coreArcGISMapImageLayer),
    TimeAware by TimeAwareImpl(coreArcGISMapImageLayer) {

    /**
     * Returns an ArcGISMapImageLayer object made from the url.
     *
     * @param url url of the map image layer.
     */
    public constructor(url: String) : this(
        coreArcGISMapImageLayer = CoreArcGISMapImageLayer(url),
        addToCache = true
    )

    /**
     * Creates an ArcGISMapImageLayer from a portal [item].
     */
    public constructor(item: Item) : this(
        coreArcGISMapImageLayer = CoreArcGISMapImageLayer(item.coreItem),
        addToCache = true
    ) {
        // Keeps the Item the caller passed, set once the core layer exists.
        _item = item
    }

    public override fun clone(): ArcGISMapImageLayer {
        // The core clone is cast to the map image type and wrapped through Factory; the !! throws
        // if wrapping yields null.
        return Factory.convertToPublic(coreArcGISMapImageLayer.clone() as CoreArcGISMapImageLayer)!!
    }

    /**
     * Geodatabase version of the map image layer.
     */
    public var geodatabaseVersion: String
        get() = coreArcGISMapImageLayer.geodatabaseVersion
        set(value) {
            coreArcGISMapImageLayer.geodatabaseVersion = value
        }

    /**
     * The image format to use for map service exports.
     */
    public var imageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreArcGISMapImageLayer.imageFormat)!!
        set(value) {
            coreArcGISMapImageLayer.imageFormat = value.coreMapServiceImageFormat
        }

    private var _mapImageSublayers: MutableListImpl<ArcGISMapImageSublayer>? = null

    /**
     * The image sublayers of this layer, converted once and then reused.
     */
    public val mapImageSublayers: List<ArcGISMapImageSublayer>
        get() = when (_mapImageSublayers) {
            // The first read converts the core sublayer list and stores it; every later read
            // returns that same list object.
            null -> {
                coreArcGISMapImageLayer.mapImageSublayers.convertToPublic<ArcGISMapImageSublayer>().also {
                    _mapImageSublayers = it
                }
            }
            else -> _mapImageSublayers!!
        }

    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * The map service information, or null if it is not available.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() {
            // Only a non-null result is kept; while the core has no service info, each read asks
            // it again.
            if (_mapServiceInfo == null) {
                _mapServiceInfo =
                    ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISMapImageLayer.mapServiceInfo)
            }
            return _mapServiceInfo
        }

    /**
     * The tables referenced by this layer.
     */
    public val tables: List<ServiceFeatureTable>
        get() = coreArcGISMapImageLayer.tables.convertToPublic()

    /**
     * URL to the ArcGIS map image service.
     */
    public val url: String?
        get() = coreArcGISMapImageLayer.uri

    /**
     * Asynchronously loads the tables and layers of this layer.
     */
    public suspend fun loadTablesAndLayers(): Result<Unit> {
        // Errors are returned in the Result, except CancellationException, which is rethrown so
        // coroutine cancellation still reaches the caller.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreArcGISMapImageLayer.loadTablesAndLayers())!!.await<Unit>()
        }.onFailure { error -> if (error is CancellationException) throw error }
    }

    /**
     * Resets the sublayers to their defaults.
     */
    public fun resetSublayers() {
        coreArcGISMapImageLayer.resetSublayers()
    }

    internal companion object {
        /**
         * Creates an [ArcGISMapImageLayer] from a JSON [String].
         *
         * Returns `null` if [json] could not be parsed as [ArcGISMapImageLayer]
         */
        internal fun fromJsonOrNull(json: String): ArcGISMapImageLayer? {
            // Any exception from parsing or wrapping turns into null instead of propagating.
            return runCatching { Factory.convertToPublic(CoreArcGISMapImageLayer.fromJSON(json)) }.getOrNull()
        }
    }

    public object Factory : WrapperCachingFactory<CoreArcGISMapImageLayer, ArcGISMapImageLayer>(
        ::ArcGISMapImageLayer
    )

    init {
        /**
         * Both public constructors pass addToCache as true, so layers made from a URL or an Item
         * are registered with Factory.
         */
        if (addToCache) {
            Factory.cache(coreArcGISMapImageLayer, this)
        }
    }
}
