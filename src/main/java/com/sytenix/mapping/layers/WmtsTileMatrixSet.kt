package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSTileMatrixSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WMTS could use its own index of tiles, consisting of a tile matrix set and tile matrices.
 *
 * A tile matrix set defines a structure of tiles designed for different zoom levels for a given spatial reference.
 * A tile matrix set is composed by tile matrices, in which each tile matrix represents a particular zoom level.
 * This class is read-only.
 *
 * @see [WmtsTileMatrix]
 *
 * @property coreWmtsTileMatrixSet The wrapped [CoreWMTSTileMatrixSet].
 */
public class WmtsTileMatrixSet internal constructor(
    internal val coreWmtsTileMatrixSet: CoreWMTSTileMatrixSet
) {
    /**
     * Holds the Envelope made on the first read of extent. Null means not yet converted. After the
     * first access, the same Envelope instance is returned instead of converting the core value
     * again.
     */
    private var _extent: Envelope? = null
    /**
     * Same first-read rule as the extent slot, applied to spatialReference.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The description of the Tile Matrix set. It could be some text describing the tile matrix. Can be an empty string.
     */
    public val description: String
        get() = coreWmtsTileMatrixSet.description

    /**
     * The envelope of the [WmtsTileMatrixSet].
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory
            .convertToPublic(coreWmtsTileMatrixSet.extent)!!
            .also { _extent = it }

    /**
     * The ID of the [WmtsTileMatrixSet].
     */
    public val id: String
        get() = coreWmtsTileMatrixSet.id

    /**
     * Associated with this TileMatrixSet can be zero, one or many keywords. Can be an empty list.
     */
    public val keywords: List<String>
        get() = coreWmtsTileMatrixSet.keywords.convertToPublic()

    /**
     * Spatial reference of the TileMatrixSet.
     */
    public val spatialReference: SpatialReference
        get() = _spatialReference ?: SpatialReference.Factory
            .convertToPublic(coreWmtsTileMatrixSet.spatialReference)!!
            .also { _spatialReference = it }

    /**
     * The list of the tile matrices included in the tile matrix set.
     */
    public val tileMatrices: List<WmtsTileMatrix>
        get() = coreWmtsTileMatrixSet.tileMatrices.convertToPublic()

    /**
     * The title of the [WmtsTileMatrixSet]. It could be some text describing the tile matrix. Can be an empty string.
     */
    public val title: String
        get() = coreWmtsTileMatrixSet.title

    /**
     * The wellKnownScaleSet of the TileMatrixSet. Can be an empty string.
     */
    public val wellKnownScaleSetId: String
        get() = coreWmtsTileMatrixSet.wellKnownScaleSetId

    /**
     * Builds a WmtsTileMatrixSet from its core object. Each new wrapper starts with empty extent
     * and spatialReference slots, so a second wrapper for the same core object converts those
     * values again.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSTileMatrixSet, WmtsTileMatrixSet>({ WmtsTileMatrixSet(it) })
}
