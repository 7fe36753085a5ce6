/*
 * Wraps an OkHttp request so that its headers, method, parameters and bare URL can be read through
 * the library's own Request type. Each of these is computed lazily from the wrapped request on
 * first read. The Builder is either empty or seeded from an existing RequestImpl. It keeps URL,
 * method, parameters and body apart until build(), which joins them into a fresh OkHttp request.
 * For GET and HEAD, parameters go into the query string; for POST, they go into a form body unless
 * another body was set.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request as OkHttpRequest
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ErrorReporter

/**
 * A convenience over [OkHttpRequest] class.
 *
 * @property okHttpRequest the [OkHttpRequest] instance to comprise this request object
 */
internal class RequestImpl internal constructor(
    internal val okHttpRequest: OkHttpRequest,
    override val fileParts: List<FilePart> = emptyList(),
) : Request() {

    /**
     * Each name/value pair becomes its own Header, so a header sent twice gives two entries in
     * order.
     */
    override val headers: List<Header> by lazy { okHttpRequest.headers.map { Header(it.first, it.second) } }

    /**
     * Mapped without regard to case, so any method other than GET, HEAD or POST reads as Unknown.
     */
    override val method: Method by lazy { okHttpRequest.method.toRequestMethod() }

    override val parameters: List<Parameter> by lazy {
        when (val body = okHttpRequest.body) {
            is FormBody -> {
                // Names and values are paired by index and decoded.
                (0 until body.size).map { i ->
                    Parameter(
                        name = body.name(i),
                        value = body.value(i),
                    )
                }
            }

            else -> {
                // Every occurrence is kept in order, so "?a=1&a=2" yields both 1 and 2 for
                // a; a name with no value yields "".
                (0 until okHttpRequest.url.querySize).map { i ->
                    // Each occurrence of the name is kept with its own value.
                    val value: String? = okHttpRequest.url.queryParameterValue(i)
                    Parameter(
                        name = okHttpRequest.url.queryParameterName(i),
                        value = value ?: "",
                    )
                }
            }
        }
    }

    /**
     * Only the query is dropped; scheme, host, path and fragment are kept.
     */
    override val url: String by lazy { okHttpRequest.url.toStringNoParameters() }

    override fun newBuilder(): Request.Builder {
        return Builder(this)
    }

    /**
     * A builder seeded from a request copies its lists, so later changes through the builder do
     * not alter that request's headers, parameters or file parts.
     */
    class Builder(private val request: RequestImpl? = null) : Request.Builder() {
        /**
         * Starting from the wrapped request's builder keeps its headers, method and body; build()
         * then overrides URL and body as needed.
         */
        private val okHttpRequestBuilder: OkHttpRequest.Builder = request?.okHttpRequest?.newBuilder() ?: OkHttpRequest.Builder()
        private var url: String? = request?.okHttpRequest?.takeIf { it.method == "POST" }?.url?.toString() ?: request?.url
        private var method: Method = request?.method ?: Method.Get
        private val parameters: MutableList<Parameter> = request?.parameters?.toMutableList() ?: mutableListOf()
        private var postRequestBody: RequestBody? = request?.okHttpRequest?.body
        private val fileParts: MutableList<FilePart> = request?.fileParts?.toMutableList() ?: mutableListOf()

        /**
         * Parameters are appended after any query already present in url, and repeated names are
         * kept.
         */
        private fun toUrlWithQueryParameters(url: String, queryParameters: Iterable<Parameter>): HttpUrl {
            val urlBuilder = url.toHttpUrl().newBuilder()
            queryParameters.forEach { urlBuilder.addQueryParameter(it.name, it.value) }
            return urlBuilder.build()
        }

        /**
         * Replaces any earlier body with a form built from every current parameter, in list order.
         */
        private fun post(parameters: Iterable<Parameter>): Builder {
            method = Method.Post
            // FormBody percent-encodes form names and values.
            postRequestBody = FormBody.Builder().apply {
                parameters.forEach { parameter -> add(parameter.name, parameter.value) }
            }.build()
            return this
        }

        /**
         * Appends, so an existing header of the same name stays; setHeader replaces instead.
         */
        override fun addHeader(header: Request.Header): Request.Builder {
            okHttpRequestBuilder.addHeader(header.name, header.value)
            return this
        }

        override fun addHeaders(headers: Iterable<Request.Header>): Request.Builder {
            headers.forEach { addHeader(it) }
            return this
        }

        /**
         * Duplicates are allowed and are all sent in build().
         */
        override fun addParameter(name: String, value: String): Request.Builder {
            this.parameters.add(Parameter(name = name, value = value))
            return this
        }

        override fun addParameters(parameters: Iterable<Parameter>): Request.Builder {
            this.parameters.addAll(parameters)
            return this
        }

        /**
         * Reports an error (ErrorReporter.report throws) if the URL is empty, the method is
         * Unknown, or a POST has no body.
         */
        override fun build(): Request {
            // Copied to a local so the mutable property can be smart-cast once checked.
            val url = url
            if (url.isNullOrEmpty()) {
                ErrorReporter.report("URL must not be empty.")
            }
            // The bare URL is set first; the GET and HEAD branches then replace it with the URL
            // carrying the query.
            okHttpRequestBuilder.url(url)
            when (method) {
                Method.Get -> {
                    // The full URL is measured in UTF-8 bytes. One of 2048 bytes or more is not
                    // used; instead the request becomes a POST to the bare URL, with the
                    // parameters moved into a form body.
                    val urlWithParameters = toUrlWithQueryParameters(url, parameters)
                    // Check if the URL exceeds the maximum length
                    if (urlWithParameters.toString().toByteArray(Charsets.UTF_8).size > 2047) {
                        // Switch to POST request
                        post(parameters)
                        // post() has just set method to Post and assigned a FormBody.
                        val postRequestBody = postRequestBody
                        if (postRequestBody == null) {
                            ErrorReporter.report("Request body for POST request not defined")
                        } else {
                            okHttpRequestBuilder.method("POST", postRequestBody)
                        }
                    } else {
                        // Within the limit, set the URL with query parameters
                        okHttpRequestBuilder.url(urlWithParameters)
                    }
                }

                // HEAD has no length check, so parameters always go into the query.
                Method.Head -> {
                    val urlWithParameters = toUrlWithQueryParameters(url, parameters)
                    okHttpRequestBuilder.url(urlWithParameters)
                }

                Method.Post -> {
                    val postRequestBody = postRequestBody
                    // A form body is rebuilt from the current parameters, so parameters added or
                    // removed on a copied form POST take effect. This also covers a bare post()
                    // with parameters but no body. Raw and multipart bodies are sent as they are,
                    // and parameters are then not sent.
                    if ((postRequestBody == null && parameters.isNotEmpty()) || postRequestBody is FormBody) {
                        post(parameters)
                        // The cast holds because post(parameters) always assigns a FormBody.
                        val formBody = this.postRequestBody as FormBody
                        okHttpRequestBuilder.method("POST", formBody)
                    } else {
                        val requestBody = this.postRequestBody
                        if (requestBody is MultipartBody) {
                            okHttpRequestBuilder.method("POST", requestBody)
                        } else if (requestBody == null) {
                            ErrorReporter.report("Request body for POST request not defined")
                        } else {
                            okHttpRequestBuilder.method("POST", requestBody)
                        }
                    }
                }

                // A builder seeded from a request with a method such as PUT lands here.
                Method.Unknown -> {
                    ErrorReporter.report("Request method must not be Unknown.")
                }
            }
            // The built request gets the builder's current file parts along with the new OkHttp
            // request.
            return RequestImpl(okHttpRequestBuilder.build(), fileParts)
        }

        /**
         * The HEAD method is set on the OkHttp builder at once, with no body; build() adds the
         * query.
         */
        override fun head(): Request.Builder {
            method = Method.Head
            okHttpRequestBuilder.method("HEAD", null)
            return this
        }

        /**
         * Clears earlier file parts, so the request carries just this one file as a multipart form
         * part. A null contentType leaves that part without a media type.
         */
        override fun post(
            name: String,
            filename: String,
            data: ByteArray,
            contentType: String?
        ): Request.Builder {
            method = Method.Post
            fileParts.clear()
            fileParts.add(
                FilePart(
                    name = name,
                    contentType = contentType,
                    filename = filename,
                    data = data
                )
            )
            postRequestBody = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                val mediaType = contentType?.toMediaType()
                addFormDataPart(name, filename, data.toRequestBody(mediaType))
            }.build()
            return this
        }

        /**
         * toMediaType throws IllegalArgumentException when contentType is not a valid media type.
         */
        override fun post(rawData: ByteArray, contentType: String): Request.Builder {
            method = Method.Post
            val mediaType = contentType.toMediaType()
            postRequestBody = rawData.toRequestBody(mediaType)
            return this
        }

        override fun removeHeader(name: String): Request.Builder {
            okHttpRequestBuilder.removeHeader(name)
            return this
        }

        /**
         * Removes every parameter with exactly this name; matching is case-sensitive.
         */
        override fun removeParameter(name: String): Request.Builder {
            this.parameters.removeAll(this.parameters.filter { it.name == name })
            return this
        }

        override fun setHeader(name: String, value: String): Request.Builder {
            okHttpRequestBuilder.header(name, value)
            return this
        }

        /**
         * For GET and HEAD, a query already in this URL is kept, and parameters are appended after
         * it in build().
         */
        override fun url(url: String): Request.Builder {
            this.url = url
            return this
        }

        override fun addHeader(name: String, value: String): Request.Builder {
            okHttpRequestBuilder.addHeader(name, value)
            return this
        }

        override fun addParameter(parameter: Parameter): Request.Builder {
            parameters += parameter
            return this
        }

        /**
         * Only switches the method; build() decides the body, using a form of the parameters when
         * no other body was set.
         */
        override fun post(): Request.Builder {
            method = Method.Post
            return this
        }
    }
}

