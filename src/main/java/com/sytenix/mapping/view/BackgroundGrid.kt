package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreBackgroundGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides information about the color, lines, and size of the background grid cells.
 */
public class BackgroundGrid internal constructor(internal val coreBackgroundGrid: CoreBackgroundGrid) {
    /**
     * Creates a background grid.
     *
     * @param color the color used to fill in between grid lines
     * @param lineColor the line color
     * @param lineWidth the line width
     * @param size the size of grid cell
     */
    public constructor(
        color: Color = Color.white,
        lineColor: Color = Color.black,
        lineWidth: Float = 0.1f,
        size: Float = 20.0f
    ) :
        this(CoreBackgroundGrid(color.coreColor, lineColor.coreColor, lineWidth, size))

    /**
     * A color fill for the background grid.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.getColor())!!
        set(value) {
            // Only the core value is stored; the getter converts back from the core grid on every
            // read and keeps no copy here.
            coreBackgroundGrid.setColor(value.coreColor)
        }

    /**
     * A line color designation for the background grid.
     */
    public var lineColor: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.getGridLineColor())!!
        set(value) {
            // Stored only in the core grid, like color; the getter reads it back from there each
            // time.
            coreBackgroundGrid.setGridLineColor(value.coreColor)
        }

    /**
     * The line width.
     */
    public var lineWidth: Float by coreBackgroundGrid::gridLineWidth

    /**
     * The size of the grid cells.
     */
    public var size: Float by coreBackgroundGrid::gridSize

    /**
     * Whether the grid is rendered.
     */
    public var isVisible: Boolean by coreBackgroundGrid::isVisible

    /**
     * Hashing and equality both go through the core grid, so two wrappers around equal core grids
     * compare equal and hash alike, as the equals/hashCode contract requires.
     */
    override fun hashCode(): Int = coreBackgroundGrid.hash().toInt()

    /**
     * Null or any non-BackgroundGrid argument always compares unequal.
     */
    public override fun equals(other: Any?): Boolean =
        other != null && other is BackgroundGrid && coreBackgroundGrid.equals(other.coreBackgroundGrid)

    /**
     * The factory object for creating [BackgroundGrid].
     */
    public object Factory : WrappingFactory<CoreBackgroundGrid, BackgroundGrid>(::BackgroundGrid)
}
