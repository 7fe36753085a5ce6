package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequestAttachment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An attachment to the http request
 */
public class RequestAttachment internal constructor(
    internal val coreRequestAttachment: CoreRequestAttachment
) {

    /**
     * The content type of a request attachment.
     */
    internal val contentType: String
        get() = coreRequestAttachment.contentType

    /**
     * The binary data of the request attachment.
     */
    internal val data: ByteArray? get() {
        // The core bytes are copied into the field once and reused after that. A null result is
        // not cached, so the core is asked again on the next read.
        _data = _data ?: coreRequestAttachment.data?.byteArray
        return _data
    }
    private var _data: ByteArray? = null

    /**
     * The base64 encoded String representation of the data.
     */
    public val encodedData: String
        get() = coreRequestAttachment.encodedData

    /**
     * The file name of a request attachment.
     */
    internal val fileName: String
        get() = coreRequestAttachment.fileName

    /**
     * The parameter name of a request attachment.
     */
    internal val parameterName: String
        get() = coreRequestAttachment.parameterName

    /**
     * Wraps a core attachment in a RequestAttachment through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRequestAttachment, RequestAttachment>(::RequestAttachment)
}

/**
 * The [CoreElement] holding this request attachment.
 */
internal val RequestAttachment.coreElementForRequestAttachment: CoreElement
    get() = CoreElement.fromRequestAttachment(coreRequestAttachment)
