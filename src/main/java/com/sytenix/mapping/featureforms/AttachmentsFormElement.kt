package com.sytenix.mapping.featureforms

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsFormElement
import com.sytenix.internal.jni.CoreIsEditableChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException

/**
 * A form element with a list of editable or non-editable attachments.
 *
 * An attachments form element contains a list of attachments as well as various properties of
 * and functions to add or delete attachments.
 */
public class AttachmentsFormElement internal constructor(
    internal val coreAttachmentsFormElement: CoreAttachmentsFormElement,
    addToCache: Boolean
) : FormElement(coreAttachmentsFormElement) {

    /**
     * Builds wrappers through the internal constructor. The init block adds each new instance to
     * this factory's cache only when addToCache is true.
     */
    internal object Factory : WrapperCachingFactory<CoreAttachmentsFormElement, AttachmentsFormElement>(
        ::AttachmentsFormElement
    )

    /**
     * Seeded from the core value at construction, so the flow holds the current state before any
     * change callback fires.
     */
    private val _isEditable: MutableStateFlow<Boolean> =
        MutableStateFlow(coreAttachmentsFormElement.isEditable)

    /**
     * Whether the element is editable.
     */
    public val isEditable: StateFlow<Boolean> = _isEditable.asStateFlow()

    /**
     * The list of attachments currently associated with the attachments form element.
     */
    public val attachments: List<FormAttachment>
        get() = coreAttachmentsFormElement.attachments.convertToPublic()

    /**
     * The keyword of this attachments form element.
     */
    public val keyword: String
        get() = coreAttachmentsFormElement.keyword

    private lateinit var _input: AttachmentsFormInput

    /**
     * The [AttachmentsFormInput] instance of the attachments form element.
     */
    internal val input: AttachmentsFormInput
        get() {
            if (::_input.isInitialized) {
                return _input
            }
            // Converted once on first access and reused afterwards.
            val convertedInput = AttachmentsFormInput.Factory.convertToPublic(coreAttachmentsFormElement.input)!!
            _input = convertedInput
            return convertedInput
        }

    /**
     * Kept as a property so this wrapper holds a reference to the listener it passes to the core
     * object. Each callback replaces the state flow value.
     */
    private val isEditableChangedCallbackListener = CoreIsEditableChangedCallbackListener { value ->
        _isEditable.value = value
    }

    init {
        // Caching happens before the callback is registered. A wrapper built with addToCache false
        // is never added to the cache.
        if (addToCache) {
            Factory.cache(coreAttachmentsFormElement, this)
        }
        // From here on, isEditable follows editability changes reported by the core element.
        coreAttachmentsFormElement.setIsEditableChangedCallback(isEditableChangedCallbackListener)
    }

    /**
     * Adds an attachment to this attachments form element.
     *
     * @param name the name of the attachment to add.
     * @param contentType the MIME type of the data.
     * @param data the blob of data contained in the attachment. Must not be empty.
     * @return the [FormAttachment] that is being added.
     * @throws IllegalArgumentException if [data] is empty.
     */
    public fun addAttachment(
        name: String,
        contentType: String,
        data: ByteArray
    ): FormAttachment {
        // Empty data is rejected before the core call is made. A null conversion result throws
        // through the !! instead.
        return if (data.isNotEmpty()) {
            FormAttachment.Factory.convertToPublic(
                coreAttachmentsFormElement.addAttachment(
                    name, contentType, data
                )
            )!!
        } else {
            throw IllegalArgumentException(
                "Data byte array must not be empty."
            )
        }
    }

    /**
     * Adds an attachment to this attachments form element.
     *
     * Returns null if [data] is empty or the attachment could not be added.
     *
     * @param name the name of the attachment to add.
     * @param contentType the MIME type of the data.
     * @param data the blob of data contained in the attachment.
     * @return the [FormAttachment] that is being added.
     */
    public fun addAttachmentOrNull(name: String, contentType: String, data: ByteArray): FormAttachment? {
        // runCatching turns every failure into null. This includes the failed require on empty
        // data and a null conversion caught by !!.
        return runCatching {
            require(data.isNotEmpty())
            FormAttachment.Factory.convertToPublic(
                coreAttachmentsFormElement.addAttachment(
                    name,
                    contentType,
                    data
                )
            )!!
        }.getOrNull()
    }

    /**
     * Deletes an attachment from this attachments form element.
     *
     * @param attachment The [FormAttachment] that should be deleted.
     */
    public fun deleteAttachment(attachment: FormAttachment) {
        coreAttachmentsFormElement.deleteAttachment(attachment.coreFormAttachment)
    }

    /**
     * Fetches the attachments of this attachments form element.
     */
    public suspend fun fetchAttachments(): Result<Unit> {
        val result = runCatching {
            // If the task conversion returns null, !! throws, and the runCatching block returns
            // that error as a failure.
            CoreTaskWrapper.Factory.convertToPublic(coreAttachmentsFormElement.fetchAttachmentsAsync())!!.await<Unit>()
            Unit
        }
        // Cancellation is rethrown instead of being returned as a failure.
        result.exceptionOrNull()?.let {
            // runCatching also catches cancellation. Rethrowing it keeps coroutine cancellation
            // working instead of reporting it as an ordinary failed Result.
            if (it is CancellationException) {
                throw it
            }
        }
        return result
    }
}
