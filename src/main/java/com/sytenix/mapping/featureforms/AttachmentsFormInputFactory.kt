/*
 * Turns a core attachments form input into its public wrapper by checking the core object's type
 * tag and handing the default kind to the DefaultAttachmentsFormInput factory.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput
import com.sytenix.internal.jni.CoreAttachmentsFormInputType
import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory used to construct an [AttachmentsFormInput] object from a [CoreAttachmentsFormInput].
 */
internal open class AttachmentsFormInputFactory : ArcGISFactory<CoreAttachmentsFormInput, AttachmentsFormInput>() {
    override fun convertToPublic(
        coreObject: CoreAttachmentsFormInput?
    ): AttachmentsFormInput? = coreObject?.run {
        // A null core object gives null, and any type tag other than the default one also gives
        // null rather than throwing.
        when (objectType) {
            // The cast depends on the type tag matching the core object's actual subclass.
            CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT ->
                DefaultAttachmentsFormInput.Factory.convertToPublic(
                    coreObject as CoreDefaultAttachmentsFormInput
                )!!

            else -> null
        }
    }
}
