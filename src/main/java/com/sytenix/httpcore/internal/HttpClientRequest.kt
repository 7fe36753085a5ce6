/*
 * Gathers request settings through a chained builder and copies them into a request object whose
 * fields are read from the builder at construction. Callers set values on Builder, then call
 * build, which also folds any user agent into the headers.
 */
package com.sytenix.httpcore.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Header
import com.sytenix.httpcore.Request.Parameter
import java.util.Locale

internal class HttpClientRequest private constructor(builder: Builder) {

    val url: String = builder.safeUrl
    val parameters: List<Parameter> = builder.parameters
    val headers: List<Header> = builder.headers
    val httpOperation: HttpOperation = builder.httpOperation
    val contentType: String = builder.contentType
    val rawData: ByteArray? = builder.rawData
    val fileParts: List<FilePart> = builder.fileParts

    /**
     * As a data class, equality and copy depend only on url; the var settings are not part of
     * equals.
     */
    internal data class Builder(private val url: String) {

        /**
         * Computed once from url when the builder is created; setters never change it.
         */
        internal val safeUrl = url.asHttpsIfArcGISorArcGISOnline()
        internal var parameters: List<Parameter> = listOf()
        internal var headers: MutableList<Header> = mutableListOf()
        internal var httpOperation: HttpOperation = HttpOperation.Get
        internal var contentType: String = ""
        internal var fileParts: List<FilePart> = listOf()
        internal var rawData: ByteArray? = null
        internal var userAgent: String? = null

        fun userAgent(userAgent: String?) = apply {
            this.userAgent = userAgent
        }

        fun parameters(parameters: List<Parameter>) = apply {
            this.parameters = parameters
        }

        /**
         * Appends rather than replaces, so repeated calls accumulate headers, unlike parameters
         * and fileParts.
         */
        fun headers(headers: List<Header>) = apply {
            this.headers.addAll(headers)
        }

        fun httpOperation(httpOperation: HttpOperation) = apply {
            this.httpOperation = httpOperation
        }

        fun contentType(contentType: String) = apply {
            this.contentType = contentType
        }

        fun fileParts(fileParts: Iterable<FilePart>) = apply {
            this.fileParts = fileParts.toList()
        }

        fun rawData(rawData: ByteArray?) = apply {
            this.rawData = rawData
        }

        /**
         * With a userAgent set, any header named user-agent in any case is dropped and one
         * User-Agent appended: [user-agent: a, Accept: x] with b gives [Accept: x, User-Agent: b].
         */
        fun build(): HttpClientRequest {
            userAgent?.let {
                val newHeaders =
                    headers.filter { it.name.lowercase(Locale.ROOT) != "user-agent" }
                        .toMutableList()
                // Add the Header with the new user agent value.
                newHeaders.add(Header("User-Agent", it))
                headers = newHeaders

            }
            return HttpClientRequest(this)
        }
    }
}
