package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormTextFormat
import unnamed.Logger

/** Indicates the text format type of the form text element. */
public sealed class FormTextFormat private constructor(
    internal val coreFormTextFormat: CoreFormTextFormat
) {
    /** The text is defined as markdown. */
    public data object Markdown : FormTextFormat(CoreFormTextFormat.MARKDOWN)

    /** The text is plain text. */
    public data object PlainText : FormTextFormat(CoreFormTextFormat.PLAINTEXT)

    internal object Factory {
        /**
         * There is no unsupported fallback object here, so any unmatched core value becomes null.
         * This is why `TextFormElement.format` is nullable.
         */
        fun convertToPublic(coreFormTextFormat: CoreFormTextFormat): FormTextFormat? =
            when (coreFormTextFormat) {
                CoreFormTextFormat.PLAINTEXT -> PlainText
                CoreFormTextFormat.MARKDOWN -> Markdown
                else -> {
                    Logger.error("Could not convert internal CoreFormTextFormat enum value to public type.")
                    null
                }
            }
    }
}
