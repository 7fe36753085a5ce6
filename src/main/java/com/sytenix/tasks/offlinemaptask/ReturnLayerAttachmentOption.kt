package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreReturnLayerAttachmentOption
import unnamed.ErrorReporter

/**
 * Which layers return attachments.
 */
public sealed class ReturnLayerAttachmentOption private constructor(
    internal val coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption
) {

    /**
     * None of the layers in the map will download attachments.
     */
    public object None : ReturnLayerAttachmentOption(
        CoreReturnLayerAttachmentOption.NONE
    )

    /**
     * All of the layers in the map will download attachments.
     */
    public object AllLayers : ReturnLayerAttachmentOption(
        CoreReturnLayerAttachmentOption.ALLLAYERS
    )

    /**
     * Only the read only layers in the map will download attachments.
     */
    public object ReadOnlyLayers : ReturnLayerAttachmentOption(
        CoreReturnLayerAttachmentOption.READONLYLAYERS
    )

    /**
     * Only the editable layers in a map will download attachments.
     */
    public object EditableLayers : ReturnLayerAttachmentOption(
        CoreReturnLayerAttachmentOption.EDITABLELAYERS
    )

    internal object Factory {
        /**
         * Maps the four core options to their singletons. A core value without a public
         * counterpart falls to else, is reported through ErrorReporter and yields null.
         */
        fun convertToPublic(
            coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption
        ): ReturnLayerAttachmentOption? = when (coreReturnLayerAttachmentOption) {
            CoreReturnLayerAttachmentOption.NONE -> None
            CoreReturnLayerAttachmentOption.ALLLAYERS -> AllLayers
            CoreReturnLayerAttachmentOption.READONLYLAYERS -> ReadOnlyLayers
            CoreReturnLayerAttachmentOption.EDITABLELAYERS -> EditableLayers
            else -> {
                // Callers must treat this null as unrecognised, not as None, because None is a
                // real option.
                ErrorReporter.reportError("Could not convert internal CoreReturnLayerAttachmentOption enum value to public type.")
                null
            }
        }
    }
}
