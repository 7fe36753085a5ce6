package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreVerticalAlignment
import unnamed.ErrorReporter

/**
 * Represents a text symbol's alignment to its geometry in the vertical direction.
 *
 */
public sealed class VerticalAlignment(internal val coreVerticalAlignment: CoreVerticalAlignment) {
    /**
     * The baseline of the text aligns with the geometry.
     *
     */
    public object Baseline: VerticalAlignment(CoreVerticalAlignment.BASELINE)

    /**
     * The text will be drawn under the geometry location.
     *
     */
    public object Bottom: VerticalAlignment(CoreVerticalAlignment.BOTTOM)

    /**
     * The text will be centered vertically on the geometry location.
     *
     */
    public object Middle: VerticalAlignment(CoreVerticalAlignment.MIDDLE)

    /**
     * The text will appear above the geometry location.
     *
     */
    public object Top: VerticalAlignment(CoreVerticalAlignment.TOP)

    /**
     * Maps each core value to the singleton object built with it. A core value and its
     * coreVerticalAlignment therefore round-trip to the same object.
     */
    internal object Factory {
        /**
         * Converts an internal vertical alignment value to its public type, or null if it has none.
         */
        internal fun convertToPublic(coreVerticalAlignment: CoreVerticalAlignment): VerticalAlignment? = when (coreVerticalAlignment) {
            CoreVerticalAlignment.BASELINE -> Baseline
            CoreVerticalAlignment.BOTTOM -> Bottom
            CoreVerticalAlignment.MIDDLE -> Middle
            CoreVerticalAlignment.TOP -> Top
            else -> {
                // Unknown core values are reported rather than thrown. Callers receive null and
                // must handle it.
                ErrorReporter.reportNewError("Could not convert internal CoreVerticalAlignment enum value to public type.")
                null
            }
        }
    }
}
