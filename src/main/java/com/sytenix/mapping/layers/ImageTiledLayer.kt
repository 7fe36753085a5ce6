package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreTileCallbackListener
import com.sytenix.internal.jni.CoreTileKey
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base class for layers that display image tiles supplied through the underlying core layer.
 */
public sealed class ImageTiledLayer(
    internal val coreImageTiledLayer: CoreImageTiledLayer
) : ImageAdjustmentLayer(coreImageTiledLayer) {

    /**
     * The attribution text for display on the map or scene.
     */
    public override var attribution: String
        get() = super.attribution
        set(value) {
            // The setter writes straight to the core layer, and the getter reads through the base
            // class, so a value set here is read back from that shared state.
            coreImageTiledLayer.setAttribution(value)
        }

    /**
     * Cache filled on the first read of tileInfo. Nothing in this class clears it, so later
     * changes on the core layer are not reflected once it is set.
     */
    internal var _tileInfo: TileInfo? = null

    /**
     * Information about the tiles that comprise the layer.
     */
    public val tileInfo: TileInfo?
        get() {
            // If the conversion yields null, the cache stays null and the next read asks the core
            // layer again. Only a non-null result is reused.
            return _tileInfo ?: TileInfo.Factory.convertToPublic(coreImageTiledLayer.getTileInfo()).also { _tileInfo = it }
        }

    /**
     * The behavior for no data in this layer represented by [NoDataTileBehavior] class.
     */
    public var noDataTileBehavior: NoDataTileBehavior
        get() = NoDataTileBehavior.Factory.convertToPublic(coreImageTiledLayer.getNoDataTileBehavior())!!
        set(value) {
            // Unlike tileInfo, this value is not cached, so each read converts a fresh value from
            // the core layer.
            coreImageTiledLayer.setNoDataTileBehavior(value.coreNoDataTileBehavior)
        }

    /**
     * Indicates that the specified tile should display a hidden ("NoData") tile.
     */
    internal fun setNoDataTile(tileKey: TileKey) {
        coreImageTiledLayer.setNoDataTile(tileKey.coreTileKey)
    }

    /**
     * Provides an image for the given tile.
     *
     * @param tileKey the identifier for the tile being requested
     * @param data the image data for this tile
     */
    internal fun setTile(tileKey: TileKey, data: ByteArray?) {
        // Calling setTile(key, null) resolves to this overload, because ByteArray? is more
        // specific than Any?. Reporting a null error therefore needs the argument typed as Any?.
        coreImageTiledLayer.setTile(tileKey.coreTileKey, data)
    }

    /**
     * Provides an error for the given tile.
     *
     * @param tileKey the identifier for the tile in this request
     * @param userDefinedError the error associated with this tile request
     */
    internal fun setTile(tileKey: TileKey, userDefinedError: Any?) {
        // The error object is passed to the core layer as is, with no conversion or null check.
        coreImageTiledLayer.setTileWithResponse(tileKey.coreTileKey, userDefinedError)

    }

    /**
     * Replay is Int.MAX_VALUE, so every emitted key is kept and replayed to collectors that
     * subscribe later. With DROP_OLDEST, tryEmit never suspends and always succeeds.
     */
    private val _cancelTileRequest =
        MutableSharedFlow<TileKey>(Int.MAX_VALUE, 1, BufferOverflow.DROP_OLDEST)

    /**
     * A SharedFlow of events that occur after the layer receives a request to cancel loading a tile.
     */
    internal val cancelTileRequest: SharedFlow<TileKey> = _cancelTileRequest.asSharedFlow()

    /**
     * The listener is held in a property, so it stays referenced for the layer's lifetime. The !!
     * requires the core to always pass a convertible key.
     */
    private val cancelTileRequestCallbackListener = CoreTileCallbackListener { coreTileKey: CoreTileKey ->
        onCancelTileRequest(TileKey.Factory.convertToPublic(coreTileKey)!!)
    }

    /**
     * Initializers run in declaration order, so this block must stay below _cancelTileRequest and
     * its listener. Moved above them, it would register an uninitialized (null) listener.
     */
    init {
        coreImageTiledLayer.setCancelTileRequestCallback(cancelTileRequestCallbackListener)
    }

    private val _tileRequest =
        MutableSharedFlow<TileKey>(Int.MAX_VALUE, 1, BufferOverflow.DROP_OLDEST)

    /**
     * A SharedFlow of events that occur when the layer requests a tile.
     */
    internal val tileRequest: SharedFlow<TileKey> = _tileRequest.asSharedFlow()

    private val tileRequestCallbackListener = CoreTileCallbackListener { coreTileKey: CoreTileKey ->
        onTileRequest(TileKey.Factory.convertToPublic(coreTileKey)!!)
    }

    /**
     * Same ordering rule as the cancel callback: _tileRequest and tileRequestCallbackListener must
     * already be initialized when this block runs.
     */
    init {
        coreImageTiledLayer.setTileRequestCallback(tileRequestCallbackListener)
    }

    /**
     * Called by [cancelTileRequestCallbackListener] when a tile request is cancelled with [requestData] being the [TileKey].
     *
     * Then emits the [TileKey] of the tile whose request has been cancelled.
     */
    private fun onCancelTileRequest(requestData: TileKey) {
        // The result is ignored because, with this buffer setup, tryEmit cannot fail. The callback
        // never blocks on slow collectors.
        _cancelTileRequest.tryEmit(requestData)
    }

    /**
     * Called by [tileRequestCallbackListener] when a tile is requested with [requestData] being the [TileKey].
     *
     * Then emits the [TileKey] of the tile that has been requested.
     */
    private fun onTileRequest(requestData: TileKey) {
        _tileRequest.tryEmit(requestData)
    }

    /**
     * Factory dispatches on the cloned core object's type, so a clone comes back as the same
     * concrete subclass as the original.
     */
    public override fun clone(): ImageTiledLayer {
        val clonedImageTiledLayer = coreImageTiledLayer.clone() as CoreImageTiledLayer
        return Factory.convertToPublic(clonedImageTiledLayer)!!
    }

    public companion object {

        /**
         * Web Mercator tiles of 256 x 256 pixels at 96 dpi, levels 0 to 23, with each resolution
         * half the previous one. Example: 156543.034 / 2 = 78271.517. Scale is resolution times
         * about 3779.53 pixels per metre (96 / 0.0254). Example: 156543.034 × 3779.53 ≈ 5.9166E8.
         * The origin is the top-left corner of the grid.
         */
        public val defaultTileInfo: TileInfo = TileInfo(
            dpi = 96,
            format = TileImageFormat.Png,
            levelsOfDetail = listOf(
                LevelOfDetail(
                    level = 0,
                    resolution = 156543.03392800014,
                    scale = 5.91657527591555E8
                ),
                LevelOfDetail(
                    level = 1,
                    resolution = 78271.51696399994,
                    scale = 2.95828763795777E8
                ),
                LevelOfDetail(
                    level = 2,
                    resolution = 39135.75848200009,
                    scale = 1.47914381897889E8
                ),
                LevelOfDetail(
                    level = 3,
                    resolution = 19567.87924099992,
                    scale = 7.3957190948944E7
                ),
                LevelOfDetail(
                    level = 4,
                    resolution = 9783.93962049996,
                    scale = 3.6978595474472E7
                ),
                LevelOfDetail(
                    level = 5,
                    resolution = 4891.96981024998,
                    scale = 1.8489297737236E7
                ),
                LevelOfDetail(
                    level = 6,
                    resolution = 2445.98490512499,
                    scale = 9.244648868618E6
                ),
                LevelOfDetail(
                    level = 7,
                    resolution = 1222.992452562495,
                    scale = 4.622324434309E6
                ),
                LevelOfDetail(
                    level = 8,
                    resolution = 611.4962262813797,
                    scale = 2.311162217155E6
                ),
                LevelOfDetail(
                    level = 9,
                    resolution = 305.74811314055756,
                    scale = 1.155581108577E6
                ),
                LevelOfDetail(
                    level = 10,
                    resolution = 152.87405657041106,
                    scale = 577790.554289
                ),
                LevelOfDetail(
                    level = 11,
                    resolution = 76.43702828507324,
                    scale = 288895.277144
                ),
                LevelOfDetail(
                    level = 12,
                    resolution = 38.21851414253662,
                    scale = 144447.638572
                ),
                LevelOfDetail(
                    level = 13,
                    resolution = 19.10925707126831,
                    scale = 72223.819286
                ),
                LevelOfDetail(
                    level = 14,
                    resolution = 9.554628535634155,
                    scale = 36111.909643
                ),
                LevelOfDetail(
                    level = 15,
                    resolution = 4.77731426794937,
                    scale = 18055.954822
                ),
                LevelOfDetail(
                    level = 16,
                    resolution = 2.388657133974685,
                    scale = 9027.977411
                ),
                LevelOfDetail(
                    level = 17,
                    resolution = 1.1943285668550503,
                    scale = 4513.988705
                ),
                LevelOfDetail(
                    level = 18,
                    resolution = 0.5971642835598172,
                    scale = 2256.994353
                ),
                LevelOfDetail(
                    level = 19,
                    resolution = 0.2985821417799086,
                    scale = 1128.497175
                ),
                LevelOfDetail(
                    level = 20,
                    resolution = 0.14929107082380833,
                    scale = 564.248588
                ),
                LevelOfDetail(
                    level = 21,
                    resolution = 0.07464553541190416,
                    scale = 282.124294
                ),
                LevelOfDetail(
                    level = 22,
                    resolution = 0.03732276770595208,
                    scale = 141.062147
                ),
                LevelOfDetail(
                    level = 23,
                    resolution = 0.01866138385297604,
                    scale = 70.5310735
                )
            ),
            origin = Point(
                x = -20037508.342789244,
                y = 20037508.368847027,
                spatialReference = SpatialReference.webMercator()
            ),
            spatialReference = SpatialReference.webMercator(),
            tileWidth = 256,
            tileHeight = 256
        )
        /**
         * xMin matches the tile origin's x, so tile column 0 starts at the extent's left edge.
         */
        public val defaultFullExtent: Envelope =  Envelope(
            xMin = -20037508.342789244,
            yMin = -20037471.205137063,
            xMax = 20037285.703807656,
            yMax = 20037471.205137063,
            spatialReference = SpatialReference.webMercator()
        )
    }

    /**
     * A factory class for creating instances of [ImageTiledLayer].
     *
     */
    public object Factory : ImageTiledLayerFactory()
}
