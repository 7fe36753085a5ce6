package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import kotlinx.coroutines.flow.StateFlow

/**
 * A layer made up of tiled images.
 */
public class ArcGISTiledLayer
// construct from a CoreArcGISTiledLayer
internal constructor(internal val coreArcGISTiledLayer: CoreArcGISTiledLayer, addToCache: Boolean) : ImageTiledLayer(coreArcGISTiledLayer),
    ApiKeyResource by ApiKeyResourceImpl(coreArcGISTiledLayer),
    Refreshable by RefreshableImpl(coreArcGISTiledLayer) {

    // The public constructors pass true so the new wrapper is recorded in the factory cache for
    // its core layer. Later conversions of that core object can then find this instance.
    init {
        if (addToCache) {
            Factory.cache(coreArcGISTiledLayer, this)
        }
    }

    public constructor(item: Item) : this(CoreArcGISTiledLayer(item.coreItem), addToCache = true) {
        // Keeps the caller's Item instead of wrapping the core item again.
        _item = item
    }

    /**
     * Creates an [ArcGISTiledLayer] with the given [tileCache].
     */
    public constructor(tileCache: TileCache) : this(CoreArcGISTiledLayer(tileCache.coreTileCache), addToCache = true) {
        // Seeding the backing field makes tileCache return the instance passed in, not a fresh
        // conversion.
        _tileCache = tileCache
    }

    /**
     * Creates an [ArcGISTiledLayer] from given URI [uri].
     */
    public constructor(uri: String) : this(CoreArcGISTiledLayer(uri), addToCache = true)

    /** The [ArcGISMapServiceInfo] of the connection. */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() = _mapServiceInfo
            ?: ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISTiledLayer.mapServiceInfo)
                .also { _mapServiceInfo = it }

    /** The associated [TileCache], if it exists. */
    public val tileCache: TileCache?
        get() = _tileCache ?: TileCache.Factory
            .convertToPublic(coreArcGISTiledLayer.tileCache)
            .also { _tileCache = it }

    /** The sub layers of the layer. */
    public val tiledSublayers: StateFlow<List<ArcGISTiledSublayer>>
        get() {
            // The flow is built once, so every collector observes the same list flow.
            if (::_tiledSublayers.isInitialized) return _tiledSublayers
            return ObservableListFlow<ArcGISTiledSublayer>(
                coreArcGISTiledLayer.tiledSublayers!!
            ).also {
                _tiledSublayers = it
            }
        }

    /** The URI for the tiled layer. */
    public val uri: String? get() = coreArcGISTiledLayer.uri

    override fun clone(): ArcGISTiledLayer {
        // Clone creates a new core layer, so the factory builds and caches a separate wrapper for
        // the copy.
        return Factory.convertToPublic(coreArcGISTiledLayer.clone() as CoreArcGISTiledLayer)!!
    }

    public companion object {
        /**
         * Creates and returns a [ArcGISTiledLayer] from the given [json] string.
         * Will return null if there is an exception.
         */
        internal fun fromJsonOrNull(json: String): ArcGISTiledLayer? {
            // Any Throwable, errors included, becomes null rather than reaching the caller.
            return try {
                CoreArcGISTiledLayer.fromJSON(json).let {
                    Factory.convertToPublic(it)
                }
            } catch (e: Throwable) {
                null
            }
        }
    }

    // The factory builds wrappers through the internal constructor, which takes the core object
    // and the cache flag.
    internal object Factory : WrapperCachingFactory<CoreArcGISTiledLayer, ArcGISTiledLayer>(
        ::ArcGISTiledLayer
    )

    // private backing fields
    private var _mapServiceInfo: ArcGISMapServiceInfo? = null
    private var _tileCache: TileCache? = null
    private lateinit var _tiledSublayers: StateFlow<List<ArcGISTiledSublayer>>
}