/**
 * Returns this URL as a string with all of its query parameters removed.
 */
internal fun okhttp3.HttpUrl.toStringNoParameters(): String {
    // A URL with no query is returned unchanged.
    if (querySize > 0) {
        val newHttpUrl = newBuilder().apply {

            // Read from this HttpUrl, since the builder has no such property, so removing
            // parameters from the builder does not disturb the loop.
            val names = queryParameterNames
            for (name in names) {
                removeAllQueryParameters(name)
            }

        }.build()

        return newHttpUrl.toString()
    } else {
        return toString()
    }
}

/**
 * Case is ignored via uppercase(), so "get" gives Get and "PUT" gives Unknown.
 */
internal fun String.toRequestMethod(): Request.Method {
    return when(uppercase()) {
        "GET" -> Request.Method.Get
        "HEAD" -> Request.Method.Head
        "POST" -> Request.Method.Post
        else -> Request.Method.Unknown
    }
}

/**
 * Gets the [okhttp3.Request] wrapped by this request.
 *
 * This does not perform a conversion. It only works for instances obtained from
 * [Chain.request()], which are [RequestImpl] instances wrapping an [okhttp3.Request].
 */
internal fun Request.toOkHttpRequest(): OkHttpRequest {
    // Returns the wrapped instance itself rather than a copy.
    return if (this is RequestImpl) {
        okHttpRequest
    } else {
        TODO("Request must be an instance obtained from Chain.request()")
    }
}
