package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.mapping.symbology.Symbol

/**
 * Abstract base class for grids.
 * @see LatitudeLongitudeGrid
 * @see MgrsGrid
 * @see UsngGrid
 * @see UtmGrid
 */

public sealed class Grid(internal val coreGrid: CoreGrid) {

    /**
     * Equality is decided by the wrapped core grid, so two wrappers over equal core grids are
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Grid) {
            coreGrid == other.coreGrid
        } else {
            false
        }

    /**
     * The offset of the grid line labels.
     */
    public var labelOffset: Double
        get() = coreGrid.labelOffset
        set(value) {
            coreGrid.labelOffset = value
        }

    /**
     * Determines where the grid line labels are placed.
     */
    public var labelPosition: GridLabelPosition
        get() = GridLabelPosition.Factory.convertToPublic(coreGrid.labelPosition)
        set(value) {
            coreGrid.labelPosition = value.coreGridLabelPosition
        }

    /**
     * Whether to display grid line labels
     */
    public var labelVisibility: Boolean
        get() = coreGrid.labelVisibility
        set(value) {
            coreGrid.labelVisibility = value
        }

    /**
     * Number of levels in this grid.
     */
    public val levelCount: Int
        get() = coreGrid.levelCount.toInt()

    /**
     * Returns the [Symbol] used to draw the grid lines at the given level
     */
    public fun getLineSymbol(level: Int): Symbol =
        Symbol.Factory.convertToPublic(coreGrid.getLineSymbol(level.toLong()))!!

    /**
     * The type of this grid.
     */
    internal val objectType: GridType
        get() = GridType.Factory.convertToPublic(coreGrid.objectType)!!

    /**
     * Returns the [Symbol] used to draw the text strings at the given level.
     */
    public fun getTextSymbol(level: Int): Symbol =
        Symbol.Factory.convertToPublic(coreGrid.getTextSymbol(level.toLong()))!!

    /**
     * The hash comes from the core grid, to go with equals comparing core grids.
     */
    override fun hashCode(): Int =
        coreGrid.hash().toInt()

    /**
     * Whether or not to draw the grid.
     */
    public var isVisible: Boolean
        get() = coreGrid.isVisible
        set(value) {
            coreGrid.isVisible = value
        }

    /**
     * Sets the [Symbol] used to draw the grid lines at the given level.
     */
    public fun setLineSymbol(level: Int, lineSymbol: Symbol) {
        // The level is handed to the core unchecked. The getters for the same level assert a
        // non-null symbol with !!.
        coreGrid.setLineSymbol(level.toLong(), lineSymbol.coreSymbol)
    }

    /**
     * Sets the Symbol used to draw the text strings at the given level.
     */
    public fun setTextSymbol(level: Int, textSymbol: Symbol) {
        coreGrid.setTextSymbol(level.toLong(), textSymbol.coreSymbol)
    }

    /**
     * Factory object that creates the matching [Grid] subclass for a core grid, using [GridFactory].
     */
    internal object Factory : GridFactory()
}
