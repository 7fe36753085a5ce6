package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHorizontalAlignment
import unnamed.ErrorReporter

/**
 * Wraps a core horizontal alignment. Each of the four alignments is a singleton object.
 */
public sealed class HorizontalAlignment(internal val coreHorizontalAlignment: CoreHorizontalAlignment) {

    /** The text's center point is aligned with the placement x-coordinate. */
    public object Center : HorizontalAlignment(CoreHorizontalAlignment.CENTER)

    /** If the text spans multiple lines, the left and right ends of the text lines are justified to the given geometry. */
    public object Justify : HorizontalAlignment(CoreHorizontalAlignment.JUSTIFY)

    /** The left edge of the text is aligned with the placement x-coordinate. */
    public object Left : HorizontalAlignment(CoreHorizontalAlignment.LEFT)

    /** The right edge of the text is aligned with the placement x-coordinate. */
    public object Right : HorizontalAlignment(CoreHorizontalAlignment.RIGHT)

    internal object Factory {
        /**
         * Maps each core value one to one onto its public object.
         */
        fun convertToPublic(coreHorizontalAlignment: CoreHorizontalAlignment): HorizontalAlignment? {
            return when (coreHorizontalAlignment) {
                CoreHorizontalAlignment.CENTER -> Center
                CoreHorizontalAlignment.JUSTIFY -> Justify
                CoreHorizontalAlignment.LEFT -> Left
                CoreHorizontalAlignment.RIGHT -> Right
                else -> {
                    // Values outside the four known ones are reported and turned into null, so
                    // callers must handle a missing alignment.
                    ErrorReporter.report("Could not convert internal CoreHorizontalAlignment enum value to public type.")
                    null
                }
            }
        }
    }
}
