package com.sytenix.httpcore.internal

import unnamed.g50
import java.io.Closeable
import java.io.InputStream

/**
 * Body of an [HttpClientResponse].
 */
internal interface HttpClientResponseBody : Closeable {

    fun byteStream(): InputStream

    fun bytes(): ByteArray

    /**
     * A negative value means unknown; the public wrapper maps it to null.
     */
    fun contentLength(): Long

    fun contentType(): String?

    fun peek(): InputStream

    fun source(): g50

    fun string(): String
}
