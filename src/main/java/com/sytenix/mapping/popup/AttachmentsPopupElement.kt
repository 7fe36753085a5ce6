package com.sytenix.mapping.popup

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A popup element that represents attachments in a feature.
 */
public class AttachmentsPopupElement internal constructor(
    internal val coreAttachmentsPopupElement:
    CoreAttachmentsPopupElement
) : PopupElement(coreAttachmentsPopupElement) {

    /**
     * Creates an AttachmentsPopupElement with the desired display [type].
     * The [type] parameter defaults to [PopupAttachmentsDisplayType.Auto] if not specified.
     */
    public constructor(
        type: PopupAttachmentsDisplayType = PopupAttachmentsDisplayType.Auto
    ) : this(CoreAttachmentsPopupElement(type.corePopupAttachmentsDisplayType))

    /**
     * The list of attachments associated with the element.
     */
    public val attachments: List<PopupAttachment>
        get() = coreAttachmentsPopupElement.attachments.convertToPublic()

    /**
     * The description for the attachments element.
     */
    public var description: String
        get() = coreAttachmentsPopupElement.description
        set(value) {
            coreAttachmentsPopupElement.description = value
        }

    /**
     * The display type for the attachments element.
     */
    public var displayType: PopupAttachmentsDisplayType
        get() = PopupAttachmentsDisplayType.Factory.convertToPublic(coreAttachmentsPopupElement.displayType)!!
        set(value) {
            // Only the core value is stored. The getter converts it back on every read, so the two
            // stay in step.
            coreAttachmentsPopupElement.displayType = value.corePopupAttachmentsDisplayType
        }

    /**
     * The title for the attachments element.
     */
    public var title: String
        get() = coreAttachmentsPopupElement.title
        set(value) {
            coreAttachmentsPopupElement.title = value
        }

    /**
     * Asynchronously fetches results for all attachments.
     */
    public suspend fun fetchAttachments(): Result<Unit> {
        // runCatching turns a failure to create or await the task into a failed Result instead of
        // a thrown exception.
        val result = runCatching {
            // The wrapped task is cast to reach await(). If the cast fails, the ClassCastException
            // is captured in the Result like any other failure.
            val task = CoreTaskWrapper.Factory.convertToPublic(
                coreAttachmentsPopupElement.fetchAttachmentsAsync()
            ) as CoreTaskWrapper
            task.await<Unit>()
            Unit
        }
        // Cancellation is propagated instead of being reported as a failure.
        val error = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it lets the calling coroutine
        // actually cancel rather than carry on with a failed Result.
        if (error != null && error is CancellationException) {
            throw error
        }
        return result
    }

    /**
     * Wraps core elements through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreAttachmentsPopupElement, AttachmentsPopupElement>(::AttachmentsPopupElement)
}
