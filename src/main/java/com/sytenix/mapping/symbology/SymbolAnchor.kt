package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An SymbolAnchor that determines the anchor point of a symbol.
 * x and y Offset from the anchor point are normalized:
 * * 0 indicates the left-most or top-most edge.
 * * 1 indicates the right-most or bottom-most edge.
 * * 0.5 indicates the center of the symbol's bounding rectangle.
 *
 * An offset of grater than 1 or less than 0 is possible, indicating the anchor point lies outside the symbol's bounding rectangle.
 */
public class SymbolAnchor internal constructor(internal val coreSymbolAnchor: CoreSymbolAnchor)  {

    /**
     * Constructs a SymbolAnchor with the specified x, y and placement mode values.
     */
    public constructor(x: Double, y: Double, placementMode: SymbolAnchorPlacementMode) : this(
        coreSymbolAnchor = CoreSymbolAnchor(
            x,
            y,
            placementMode.coreSymbolAnchorPlacementMode
        )
    )

    /**
     * The placement mode associated with this symbol anchor.
     */
    public val placementMode: SymbolAnchorPlacementMode
        get() = SymbolAnchorPlacementMode.Factory.convertToPublic(coreSymbolAnchor.placementMode)

    /**
     * The x Offset from the point at which the symbol is anchored for rendering.
     *
     * * Values are between 0 and 1 inclusive. Values greater than 0.5 lean to the
     * right. Values less than 0.5 lean to the left.The symbol can lean beyond the
     * marker's bounding rectangle normally outside the range of 0 to 1.
     * * A value of 0 alight the left corner of the symbol's bounding
     * rectangle with the marker's location.
     * * A value of 0.5 center the symbol's bounding rectangle onto
     * the marker's location.
     */
    public val x: Double
        get() = coreSymbolAnchor.x

    /**
     * The y Offset from the point at which the symbol is anchored for rendering.
     *
     * * Values are between 0 and 1 inclusive. Values greater than 0.5 lean to the
     * top. Values less than 0.5 lean to the bottom. The symbol can lean beyond the
     * marker's bounding rectangle normally outside the range of 0 to 1.
     * * A value of 0 alight the bottom corner of the symbol's bounding
     * rectangle with the marker's location.
     * * A value of 0.5 center the symbol's bounding rectangle onto
     * the marker's location.
     */
    public val y: Double
        get() = coreSymbolAnchor.y

    /**
     * Wraps existing core anchors through the internal constructor. x, y and placementMode are
     * read from the core anchor on each access, so this class keeps no copies of those values.
     */
    public object Factory : WrappingFactory<CoreSymbolAnchor, SymbolAnchor>(::SymbolAnchor)
}
