package com.sytenix.httpcore.internal

import com.sytenix.httpcore.Request
import java.io.Closeable

/**
 * A response received by an [HttpClient] for an [HttpClientRequest]; it must be closed.
 */
internal interface HttpClientResponse : Closeable {

    /**
     * The request this response answers.
     */
    val request: HttpClientRequest

    /**
     * The body, or null when the response carries none.
     */
    val body: HttpClientResponseBody?

    /**
     * The headers in the order received, one entry per name and value.
     */
    val headers: List<Request.Header>

    val code: Int

    /**
     * The ETag header, or an empty string when there is none.
     */
    val eTag: String

    val message: String
}
