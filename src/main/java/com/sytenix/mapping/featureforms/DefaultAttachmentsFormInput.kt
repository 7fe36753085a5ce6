/*
 * Wraps a core default attachments input as a public AttachmentsFormInput, handing the same core
 * object to the parent class. Factory builds these wrappers from core objects through the primary
 * constructor.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An input type representing the default attachment editor.
 *
 * @see [AttachmentsFormElement]
 */
public class DefaultAttachmentsFormInput(internal val coreDefaultAttachmentsFormInput: CoreDefaultAttachmentsFormInput): AttachmentsFormInput(coreDefaultAttachmentsFormInput) {

    internal object Factory : WrappingFactory<CoreDefaultAttachmentsFormInput, DefaultAttachmentsFormInput>(
        ::DefaultAttachmentsFormInput
    )
}
