package com.sytenix.mapping.layers

import android.graphics.drawable.BitmapDrawable
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.CacheStorageFormat
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * The tile cache contains the metadata for the tiles and the tiles themselves.
 */
public class TileCache : Loadable {
    internal val coreTileCache: CoreTileCache

    /**
     * Creates a tile cache given the path to a tile cache.
     *
     * @param path the tile cache path
     */
    public constructor(path: String) : this(CoreTileCache(path), true)

    /**
     * Creates a tile cache with an existing [CoreTileCache].
     *
     * @param addToCache if this is true, this TileCache Kotlin object will be used for any subsequent calls
     * to [Factory.convertToPublic]
     * when passing in this CoreTileCache.
     * If false, a new TileCache Kotlin object will be created for each call to [Factory.convertToPublic].
     */
    internal constructor(coreTileCache: CoreTileCache, addToCache: Boolean) {
        // Assigned here rather than at its declaration because the core object only arrives as a
        // constructor argument; loading is delegated to it.
        loadableDelegate = LoadableImplWithCore(coreTileCache)
        this.coreTileCache = coreTileCache
        // Registering lets later conversions of this same core tile cache return this wrapper. The
        // public path constructor always registers.
        if (addToCache) Factory.cache(coreTileCache, this)
    }

    private val loadableDelegate: LoadableImplWithCore

    /**
     * Whether the tiles will be drawn with antialiasing.
     */
    public val antialiasing: Boolean
        get() = coreTileCache.antialiasing

    /**
     * The tile cache storage format.
     *
     * @return cache storage format of type [CacheStorageFormat]
     */
    public val cacheStorageFormat: CacheStorageFormat
        get() = CacheStorageFormat.Factory.convertToPublic(coreTileCache.cacheStorageFormat)!!


    private var _fullExtent: Envelope? = null

    /**
     * The envelope of the tile cache.
     *
     * @see Envelope
     */
    public val fullExtent: Envelope
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreTileCache.fullExtent)!!.also {
            // Cached after the first read, so later reads return the same Envelope instance.
            _fullExtent = it
        }

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    /**
     * The path to the tile cache.
     */
    public val path: String
        get() = coreTileCache.path


    /**
     * A null thumbnail is stored as null, so the core is asked again on the next read.
     */
    private var _thumbnail: BitmapDrawable? = null

    /**
     * The thumbnail loaded from the tile cache.
     */
    public val thumbnail: BitmapDrawable?
        get() = _thumbnail
            ?: coreTileCache.thumbnail?.bitmapDrawable
                .also { _thumbnail = it }

    /**
     * Only a non-null converted value is cached; a null result is looked up again on every read.
     */
    private var _tileInfo: TileInfo? = null

    /**
     * The tiling scheme of the tile cache.
     */
    public val tileInfo: TileInfo?
        get() = _tileInfo
            ?: TileInfo.Factory.convertToPublic(coreTileCache.tileInfo)
                ?.also { _tileInfo = it }

    /**
     * Get the tile data for the tile with the given key.
     *
     * @param tileKey the [TileKey] object
     * @return a [ByteArray] of tile data if successful, or null otherwise.
     */
    public fun getTileData(tileKey: TileKey): ByteArray? =
        coreTileCache.getTileData(tileKey.coreTileKey)?.byteArray

    /**
     * Returns the clone of this TileCache.
     *
     * @return a clone of this TileCache.
     */
    public fun clone(): TileCache {
        // The clone is a new core object, so it is wrapped through the factory. The cast fails if
        // the conversion returns null.
        return Factory.convertToPublic(coreTileCache.clone()) as TileCache
    }

    /**
     * Equality follows the core object, so two wrappers around the same core tile cache are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TileCache && coreTileCache == other.coreTileCache
    }

    override suspend fun load(): Result<Unit> = loadableDelegate.load()

    override fun cancelLoad() = loadableDelegate.cancelLoad()

    override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

    override fun hashCode(): Int {
        // Derived from the core hash, so it stays consistent with equals.
        return coreTileCache.hash.toInt()
    }

    internal object Factory : WrapperCachingFactory<CoreTileCache, TileCache>(::TileCache)
}
