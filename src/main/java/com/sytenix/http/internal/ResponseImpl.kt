/*
 * Adapts an okhttp3.Response and its ResponseBody to the SDK's Response and Response.Body types.
 * Code, headers, host, content type, ETag and message are read from the wrapped OkHttp objects on
 * first access and cached. BodyImpl.BuilderImpl wraps an InputStream in an OkHttp body, and
 * BuilderImpl assembles an okhttp3.Response from a request, headers, code and such a body. Closing
 * either wrapper closes the OkHttp object it holds.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.Closeable
import java.io.InputStream

/**
 * Represents an HTTP response used internally by the ArcGIS Maps SDK.
 *
 * Objects of this class are created either from a response of the SDK internal network stack or
 * via [Response.Builder].
 *
 * @constructor Instantiates one using an [okhttp3.Response].
 *
 */
internal class ResponseImpl(
    internal val okHttpResponse: okhttp3.Response
) : Response(), Closeable {
    /**
     * Delegates every read to the wrapped OkHttp body, so reading it one way consumes the source
     * that the other readers share.
     */
    internal class BodyImpl(
        internal val okHttpResponseBody: ResponseBody
    ) : Response.Body(), Closeable {

        /** @suppress */
        class BuilderImpl : Builder() {
            private var data: InputStream? = null
            private var contentLength: Long? = null
            private var contentType: String? = null

            override fun data(data: InputStream, contentLength: Long): Builder {
                this.data = data
                this.contentLength = contentLength
                return this
            }

            override fun contentType(contentType: String): Builder {
                this.contentType = contentType
                return this
            }

            override fun build(): Body {
                // A missing length becomes -1, which OkHttp treats as unknown, and a missing
                // stream becomes an empty Buffer, so build() works even if data() was never
                // called.
                val okHttpResponseBody = RealResponseBody(
                    contentType,
                    contentLength ?: -1L,
                    data?.source()?.buffer() ?: Buffer()
                )
                return BodyImpl(okHttpResponseBody)
            }
        }

        override fun bytes() = okHttpResponseBody.bytes()

        override fun string() = okHttpResponseBody.string()

        override fun byteStream() = okHttpResponseBody.byteStream()

        override fun contentLength(): Long? = okHttpResponseBody.contentLength()

        /**
         * Yields an empty string rather than null when the body has no media type.
         */
        override fun contentType() = okHttpResponseBody.contentType()?.toString() ?: ""

        override fun close() {
            okHttpResponseBody.close()
        }

        override fun peek(): InputStream {
            // Reading the peeked stream does not consume the body, so bytes(), string() or
            // source() still see the same data afterwards.
            return okHttpResponseBody.source().peek().inputStream()
        }

        override fun source(): BufferedSource = okHttpResponseBody.source()
    }

    /** @suppress */
    class BuilderImpl : Builder() {
        /**
         * Stays 200 when code() is never called.
         */
        private var code: Int = 200
        private var request: Request? = null
        /**
         * Kept in insertion order with duplicates allowed; each entry is appended to the OkHttp
         * headers unchanged.
         */
        private val headers = mutableListOf<Request.Header>()
        private var body: Response.Body? = null

        override fun code(code: Int): Builder {
            this.code = code
            return this
        }

        override fun request(request: Request): Builder {
            this.request = request
            return this
        }

        override fun addHeader(name: String, value: String): Builder {
            this.headers.add(Request.Header(name, value))
            return this
        }

        override fun addHeader(header: Request.Header): Builder {
            this.headers.add(header)
            return this
        }

        override fun body(body: Body): Builder {
            this.body = body
            return this
        }

        /**
         * Needs request() to have been called first; without it the method reaches the final
         * throw.
         */
        override fun build(): Response {
            request?.let { request ->
                val okHttpRequest = request.toOkHttpRequest()
                val headersBuilder = Headers.Builder()
                for (header in headers) {
                    headersBuilder.add(header.name, header.value)
                }
                // The body must come from BodyImpl.BuilderImpl, since toOkHttpResponseBody only
                // unwraps a BodyImpl. The body is converted before the code is checked.
                val body = this.body?.toOkHttpResponseBody()
                // error() throws IllegalStateException, so a code of -1 fails the build while 0 is
                // accepted.
                return if (code < 0) {
                    error("code < 0: $code")
                } else {
                    // Protocol and message are fixed here because the builder has no setters for
                    // them, so a built response always reports an empty message.
                    val okHttpResponse = okhttp3.Response.Builder()
                        .request(okHttpRequest)
                        .protocol(Protocol.HTTP_2)
                        .code(code)
                        .message("")
                        .headers(headersBuilder.build())
                        .body(body)
                        .build()
                    ResponseImpl(okHttpResponse)
                }
            }
            throw IllegalArgumentException("Request must not be null")
        }
    }

    private val _host: String by lazy {
        okHttpResponse.request.url.host
    }

    private val _headers: List<Request.Header> by lazy {
        okHttpResponse.headers.map { Request.Header(it.first, it.second) }
    }

    private val _code: Int by lazy {
        okHttpResponse.code
    }

    override fun close() {
        okHttpResponse.close()
    }

    /**
     * Wrapping once means every read of body returns the same BodyImpl instance.
     */
    private val _body: Response.Body? by lazy {
        okHttpResponse.body?.let {
            BodyImpl(it)
        }
    }

    override val body: Response.Body? get() = _body

    override val code: Int get() = _code

    override val headers: List<Request.Header> get() = _headers

    override val host: String get() = _host

    private val _contentType: String by lazy {
        // Falls back to an empty string when there is no body, matching the empty result of
        // BodyImpl.contentType() when no media type is set.
        body?.contentType() ?: ""
    }

    override val contentType: String get() = _contentType

    // Value of the first header named "etag", compared case-insensitively.
    private val _eTag: String by lazy {
        okHttpResponse.headers.firstOrNull { it.first.equals("etag", ignoreCase = true) }?.second ?: ""
    }

    override val eTag: String get() = _eTag

    private val _message: String by lazy {
        okHttpResponse.message
    }

    override val message: String get() = _message
}
