/*
 * Maps core attachments form input type values to public singleton types, and the default input is
 * the only kind defined; the nested factory converts in one direction only.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInputType

/**
 * The type of the attachments form input.
 */
public sealed class AttachmentsFormInputType(
    internal val coreAttachmentsFormInputType: CoreAttachmentsFormInputType
) {

    /**
     * Being an object, this one instance is returned for every default type value, so comparisons
     * can use identity.
     */
    public object DefaultAttachmentsFormInput :
        AttachmentsFormInputType(CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT)

    internal object Factory {
        fun convertToPublic(coreAttachmentsFormInputType: CoreAttachmentsFormInputType): AttachmentsFormInputType {
            return when (coreAttachmentsFormInputType) {
                CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT -> DefaultAttachmentsFormInput
                else -> {
                    // Any other core value throws here, while AttachmentsFormInputFactory returns
                    // null for unknown kinds.
                    throw IllegalArgumentException("Could not convert internal CoreAttachmentsFormInputType enum value to public type.")
                }
            }
        }
    }
}
