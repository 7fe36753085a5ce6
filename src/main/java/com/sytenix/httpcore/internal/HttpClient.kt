package com.sytenix.httpcore.internal

import com.sytenix.httpcore.ArcGISHttpClient
import java.io.Closeable

/**
 * Interface implemented by http clients.
 */
internal interface HttpClient : Closeable {

    /**
     * Executes the provided [HttpClientRequest].
     */
    suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse>

    /**
     * Client's response cache.
     */
    val cache: ArcGISHttpClient.Cache
}
