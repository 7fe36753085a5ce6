package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTileKey
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Wraps a core tile key. Equality and hashing both go through the wrapped core object, so two
 * wrappers of the same core key behave as one map key.
 */
public class TileKey internal constructor(
    internal val coreTileKey: CoreTileKey
) {

    /**
     * Gets the column number of the tile.
     */
    public val column: Int
        get() = coreTileKey.getColumn()

    /**
     * Gets the level number of the tile.
     */
    public val level: Int
        get() = coreTileKey.getLevel()

    /**
     * Gets the row number of the tile.
     */
    public val row: Int
        get() = coreTileKey.getRow()

    public constructor(level: Int, column: Int, row: Int) : this(CoreTileKey(level, column, row))

    /**
     * Compares the wrapped core keys, not wrapper identity. Any non-TileKey, including null, is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null || other !is TileKey) {
            false
        } else coreTileKey == other.coreTileKey
    }

    /**
     * Taken from the core hash so that it agrees with equals, which also compares core objects.
     */
    override fun hashCode(): Int {
        return coreTileKey.hash().toInt()
    }

    public object Factory : WrappingFactory<CoreTileKey, TileKey>(::TileKey)
}
