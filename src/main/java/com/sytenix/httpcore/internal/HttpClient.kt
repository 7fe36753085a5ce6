/*
 * Defines what an internal HTTP client must offer: suspending execution that returns a Result,
 * plus an optional cache. It also holds the helpers around it. One rewrites plain-http URLs for
 * two specific host families to https. Another exposes an internal response through the public
 * Response type, reading most values once on first access. Host matching lowercases the host and
 * compares only its last two labels.
 */
package com.sytenix.httpcore.internal

import com.sytenix.httpcore.ArcGISHttpClient
import java.io.Closeable
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.Url
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.BufferedSource
import java.io.InputStream
import java.util.Locale

/**
 * Interface implemented by http clients.
 */
internal interface HttpClient : Closeable {

    /**
     * Executes the provided [HttpClientRequest].
     */
    suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse>

    /**
     * Client's response cache, or null when it has none.
     */
    val cache: ArcGISHttpClient.Cache?
}

/**
 * An unparseable string gives null here. It is then returned untouched, as are https URLs and
 * hosts that do not match.
 */
internal fun String.asHttpsIfArcGISorArcGISOnline(): String {
    val url = toHttpUrlOrNull()
    // Only plain (non-https) ArcGIS / ArcGIS Online URLs are upgraded to https.
    val safeUrl =
        if (url == null || url.isHttps || !url.isArcGISorArcGISOnlineOrSubdomain()) {
            this
        } else {
            // Only the scheme changes. Path, query and the host's original case stay as written.
            this.toHttps()
        }
    return safeUrl
}

/**
 * Each call makes a new wrapper. Closing it closes the internal response, and body closing goes to
 * the internal body.
 */
internal fun convertToPublic(response: HttpClientResponse, request: BaseRequest): Response {
    return object : Response(), Closeable {
        /**
         * Built once, and null when the internal response has no body, so body stays the same
         * object on each read.
         */
        private val responseBodyProxy: Body? by lazy {
            response.body?.let {
                object : Body(), Closeable {
                    override fun bytes(): ByteArray = it.bytes()

                    override fun byteStream(): InputStream = it.byteStream()

                    override fun close() {
                        it.close()
                    }

                    /**
                     * A negative length, such as -1, becomes null. Zero and positive lengths pass
                     * through.
                     */
                    override fun contentLength(): Long? = it.contentLength().takeIf { it >= 0 }

                    override fun contentType(): String? = it.contentType()

                    override fun peek(): InputStream = it.peek()

                    override fun source(): BufferedSource = it.source()

                    override fun string(): String {
                        return it.string()
                    }
                }
            }
        }

        /**
         * The host comes from the request URL, not from anything in the response.
         */
        override val host: String by lazy {
            val url = Url(request.url)
            url.host
        }

        override val eTag: String by lazy { response.eTag }

        override val code: Int by lazy { response.code }

        override val headers: List<Request.Header> by lazy { response.headers }

        override val message: String by lazy { response.message }

        override val body: Body?
            get() = responseBodyProxy

        /**
         * Empty when there is no body or the body reports no content type.
         */
        override val contentType: String
            get() = body?.contentType() ?: ""

        override fun close() {
            response.close()
        }
    }
}

private fun HttpUrl.isArcGISorArcGISOnlineOrSubdomain(): Boolean {
    // Locale.ROOT keeps lowercasing independent of the device locale, so letters like 'I' always
    // map to 'i'.
    val hostParts = host.lowercase(Locale.ROOT).split('.')
    // Only the last two host labels are compared, e.g. "ArcGIS.com" -> ["arcgis", "com"] matches.
    val truncatedParts = hostParts.takeLast(2)
    return truncatedParts == listOf("arcgis", "com") || truncatedParts == listOf("arcgisonline", "com")
}

private fun String.toHttps(): String {
    val s = this
    // The search ignores case, so an uppercase scheme is also replaced. Only the first match is
    // rewritten.
    val index = s.indexOf("http://", ignoreCase = true)
    if (index >= 0) {
        return s.replaceRange(index, index + "http://".length, "https://")
    }
    return s
}
