/*
 * Wraps the native font decoration enum in three public singletons, each keeping its core value
 * for calls back into native code, while Factory turns a core value into the matching singleton.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontDecoration
import unnamed.ErrorReporter

public sealed class FontDecoration(internal val coreFontDecoration: CoreFontDecoration) {

    /** Line drawn through the text, also known as strikethrough. */
    public object LineThrough : FontDecoration(CoreFontDecoration.LINETHROUGH)

    /** No line drawn. */
    public object None : FontDecoration(CoreFontDecoration.NONE)

    /** Line drawn under the text. */
    public object Underline : FontDecoration(CoreFontDecoration.UNDERLINE)

    internal object Factory {
        /**
         * Each known value maps to one shared object, so results can be compared by identity; any
         * other core value is reported and gives null instead of throwing.
         */
        fun convertToPublic(coreFontDecoration: CoreFontDecoration): FontDecoration? {
            return when (coreFontDecoration) {
                CoreFontDecoration.LINETHROUGH -> LineThrough
                CoreFontDecoration.NONE -> None
                CoreFontDecoration.UNDERLINE -> Underline
                else -> {
                    ErrorReporter.report("Could not convert internal CoreFontDecoration enum value to public type.")
                    null
                }
            }
        }
    }
}
