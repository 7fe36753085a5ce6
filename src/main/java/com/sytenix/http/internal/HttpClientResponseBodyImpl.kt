package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientResponseBody
import unnamed.g50
import unnamed.lu4
import unnamed.p40
import java.io.Closeable
import java.io.InputStream

/**
 * An implementation of an HttpClientResponseBody that delegates to an okhttp3 response body.
 *
 * @property body the okhttp3 response body
 */
internal class HttpClientResponseBodyImpl(private val body: lu4) : HttpClientResponseBody, Closeable {

    override fun contentType(): String = body.a().toString()

    override fun contentLength(): Long = body.contentLength()

    /**
     * The stream reads the same source as source(), so reading from either consumes the body for
     * both.
     */
    override fun byteStream(): InputStream = body.source().U()

    override fun source(): g50 = body.source()

    /**
     * Reads the whole body into memory.
     */
    override fun bytes(): ByteArray = body.bytes()

    override fun string(): String = body.string()

    /**
     * Creates an input stream over a peek of the body, so the body itself is not consumed.
     */
    override fun peek(): InputStream = p40(body.source().peek(), 1.toByte())

    override fun close() {
        body.close()
    }
}
