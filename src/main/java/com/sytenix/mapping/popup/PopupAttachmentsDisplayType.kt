package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentsDisplayType
import unnamed.ErrorReporter

/**
 * Defines the possible display types for Popup attachments.
 */
public sealed class PopupAttachmentsDisplayType(
    internal val corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType
) {

    /**
     * The display type of the Popup attachments is chosen automatically.
     */
    public object Auto : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.AUTO)

    /**
     * The Popup attachments are displayed in a list.
     */
    public object List : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.LIST)

    /**
     * The Popup attachments are displayed in a preview.
     */
    public object Preview : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.PREVIEW)

    /**
     * Maps core values back to the public objects. Each branch must match the core value that
     * object passes to its constructor.
     */
    internal companion object Factory {
        /**
         * Converts the internal popup attachments display type [corePopupAttachmentsDisplayType] to a public
         * [PopupAttachmentsDisplayType] instance.
         */
        fun convertToPublic(
            corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType
        ): PopupAttachmentsDisplayType? =
            when (corePopupAttachmentsDisplayType) {
                CorePopupAttachmentsDisplayType.LIST -> PopupAttachmentsDisplayType.List
                CorePopupAttachmentsDisplayType.PREVIEW -> PopupAttachmentsDisplayType.Preview
                CorePopupAttachmentsDisplayType.AUTO -> PopupAttachmentsDisplayType.Auto
                else -> {
                    // A core value with no public object is reported and turned into null instead
                    // of throwing, so callers must handle a null result.
                    ErrorReporter.reportError(
                        "Could not convert internal CorePopupAttachmentsDisplayType enum value to public type."
                    )
                    null
                }
            }
    }
}
