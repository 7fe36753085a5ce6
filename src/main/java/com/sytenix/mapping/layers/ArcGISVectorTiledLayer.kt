package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo
import com.sytenix.mapping.layers.vectortiles.VectorTileStyle
import com.sytenix.tasks.exportvectortiles.ItemResourceCache

/**
 * Represents a vector tiled layer from an ArcGIS vector tiled service.
 */
public class ArcGISVectorTiledLayer internal constructor(
    internal val coreArcGISVectorTiledLayer: CoreArcGISVectorTiledLayer,
    addToCache: Boolean
) : Layer(coreArcGISVectorTiledLayer), ApiKeyResource by ApiKeyResourceImpl(coreArcGISVectorTiledLayer) {

    /**
     * Registers this wrapper under its core object, so Factory can hand back this same instance
     * for that core object. The public constructors pass true; other callers pass false to skip
     * registration.
     */
    init {
        if (addToCache) {
            Factory.cache(coreArcGISVectorTiledLayer, this)
        }
    }

    /** Creates a new layer designed for discrete tiled vector basemaps.
     *
     * @param vectorTileCache the tiles and style cache to use for the new layer
     * @param itemResourceCache the item resource cache to use for the new layer
     */
    public constructor(
        vectorTileCache: VectorTileCache,
        itemResourceCache: ItemResourceCache? = null
    ) :
            this(
                CoreArcGISVectorTiledLayer(
                    vectorTileCache.coreVectorTileCache,
                    itemResourceCache?.coreItemResourceCache
                ),
                true
            ) {
        // Stores the caller's instances so the getters return those same objects instead of
        // wrapping the core caches again.
        _vectorTileCache = vectorTileCache
        _itemResourceCache = itemResourceCache
    }

    /** Creates a new vector tiled layer from an [item].
     *
     * @param item a vector tiled layer item
     */
    public constructor(item: Item) : this(
        CoreArcGISVectorTiledLayer(item.coreItem),
        true
    ) {
        // set the item
        _item = item
    }

    /** Creates a new [ArcGISVectorTiledLayer] from a [uri] to a vector tiled service
     *
     * @param uri an arbitrary URI of a layer
     */
    public constructor(uri: String) : this(
        CoreArcGISVectorTiledLayer(uri),
        true
    )

    /**
     * Filled on first read from the core layer. If conversion yields null, null is stored and the
     * core is queried again on the next read.
     */
    private var _itemResourceCache: ItemResourceCache? = null

    /** The item resource cache used by this layer
     */
    public val itemResourceCache: ItemResourceCache?
        get() = _itemResourceCache
            ?: ItemResourceCache.Factory.convertToPublic(coreArcGISVectorTiledLayer.itemResourceCache).also {
                _itemResourceCache = it
            }

    /**
     * Filled once from the core layer on first read, then reused, so repeated reads return the
     * same wrapper.
     */
    private var _sourceInfo: VectorTileSourceInfo? = null

    /** The source info of the layer.
     */
    public val sourceInfo: VectorTileSourceInfo
        get() = _sourceInfo
            ?: VectorTileSourceInfo.Factory.convertToPublic(coreArcGISVectorTiledLayer.sourceInfo)!!.also {
                _sourceInfo = it
            }

    private var _style: VectorTileStyle? = null

    /**
     * The style of the vector tiles.
     */
    public val style: VectorTileStyle
        get() = _style
            ?: VectorTileStyle.Factory.convertToPublic(coreArcGISVectorTiledLayer.style)!!.also { _style = it }

    /**
     * The source URL of the ArcGIS service for this layer.
     */
    public val uri: String
        get() = coreArcGISVectorTiledLayer.uri

    /**
     * Set directly by the cache constructor; otherwise filled from the core layer on first read.
     */
    private var _vectorTileCache: VectorTileCache? = null

    /**
     * The cache of vector tiles.
     */
    public val vectorTileCache: VectorTileCache
        get() = _vectorTileCache ?: VectorTileCache.Factory.convertToPublic(coreArcGISVectorTiledLayer.vectorTileCache)!!.also {
            _vectorTileCache = it
        }

    /**
     * Creates a copy of this vector tiled layer.
     */
    override fun clone(): ArcGISVectorTiledLayer =
        Factory.convertToPublic(coreArcGISVectorTiledLayer.clone() as CoreArcGISVectorTiledLayer)!!

    /**
     * Maps each core layer to a single public wrapper; clone() goes through it so the copy gets
     * its own wrapper.
     */
    public object Factory :
        WrapperCachingFactory<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer>(
            ::ArcGISVectorTiledLayer
        )
}
