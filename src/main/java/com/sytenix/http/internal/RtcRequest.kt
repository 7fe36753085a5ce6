package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreRequest
import com.sytenix.internal.jni.CoreRequestAttachment
import com.sytenix.internal.jni.CoreRequestType
import com.sytenix.internal.jni.CoreTileRequest

/**
 * Represents an HTTP request created by the ArcGIS Maps SDK only for internal use.
 */
internal open class RtcRequest constructor(
    private val coreRequest: CoreRequest
) : BaseRequest(coreRequest) {
    companion object {
        fun create(coreRequest: CoreRequest): RtcRequest {
            // The cast to CoreTileRequest relies on objectType reporting TILEREQUEST.
            return if (coreRequest.objectType == CoreRequestType.TILEREQUEST) {
                RtcTileRequest(coreRequest as CoreTileRequest)
            } else {
                RtcRequest(coreRequest)
            }
        }
    }

    /**
     * The String URL of the request.
     */
    private val _url by lazy { coreRequest.uri }

    /**
     * The key, value pairs of the parameters of the request.
     */
    private val _parameters: MutableList<Request.Parameter> = initializeParams()
    /**
     * Converts this [CoreDictionary] to a list of [Request.Parameter].
     */
    private fun CoreDictionary.convertToRequestParameters() =
        this.convertToPublic<Any?, Any?>().map { Request.Parameter(it.key as String, it.value as String) }

    /**
     * Initializes the parameters with the contents of the parameters dictionary
     * in [CoreRequest].
     */
    private fun initializeParams(): MutableList<Request.Parameter> {
        // Parameters are read when the object is constructed. The other properties are read
        // lazily. A key or value that is not a String throws ClassCastException.
        return coreRequest.parameters.convertToRequestParameters().toMutableList()
    }

    /**
     * Headers of the request.
     */
    private val _headers by lazy {
        // Keys and values are cast to String just as parameters are.
        coreRequest.headers.convertToPublic<Any?, Any?>()
            .map { Request.Header(it.key as String, it.value as String) }
            .toMutableList()
    }

    /**
     * HTTP operation of the request.
     */
    private val _httpOperation by lazy {
        coreRequest.httpOperation.convertToPublic()
    }

    /**
     * Content-Type of the request.
     */
    private val _contentType by lazy {
        coreRequest.contentType
    }

    /**
     * Raw data body to be sent with HTTP raw post.
     */
    private val _rawData by lazy {
        // The core body is read only for RawPost. Other operations yield null.
        if (httpOperation == HttpOperation.RawPost) {
            coreRequest.body?.byteArray
        } else null
    }

    /**
     * Attached files.
     */
    private val _fileParts by lazy {
        // use closes the attachment collection after every entry has been copied into a FilePart.
        coreRequest.attachments.use { attachments ->
            (0L until attachments.size).map { index ->
                val attachment: CoreRequestAttachment = attachments.at(index).valueAsRequestAttachment
                // A null parameter name or file name throws NullPointerException. Missing data
                // becomes an empty array.
                FilePart(
                    attachment.parameterName!!,
                    attachment.contentType,
                    attachment.fileName!!,
                    attachment.data.byteArray ?: byteArrayOf()
                )
            }
        }
    }

    override val contentType: String get() = _contentType

    override val fileParts: List<FilePart> get() = _fileParts

    override val headers: MutableList<Request.Header> get() = _headers

    override val httpOperation: HttpOperation get() = _httpOperation

    override val parameters: MutableList<Request.Parameter> get() = _parameters

    override val rawData: ByteArray? get() = _rawData

    override val url: String get() = _url
}
