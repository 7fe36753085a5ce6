package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

/**
 * The `WmtsLayer` is used to display map and image data provided by an OGC Web Map Tile Service
 * (WMTS).
 */
public class WmtsLayer internal constructor(
    internal val coreWmtsLayer: CoreWMTSLayer,
    addToCache: Boolean,
) : ImageTiledLayer(coreWmtsLayer) {

    /**
     * Registering with the factory lets convertToPublic on coreWmtsLayer return this same wrapper
     * instead of building a second one.
     */
    init {
        // cache this object in the factory.
        if (addToCache) {
            Factory.cache(coreWmtsLayer, this)
        }
    }

    /**
     * Constructs a WMTS layer.
     *
     * @param layerInfo The information about this WMTS layer.
     * @param tileMatrixSet The tile matrix set to use, or `null`.
     * @param preferredImageFormat The preferred image format for WMTS requests.
     */
    public constructor(
        layerInfo: WmtsLayerInfo,
        tileMatrixSet: WmtsTileMatrixSet? = null,
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown,
    ) : this(
        coreWmtsLayer = if (tileMatrixSet != null) {
            // The two core constructors differ only in whether a matrix set is passed. A null
            // tileMatrixSet selects the overload without it.
            CoreWMTSLayer(
                layerInfo.coreWmtsLayerInfo,
                tileMatrixSet.coreWmtsTileMatrixSet,
                preferredImageFormat.coreTileImageFormat,
            )
        } else {
            CoreWMTSLayer(
                layerInfo.coreWmtsLayerInfo,
                preferredImageFormat.coreTileImageFormat,
            )
        },
        addToCache = true,
    ) {
        // Seeding the cache with the caller's object means layerInfo returns this exact instance
        // instead of wrapping coreWmtsLayer.layerInfo anew.
        _layerInfo = layerInfo

        // With no matrix set, _tileMatrixSet stays null, so the getter falls back to the core
        // value on first read.
        if (tileMatrixSet != null) {
            _tileMatrixSet = tileMatrixSet
        }
    }

    /**
     * Constructs a layer based on a WMTS portal item.
     *
     * @param portalItem A portal item representing a WMTS server service with a WMTS type.
     */
    public constructor (
        portalItem: PortalItem
    ) : this(
        coreWmtsLayer = CoreWMTSLayer(portalItem.corePortalItem),
        addToCache = true,
    )

    /**
     * Constructs a WMTS layer.
     *
     * @param url The WMTS server service URL.
     * @param layerId The layer id for the requested layer.
     * @param tileMatrixSetId The identifier of the tile matrix set to use. Defaults to the empty string.
     * @param preferredImageFormat Optional desired format for WMTS requests. Defaults to
     * [TileImageFormat.Unknown].
     */
    public constructor(
        url: String,
        layerId: String,
        tileMatrixSetId: String = "",
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown,
    ) : this(
        coreWmtsLayer = CoreWMTSLayer(
            url,
            layerId,
            tileMatrixSetId,
            preferredImageFormat.coreTileImageFormat,
        ),
        addToCache = true,
    )

    /**
     * Creates and returns a copy of this `WmtsLayer`.
     */
    @Suppress("RedundantOverride")
    public override fun clone(): WmtsLayer =
        Factory.convertToPublic(coreWmtsLayer.clone() as CoreWMTSLayer)!!

    /**
     * Gets the custom key value pair parameters associated with this layer.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters ?: coreWmtsLayer.customParameters.convertToPublic<String, String>().also {
            // Converted once. Every later read returns the same map object.
            _customParameters = it
        }

    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Gets the layer id for the requested WMTS layer.
     */
    public val layerId: String
        get() = coreWmtsLayer.layerId

    /**
     * Gets the information about the WMTS layer.
     */
    public val layerInfo: WmtsLayerInfo?
        get() = _layerInfo ?: WmtsLayerInfo.Factory.convertToPublic(
            coreWmtsLayer.layerInfo
        ).also {
            // Only a non-null result is remembered, because the getter tests with ?:. While the
            // conversion yields null, each read asks the core again.
            _layerInfo = it
        }

    private var _layerInfo: WmtsLayerInfo? = null

    /**
     * Gets the preferred desired format for WMTS requests.
     */
    public val preferredImageFormat: TileImageFormat
        get() = TileImageFormat.Factory.convertToPublic(
            coreWmtsLayer.preferredImageFormat
        )!!

    /**
     * Gets the TileMatrixSet for the layer, or `null` if there is none.
     */
    public val tileMatrixSet: WmtsTileMatrixSet?
        get() = _tileMatrixSet ?: WmtsTileMatrixSet.Factory.convertToPublic(
            coreWmtsLayer.tileMatrixSet
        ).also {
            // As with layerInfo, a null result is not kept, so each read retries until a matrix
            // set is available.
            _tileMatrixSet = it
        }

    /**
     * Null until either the constructor supplies a matrix set or the getter finds a non-null one.
     */
    private var _tileMatrixSet: WmtsTileMatrixSet? = null

    /**
     * Gets the TileMatrixSet identifier for the layer.
     */
    public val tileMatrixSetId: String
        get() = coreWmtsLayer.tileMatrixSetId

    /**
     * Gets the WMTS service URL.
     */
    public val url: String
        get() = coreWmtsLayer.getURL()

    /**
     * A factory that extends [WrapperCachingFactory]. When using its `convertToPublic` method, the cache is
     * checked for an existing `WmtsLayer` wrapping the [CoreWMTSLayer]. If there is none, a new `WmtsLayer`
     * is created.
     */
    internal object Factory : WrapperCachingFactory<CoreWMTSLayer, WmtsLayer>(::WmtsLayer)
}
