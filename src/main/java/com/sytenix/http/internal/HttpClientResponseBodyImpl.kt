package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientResponseBody
import okhttp3.ResponseBody
import okio.BufferedSource
import java.io.Closeable
import java.io.InputStream

/**
 * An implementation of an HttpClientResponseBody that delegates to an okhttp3 response body.
 *
 * @property body the okhttp3 response body
 */
internal class HttpClientResponseBodyImpl(private val body: ResponseBody) : HttpClientResponseBody, Closeable {

    override fun contentType(): String = body.contentType()?.toString() ?: ""

    override fun contentLength(): Long = body.contentLength()

    /**
     * The stream reads the same source as source(), so reading from either consumes the body for
     * both.
     */
    override fun byteStream(): InputStream = body.source().inputStream()

    override fun source(): BufferedSource = body.source()

    /**
     * Reads the whole body into memory.
     */
    override fun bytes(): ByteArray = body.bytes()

    override fun string(): String = body.string()

    /**
     * Creates an input stream over a peek of the body, so the body itself is not consumed.
     */
    override fun peek(): InputStream = body.source().peek().inputStream()

    override fun close() {
        body.close()
    }
}
