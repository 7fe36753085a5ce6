package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput

/**
 * The base class for the various types of configuration associated with an attachments form element.
 */
public sealed class AttachmentsFormInput(
    internal val coreAttachmentsFormInput: CoreAttachmentsFormInput
) {

    /**
     * Maps a core input to its sealed subclass, and returns null for any type it does not handle.
     */
    internal object Factory : AttachmentsFormInputFactory()

    /**
     * The type of the form input.
     */
    internal val objectType: AttachmentsFormInputType
        get() = AttachmentsFormInputType.Factory.convertToPublic(coreAttachmentsFormInput.objectType)
}
