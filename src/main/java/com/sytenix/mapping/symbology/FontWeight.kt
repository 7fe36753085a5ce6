package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontWeight
import unnamed.ErrorReporter

/**
 * Only bold and normal have public objects. Any other core weight falls to the else branch.
 */
public sealed class FontWeight(internal val coreFontWeight: CoreFontWeight) {

    /** The text is drawn with weight defined for the font. Normally it's bold. */
    public object Bold : FontWeight(CoreFontWeight.BOLD)

    /** Drawn with weight defined for the font. Normally it's not bold and not italic. */
    public object Normal : FontWeight(CoreFontWeight.NORMAL)

    internal object Factory {
        fun convertToPublic(coreFontWeight: CoreFontWeight): FontWeight? {
            return when (coreFontWeight) {
                CoreFontWeight.BOLD -> Bold
                CoreFontWeight.NORMAL -> Normal
                else -> {
                    // Reports the unmapped value and returns null, so callers must handle a
                    // missing weight.
                    ErrorReporter.report("Could not convert internal CoreFontWeight enum value to public type.")
                    null
                }
            }
        }
    }
}
