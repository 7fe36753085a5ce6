package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.HttpClientResponseBody
import okhttp3.Response
import java.io.Closeable

/**
 * An implementation of an HttpClientResponse that delegates to an okhttp3 response.
 *
 * @property request the HttpCLientRequest that this HttpCLientResponse is for
 * @property okHttpResponse the okhttp3 response
 */
internal class HttpClientResponseImpl(
    override val request: HttpClientRequest,
    private val okHttpResponse: Response,
): HttpClientResponse, Closeable {

    /**
     * Lazy, so every access returns the same wrapper over one body. It is null when the response has no body.
     */
    override val body: HttpClientResponseBody? by lazy {
        okHttpResponse.body?.let { HttpClientResponseBodyImpl(it) }
    }

    /**
     * Built once. Header order and repeated names are kept, one entry per pair.
     */
    override val headers: List<Request.Header> by lazy {
        okHttpResponse.headers.map { header ->
            val name = header.component1()
            val value = header.component2()
            Request.Header(name, value)
        }
    }

    override val code: Int
        get() = okHttpResponse.code

    /**
     * A missing ETag header gives an empty string, never null.
     */
    override val eTag: String
        get() = okHttpResponse.header("ETag").orEmpty()

    override val message: String
        get() = okHttpResponse.message

    /**
     * Callers must close the response. HttpClientImpl closes it itself only when the coroutine was
     * cancelled before the result arrived.
     */
    override fun close() {
        okHttpResponse.close()
    }
}
