/*
 * Declares the ways an HTTP response body's content can be read; being Closeable, callers close it
 * after reading.
 */
package com.sytenix.httpcore.internal

import okio.BufferedSource
import java.io.Closeable
import java.io.InputStream

/**
 * Body of an [HttpClientResponse].
 */
internal interface HttpClientResponseBody : Closeable {

    fun byteStream(): InputStream

    fun bytes(): ByteArray

    fun contentLength(): Long

    fun contentType(): String?

    fun peek(): InputStream

    fun source(): BufferedSource

    fun string(): String
}
