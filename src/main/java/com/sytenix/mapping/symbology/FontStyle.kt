/*
 * Pairs each native font style value with one public singleton, and Factory maps core values back
 * to those singletons.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontStyle
import unnamed.ErrorReporter

public sealed class FontStyle(internal val coreFontStyle: CoreFontStyle) {

    /** The text is selected as italic type. */
    public object Italic : FontStyle(CoreFontStyle.ITALIC)

    /** Normal text (non-italic). */
    public object Normal : FontStyle(CoreFontStyle.NORMAL)

    /** The text is selected as oblique type. */
    public object Oblique : FontStyle(CoreFontStyle.OBLIQUE)

    internal object Factory {
        /**
         * Known values return the shared object; any other core value is reported through
         * ErrorReporter and the caller receives null, so callers must handle a missing style.
         */
        fun convertToPublic(coreFontStyle: CoreFontStyle): FontStyle? {
            return when (coreFontStyle) {
                CoreFontStyle.ITALIC -> Italic
                CoreFontStyle.NORMAL -> Normal
                CoreFontStyle.OBLIQUE -> Oblique
                else -> {
                    ErrorReporter.report("Could not convert internal CoreFontStyle enum value to public type.")
                    null
                }
            }
        }
    }
}
