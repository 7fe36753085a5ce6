package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSymbolLayerEdges3D
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Draws a line at the edges of the geometry.
 */
public class SymbolLayerEdges3D internal constructor(
    internal val coreSymbolLayerEdges3D: CoreSymbolLayerEdges3D
) {

    /**
     * Creates a new edge line.
     *
     * @param color The color of the edge line.
     * @param width The width of line in points.
     */
    public constructor(
        color: Color = Color.black,
        width: Double = 1.0
    ) : this(CoreSymbolLayerEdges3D(color.coreColor, width))

    /**
     * Sets the color of the edge line.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSymbolLayerEdges3D.color)!!
        set(value) {
            // Only the core color is kept. The getter builds a new Color from it on every read,
            // and its !! throws if the core returns null.
            coreSymbolLayerEdges3D.color = value.coreColor
        }

    /**
     * Sets the width of line in points.
     */
    public var width: Double
        get() = coreSymbolLayerEdges3D.width
        set(value) {
            // No range check is done here. The value in points is passed through as given.
            coreSymbolLayerEdges3D.width = value
        }

    /**
     * The factory class to convert a [CoreSymbolLayerEdges3D] to a [SymbolLayerEdges3D].
     */
    public object Factory : WrappingFactory<CoreSymbolLayerEdges3D, SymbolLayerEdges3D>(::SymbolLayerEdges3D)
}
