package com.sytenix.data

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAttachment
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * An attachment is additional data associated with an existing record.
 *
 * Attachment contents can be retrieved by using the [fetchData] method as a byte array.
 */
public class Attachment internal constructor(
    internal val coreAttachment: CoreAttachment
) {

    /**
     * The attachment ID (also known as a row identifier or record identifier).
     */
    public val id: Long
        get() = coreAttachment.id

    /**
     * The name of the attachment.
     */
    public val name: String
        get() = coreAttachment.name

    /**
     * The content type of the attachment, for example `image/jpeg`.
     */
    public val contentType: String
        get() = coreAttachment.contentType

    /**
     * The size (in bytes) of the attachment's contents.
     */
    public val size: Int
        get() = coreAttachment.size.toInt()

    /**
     * Fetches the data as a `ByteArray`.
     *
     * @return the attachment's data as a [Result].
     */
    public suspend fun fetchData(): Result<ByteArray> {
        // runCatching also traps CancellationException, so the next statements must pick it out
        // again; every other failure, from starting or from awaiting the task, ends up in the
        // returned Result.
        val result = runCatching {
            // If the wrapper converts to null, the !! throws a NullPointerException inside
            // runCatching, so the caller gets a failed Result instead of a thrown exception.
            val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreAttachment.fetchData())!!
            // The task finishes with a CoreElement, and its buffer value becomes the ByteArray.
            taskWrapper.await { element: CoreElement -> element.valueAsBuffer }
        }
        // Cancellation is rethrown instead of being returned as a failure.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // This point is reached only on success or on a failure other than cancellation.
        return result
    }

    /**
     * True if the data has been fetched.
     */
    public val hasFetchedData: Boolean
        get() = coreAttachment.hasFetchedData

    internal object Factory : WrappingFactory<CoreAttachment, Attachment>(::Attachment)
}

internal val Attachment.coreElementForAttachment:
    CoreElement get() = CoreElement.fromAttachment(coreAttachment)
