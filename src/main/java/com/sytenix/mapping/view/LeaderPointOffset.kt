/*
 * Computes a leader point offset for a geometry and symbol: multipart geometries and symbols that
 * are neither marker nor composite get a zero, non-rotating offset, while other symbols supply
 * their own offset.
 */
package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Multipart
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.Symbol

public class LeaderPointOffset(
    public var offset: DoubleXY = DoubleXY.zero,
    public var rotatesWithGeoView: Boolean = false
) {
    public companion object {
        public fun create(geometry: Geometry, symbol: Symbol?, isStaticRendering: Boolean): LeaderPointOffset {
            // A multipart geometry returns the default offset before the symbol is checked.
            if (geometry is Multipart) return LeaderPointOffset()
            val result = when (symbol) {
                is MarkerSymbol -> symbol.leaderPointOffset()
                is CompositeSymbol -> symbol.leaderPointOffset()
                else -> return LeaderPointOffset()
            }
            // Static rendering forces rotation on, so false || true gives true.
            return LeaderPointOffset(
                offset = result.offset,
                rotatesWithGeoView = result.rotatesWithGeoView || isStaticRendering
            )
        }
    }
}
