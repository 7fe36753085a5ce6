package com.sytenix.httpcore

import com.sytenix.http.internal.handleFileDownload
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest
import okio.buffer
import okio.sink
import java.io.File

/**
 * A request that the SDK's HTTP client sends: the request a caller or the core asks for, with the
 * core request it answers, if any. Subclasses override the parts they set.
 *
 * @param associatedCoreRequest the core request whose response this request delivers
 */
public abstract class BaseRequest(associatedCoreRequest: CoreRequest? = null) {

    /**
     * The core request that receives the response; set when the core issues the request.
     */
    internal var associatedCoreRequest: CoreRequest? = associatedCoreRequest
        private set

    internal fun setAssociatedCoreRequest(coreRequest: CoreRequest) {
        associatedCoreRequest = coreRequest
    }

    abstract val url: String

    open val parameters: MutableList<Request.Parameter> = mutableListOf()

    open val headers: MutableList<Request.Header> = mutableListOf()

    open val httpOperation: HttpOperation = HttpOperation.Get

    open val contentType: String = ""

    open val rawData: ByteArray? = null

    open val fileParts: List<FilePart> = emptyList()

    /**
     * Told (total bytes or null, bytes read so far) while a file is downloaded.
     */
    open val progressListener: ((Long, Long) -> Unit)? = null

    /**
     * Hands the response (or the failure) to the associated core request: a file request gets the
     * body written to its file, any other the body's bytes with the ETag, content type, status
     * code and the response itself (what the core hands back as ClientResponse.response). A
     * failure reaches the core as status code -1 with the exception in the response's place.
     */
    open suspend fun handleResponse(r: Result<Response>) {
        val coreRequest = associatedCoreRequest ?: return
        val response = r.getOrElse { error ->
            coreRequest.handleResponseWithResponse(null, "", null, -1, error, null)
            return
        }
        if (coreRequest is CoreFileRequest) {
            coreRequest.handleFileDownload(response) { total, read -> progressListener?.invoke(total ?: -1L, read) }
            return
        }
        val body = response.body
        val data = try {
            body?.bytes()
        } catch (t: Throwable) {
            coreRequest.handleResponseWithResponse(null, "", body?.contentType(), -1, t, null)
            return
        }
        coreRequest.handleResponseWithResponse(data, response.eTag, response.contentType, response.code, response, null)
    }
}

/**
 * Adds the client's [additionalHeaders] to this request; a header this request already sets
 * (name compared without case) keeps its own value.
 */
internal fun BaseRequest.applyAdditionalHeaders(additionalHeaders: List<Request.Header>) {
    additionalHeaders.forEach { header ->
        if (headers.none { it.name.equals(header.name, ignoreCase = true) }) {
            headers.add(header)
        }
    }
}

/**
 * Whether the response is closed once [BaseRequest.handleResponse] returns: the core request has
 * then taken all it needs from it. A request with no core request leaves the response to its
 * caller.
 */
internal val BaseRequest.shouldConsume: Boolean
    get() = associatedCoreRequest != null

/**
 * Writes this body to [file], telling [progress] (content length or null, bytes written) after
 * each chunk of [Response.Body.DOWNLOAD_BUFFER_SIZE_BYTES].
 */
internal fun Response.Body.downloadToFile(file: File, progress: (Long?, Long) -> Unit) {
    val contentLength = contentLength()
    var bytesRead = 0L
    file.sink().buffer().use { sink ->
        source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, Response.Body.DOWNLOAD_BUFFER_SIZE_BYTES)
                if (read < 0L) break
                sink.emitCompleteSegments()
                bytesRead += read
                progress(contentLength, bytesRead)
            }
        }
    }
}
