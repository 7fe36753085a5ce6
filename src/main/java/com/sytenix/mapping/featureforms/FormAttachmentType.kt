package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormAttachmentType

/**
 * Specifies the type of the attachment.
 */
public sealed class FormAttachmentType(internal val coreFormAttachmentType: CoreFormAttachmentType) {
    /**
     * Specifies that the attachment is of type document.
     */
    public object Document : FormAttachmentType(CoreFormAttachmentType.DOCUMENT)

    /**
     * Specifies that the attachment is of type image.
     */
    public object Image : FormAttachmentType(CoreFormAttachmentType.IMAGE)

    /**
     * Specifies that the attachment is of type video.
     */
    public object Video : FormAttachmentType(CoreFormAttachmentType.VIDEO)

    /**
     * Specifies that the attachment is of type audio.
     */
    public object Audio : FormAttachmentType(CoreFormAttachmentType.AUDIO)

    /**
     * Specifies that the attachment is of type something other than document, image, video, or audio.
     */
    public object Other : FormAttachmentType(CoreFormAttachmentType.OTHER)

    public object Factory {
        /**
         * Maps each core value to its singleton object, so results can be compared by identity.
         */
        fun convertToPublic(coreFormAttachmentType: CoreFormAttachmentType): FormAttachmentType {
            return when (coreFormAttachmentType) {
                CoreFormAttachmentType.OTHER -> Other
                CoreFormAttachmentType.IMAGE -> Image
                CoreFormAttachmentType.VIDEO -> Video
                CoreFormAttachmentType.DOCUMENT -> Document
                CoreFormAttachmentType.AUDIO -> Audio
                else -> throw IllegalArgumentException("Could not convert internal CoreFormAttachmentType enum value to public type.")
            }
        }
    }
}
