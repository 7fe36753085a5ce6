package com.sytenix.mapping.layers.vectortiles

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreVectorTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The cached vector tiles and meta data in a file/folder of vector tiles.
 *
 * A mobile map package contains a vector tile cache. A vector tile cache can also exist on its own as an
 * interchange format.
 *
 * @property coreVectorTileCache The wrapped [CoreVectorTileCache].
 */
public class VectorTileCache internal constructor(
    internal val coreVectorTileCache: CoreVectorTileCache,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreVectorTileCache) {

    /**
     * The public path constructor always passes true. Wrappers built through Factory take whatever
     * flag the factory supplies.
     */
    init {
        if (addToCache) {
            // Registers this wrapper against its core object in Factory.
            Factory.cache(coreVectorTileCache, this)
        }
    }

    /**
     * Creates a [VectorTileCache] from a file.
     *
     * @param path A string path to a vector tile cache data. This can be a local file which is a
     * mobile map package (.vtpk file) or an interchange format (.vtc file), or a local folder in
     * the Cached(Extracted) format.
     */
    public constructor(path: String) : this(
        CoreVectorTileCache(path), true
    )

    /**
     * Set on the first read of sourceInfo and reused after that, so later reads return the same
     * VectorTileSourceInfo.
     */
    private var _sourceInfo: VectorTileSourceInfo? = null
    /**
     * Vector tile source information including where data is fetched, resolutions stored,
     * and styling information.
     */
    public val sourceInfo: VectorTileSourceInfo
        get() = _sourceInfo
            ?: VectorTileSourceInfo.Factory.convertToPublic(coreVectorTileCache.sourceInfo)!!
                .also { _sourceInfo = it }

    /**
     * The path to this vector tile cache.
     */
    public val path: String?
        get() = coreVectorTileCache.path

    /**
     * Null means both not yet fetched and no thumbnail. A cache whose core thumbnail is null is
     * therefore queried again on every read.
     */
    private var _thumbnail: BitmapDrawable? = null
    /**
     * The vector tile cache's thumbnail.
     */
    public val thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreVectorTileCache.thumbnail?.bitmapDrawable
            .also { _thumbnail = it }

    /**
     * Builds wrappers for core objects and forwards addToCache, so the init block decides whether
     * the new instance is registered.
     */
    internal object Factory :
        WrapperCachingFactory<CoreVectorTileCache, VectorTileCache>({ core: CoreVectorTileCache, addToCache: Boolean ->
            VectorTileCache(
                core,
                addToCache
            )
        })

}
