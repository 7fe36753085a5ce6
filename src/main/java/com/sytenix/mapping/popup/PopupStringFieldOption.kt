package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupStringFieldOption
import unnamed.ErrorReporter

/**
 * The set of supported ways by which string fields can be displayed within a [Popup].
 */
public sealed class PopupStringFieldOption(
    internal val corePopupStringFieldOption: CorePopupStringFieldOption
) {

    /**
     * Display a single line of the string field, to fit within a text box.
     */
    public object SingleLine : PopupStringFieldOption(CorePopupStringFieldOption.SINGLELINE)

    /**
     * Display multiple lines of the string field, to fill a text area.
     */
    public object MultiLine : PopupStringFieldOption(CorePopupStringFieldOption.MULTILINE)

    /**
     * Display the string field as rich HTML text.
     */
    public object RichText : PopupStringFieldOption(CorePopupStringFieldOption.RICHTEXT)

    /**
     * An unknown string field option.
     */
    public object Unknown : PopupStringFieldOption(CorePopupStringFieldOption.UNKNOWN)

    internal object Factory {
        fun convertToPublic(
            corePopupStringFieldOption: CorePopupStringFieldOption
        ): PopupStringFieldOption? {
            // Each core value maps to a singleton object, so options can be compared by identity.
            // A core UNKNOWN maps to Unknown. Any other unrecognised core value is reported and
            // gives null rather than Unknown.
            return when (corePopupStringFieldOption) {
                CorePopupStringFieldOption.SINGLELINE -> SingleLine
                CorePopupStringFieldOption.MULTILINE -> MultiLine
                CorePopupStringFieldOption.RICHTEXT -> RichText
                CorePopupStringFieldOption.UNKNOWN -> Unknown
                else -> {
                    // A value not listed above still yields a result after reporting, so callers
                    // must handle null.
                    ErrorReporter.report("Could not convert internal CorePopupStringFieldOption enum value to public type.")
                    null
                }
            }
        }
    }
}
