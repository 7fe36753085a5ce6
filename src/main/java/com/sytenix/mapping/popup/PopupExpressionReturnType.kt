package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpressionReturnType

/**
 * The return type for a popup expression.
 */
/* public */ sealed class PopupExpressionReturnType(
    /**
     * The internal core popup expression return type.
     */
    /* public internal */
    internal val corePopupExpressionReturnType: CorePopupExpressionReturnType
) {

    /**
     * Expression returns a dictionary.
     */
    object Dictionary : PopupExpressionReturnType(CorePopupExpressionReturnType.DICTIONARY)

    /**
     * Expression returns a number.
     */
    object Number : PopupExpressionReturnType(CorePopupExpressionReturnType.NUMBER)

    /**
     * Expression returns a string.
     */
    object String : PopupExpressionReturnType(CorePopupExpressionReturnType.STRING)

    /* public internal */
    object Factory {

        /**
         * Converts the CorePopupExpressionReturnType enum object to the Kotlin equivalent.
         *
         * @return the PopupExpressionReturnType object.
         */
        /* public internal */
        fun convertToPublic(corePopupExpressionReturnType: CorePopupExpressionReturnType): PopupExpressionReturnType {
            // Each core constant maps to one singleton object, the same one whose constructor
            // argument holds that constant.
            return when (corePopupExpressionReturnType) {
                // Inside this class, String names the nested object, not kotlin.String.
                CorePopupExpressionReturnType.STRING -> String
                CorePopupExpressionReturnType.NUMBER -> Number
                // Any other core constant makes error() throw IllegalStateException instead of
                // returning a default.
                CorePopupExpressionReturnType.DICTIONARY -> Dictionary
                else -> error("Could not convert internal CorePopupExpressionReturnType enum value to public type.")
            }
        }
    }
}
