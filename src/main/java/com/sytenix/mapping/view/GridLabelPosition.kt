package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGridLabelPosition
import unnamed.ErrorReporter

/**
 * Enum representing the positions of a label on grids.
 */
public sealed class GridLabelPosition(
    internal val coreGridLabelPosition: CoreGridLabelPosition
) {
    /**
     * Display labels on the right, left, top, and bottom sides.
     */
    public object AllSides : GridLabelPosition(CoreGridLabelPosition.ALLSIDES)

    /**
     * Display labels on the left side and the bottom side.
     */
    public object BottomLeft : GridLabelPosition(CoreGridLabelPosition.BOTTOMLEFT)

    /**
     * Display labels on the right side and the bottom side.
     */
    public object BottomRight : GridLabelPosition(CoreGridLabelPosition.BOTTOMRIGHT)

    /**
     * Display labels in the center.
     */
    public object Center : GridLabelPosition(CoreGridLabelPosition.CENTER)

    internal object Factory {
        /**
         * Every listed core position maps to its singleton. Any other value fails through
         * ErrorReporter instead of returning null, so a new core position must be added here.
         */
        fun convertToPublic(coreGridLabelPosition: CoreGridLabelPosition): GridLabelPosition = when (coreGridLabelPosition) {
            // Geographic, TopLeft and TopRight are declared below this object. That order is
            // harmless because nested objects are initialized on first access.
            CoreGridLabelPosition.GEOGRAPHIC -> Geographic
            CoreGridLabelPosition.BOTTOMLEFT -> BottomLeft
            CoreGridLabelPosition.BOTTOMRIGHT -> BottomRight
            CoreGridLabelPosition.TOPLEFT -> TopLeft
            CoreGridLabelPosition.TOPRIGHT -> TopRight
            CoreGridLabelPosition.CENTER -> Center
            CoreGridLabelPosition.ALLSIDES -> AllSides
            else -> ErrorReporter.fail("Could not convert internal CoreGridLabelPosition enum value to public type.")
        }
    }


    /**
     * Display labels at their geographic positions.
     */
    public object Geographic : GridLabelPosition(CoreGridLabelPosition.GEOGRAPHIC)

    /**
     * Display labels on the left side and the top side.
     */
    public object TopLeft : GridLabelPosition(CoreGridLabelPosition.TOPLEFT)

    /**
     * Display labels on the right side and the top side.
     */
    public object TopRight : GridLabelPosition(CoreGridLabelPosition.TOPRIGHT)
}
