package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreColorMixMode
import unnamed.ErrorReporter

/**
 * An enum value indicating the color mixing mode for symbols.
 */
public sealed class ColorMixMode(
    internal val coreColorMixMode: CoreColorMixMode
) {

    /**
     * The color mix mode that uses the average value between a symbol's fill, outline, and background colors.
     * This mode allows proper color mixing for overlapping and transparent features.
     */
    public object Multiply : ColorMixMode(CoreColorMixMode.MULTIPLY)

    /**
     * The color mix mode that simply renders a symbol's colors ignoring any other marker colors.
     * This mode is used to bypass color mixing for overlapping transparent features.
     */
    public object Replace : ColorMixMode(CoreColorMixMode.REPLACE)

    /**
     * The color mix mode that renders the color of a marker symbol decorator (e.g. text symbol with halo) ignoring
     * any features marker color, width and style. This mode is used to bypass color mixing for labels and text
     * symbols with halo's rendered as marker symbols.
     */
    public object Tint : ColorMixMode(CoreColorMixMode.TINT)

    internal object Factory {

        /**
         * Maps each core value to its singleton object, so instances can be compared by identity.
         */
        fun convertToPublic(coreColorMixMode: CoreColorMixMode): ColorMixMode? {
            return when (coreColorMixMode) {
                CoreColorMixMode.MULTIPLY -> Multiply
                CoreColorMixMode.REPLACE -> Replace
                CoreColorMixMode.TINT -> Tint
                else -> {
                    // An unrecognised core value is reported rather than thrown, and null is
                    // returned, so callers must handle null.
                    ErrorReporter.reportError("Could not convert internal CoreColorMixMode enum value to public type.")
                    null
                }
            }
        }
    }
}
