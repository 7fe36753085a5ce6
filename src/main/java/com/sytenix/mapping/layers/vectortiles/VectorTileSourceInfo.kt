package com.sytenix.mapping.layers.vectortiles

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreVectorTileSourceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Vector tile source information including where data is fetched, resolutions stored, and styling information.
 * This class is read-only.
 *
 * @property coreVectorTileSourceInfo The wrapped [CoreVectorTileSourceInfo].
 */
public class VectorTileSourceInfo internal constructor(
    internal val coreVectorTileSourceInfo: CoreVectorTileSourceInfo
) {
    /**
     * Wrappers for the non-list object properties. Each is created on the first read and reused
     * afterwards. Lists such as levelsOfDetail are not kept and are converted again on every read.
     */
    private var _defaultStyle: VectorTileStyle? = null
    private var _origin: Point? = null
    private var _initialExtent: Envelope? = null
    private var _fullExtent: Envelope? = null
    private var _spatialReference: SpatialReference? = null

    /**
     * The VectorTileStyle representing the default style of the vector tile source.
     */
    public val defaultStyle: VectorTileStyle
        get() = _defaultStyle ?: VectorTileStyle.Factory
            .convertToPublic(coreVectorTileSourceInfo.defaultStyle)!!
            .also { _defaultStyle = it }

    /**
     * An absolute URI to the default style resource; it is a path to a style.json file.
     */
    public val defaultStyleUri: String
        get() = coreVectorTileSourceInfo.defaultStyleURI

    /**
     * Whether the exporting tiles capability is allowed.
     */
    public val exportTilesAllowed: Boolean
        get() = coreVectorTileSourceInfo.exportTilesAllowed

    /**
     * The full extent of the vector tile source.
     */
    public val fullExtent: Envelope
        get() = _fullExtent ?: Envelope.Factory
            .convertToPublic(coreVectorTileSourceInfo.fullExtent)!!
            .also { _fullExtent = it }

    /**
     * The initial extent recommended to display when opening a vector tile source.
     */
    public val initialExtent: Envelope
        get() = _initialExtent ?: Envelope.Factory
            .convertToPublic(coreVectorTileSourceInfo.initialExtent)!!
            .also { _initialExtent = it }

    /**
     * The vector tile levels of detail for the tile source available in the vector tile service.
     */
    public val levelsOfDetail: List<LevelOfDetail>
        get() = coreVectorTileSourceInfo.levelsOfDetail.convertToPublic()

    /**
     * The maximum limit on the number of tiles to allow for an export tiles operation.
     */
    public val maxExportTilesCount: Int
        get() = coreVectorTileSourceInfo.maxExportTilesCount

    /**
     * The maximum scale allowed for tiles. This is null if there is not a max scale limit.
     */
    public val maxScale: Double?
        get() = if (coreVectorTileSourceInfo.maxScale lte 0.0 || coreVectorTileSourceInfo.maxScale.isNaN()) {
            // A core maxScale that is lte 0.0, or that is NaN, means no limit and is exposed as
            // null. For example, 0.0 and NaN both give null. The core property is read up to three
            // times per access.
            null
        } else {
            // A positive value passes through unchanged; for example, 5000.0 stays 5000.0.
            coreVectorTileSourceInfo.maxScale
        }

    /**
     * The minimum scale allowed for tiles. This is null if there is not a min scale limit.
     */
    public val minScale: Double?
        get() = if (coreVectorTileSourceInfo.minScale lte 0.0 || coreVectorTileSourceInfo.minScale.isNaN()) {
            // Same rule as maxScale: a core minScale that is lte 0.0, or that is NaN, becomes
            // null.
            null
        } else {
            // A positive minScale, such as 250000.0, is returned as is.
            coreVectorTileSourceInfo.minScale
        }

    /**
     * The name of the vector tile service.
     */
    public val name: String
        get() = coreVectorTileSourceInfo.name

    /**
     * The point of origin for the vector tile service.
     */
    public val origin: Point
        get() = _origin ?: Point.Factory.convertToPublic(coreVectorTileSourceInfo.origin)!!
            .also { _origin = it }

    /**
     * The spatial reference for the Vector Tile Source.
     */
    public val spatialReference: SpatialReference
        get() = _spatialReference ?: SpatialReference.Factory
            .convertToPublic(coreVectorTileSourceInfo.spatialReference)!!
            .also { _spatialReference = it }

    /**
     * The URI of the vector tile service.
     */
    public val uri: String
        get() = coreVectorTileSourceInfo.uri

    /**
     * The version of the vector tiles source.
     */
    public val version: String
        get() = coreVectorTileSourceInfo.version

    /**
     * Builds a wrapper with empty cached slots. Two wrappers for one core object each convert and
     * keep their own copies.
     */
    internal object Factory :
        WrappingFactory<CoreVectorTileSourceInfo, VectorTileSourceInfo>({ VectorTileSourceInfo(it) })
}
