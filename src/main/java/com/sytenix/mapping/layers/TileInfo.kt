package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTileInfo
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class defines a tiling scheme for a TiledLayer or a TileCache.
 */
public class TileInfo internal constructor(internal val coreTileInfo: CoreTileInfo) {

    /**
     * Constructor for TileInfo class.
     *
     * @param [dpi] Value in dots per inch describing the resolution of the tiling display.
     * @param [format] The format of the tiles.
     * @param [levelsOfDetail] The available detail levels for this tiling scheme.
     * @param [origin] The origin of the tiling scheme defined by a point geometry.
     * @param [spatialReference] The spatial reference of the tiling scheme.
     * @param [tileHeight] The pixel height of each tile.
     * @param [tileWidth] The pixel width of each tile.
     *
     * @see com.sytenix.arcgisservices.LevelOfDetail
     */
    public constructor(
        dpi: Int,
        format: TileImageFormat,
        levelsOfDetail: Iterable<LevelOfDetail>,
        origin: Point,
        spatialReference: SpatialReference,
        tileHeight: Int,
        tileWidth: Int
    ) : this(
        CoreTileInfo(
            dpi,
            format.coreTileImageFormat,
            levelsOfDetail.createCoreArray(CoreElementType.LEVELOFDETAIL),
            origin.corePoint,
            spatialReference.coreSpatialReference,
            tileHeight,
            tileWidth
        )
    ) {
        // Seeds the caches with the caller's own instances, so origin and spatialReference return
        // the objects passed in rather than fresh wrappers.
        _origin = origin
        _spatialReference = spatialReference
    }

    /**
     * The image compression quality.
     */
    public val compressionQuality: Float
        get() = coreTileInfo.compressionQuality

    /**
     * Value in dots per inch describing the resolution of the tiling display.
     */
    public val dpi: Int
        get() = coreTileInfo.dpi

    /**
     * The format of the tiles.
     *
     * @see TileImageFormat
     */
    public val format: TileImageFormat?
        get() = coreTileInfo.format.let(TileImageFormat.Factory::convertToPublic)

    /**
     * The available detail levels for this tiling scheme.
     *
     * @see LevelOfDetail
     */
    public val levelsOfDetail: List<LevelOfDetail>
        get() = coreTileInfo.levelsOfDetail.convertToPublic()

    /**
     * Filled on first read or by the public constructor, then reused for every later read.
     */
    private var _origin: Point? = null

    /**
     * The origin of the tiling scheme defined by a point geometry.
     *
     * @see Point
     */
    public val origin: Point
        get() = _origin ?: run {
            // The cast fails with an exception if the core origin converts to null or to a
            // non-Point geometry.
            val point = Point.Factory.convertToPublic(coreTileInfo.origin) as Point
            _origin = point
            point
        }

    private var _spatialReference: SpatialReference? = null
    /**
     * The spatial reference of the tiling scheme.
     *
     * @see SpatialReference
     */
    public val spatialReference: SpatialReference
        get() = _spatialReference ?: run {
            // The cast fails with an exception if the core value converts to null.
            val spatialReference =
                SpatialReference.Factory.convertToPublic(coreTileInfo.spatialReference) as SpatialReference
            _spatialReference = spatialReference
            spatialReference
        }

    /**
     * The pixel height of each tile.
     */
    public val tileHeight: Int
        get() = coreTileInfo.tileHeight

    /**
     * The pixel width of each tile.
     */
    public val tileWidth: Int
        get() = coreTileInfo.tileWidth

    internal object Factory : WrappingFactory<CoreTileInfo, TileInfo>(::TileInfo)
}
