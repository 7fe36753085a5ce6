package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMTSTileMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the dimensions of a tile and how tiles are arranged in a spatial reference.
 * It corresponds to a zoom level when combined with a tile matrix set. This class is read-only.
 *
 * @see [WmtsTileMatrixSet]
 *
 * @property coreWmtsTileMatrix The wrapped [CoreWMTSTileMatrix].
 */
public class WmtsTileMatrix internal constructor(
    internal val coreWmtsTileMatrix: CoreWMTSTileMatrix
) {
    /**
     * The identifier of the tile matrix.
     */
    public val id: String
        get() = coreWmtsTileMatrix.id

    /**
     * The scale of the TileMatrix as expressed by 1:N. This would be N.
     */
    public val scaleDenominator: Double
        get() = coreWmtsTileMatrix.scaleDenominator

    /**
     * Builds a WmtsTileMatrix around a given CoreWMTSTileMatrix. The wrapper holds no cached
     * state, so id and scaleDenominator are read from the core object on every access.
     */
    internal object Factory :
        WrappingFactory<CoreWMTSTileMatrix, WmtsTileMatrix>({ WmtsTileMatrix(it) })
}
