package com.sytenix.httpcore

import com.sytenix.http.internal.RequestImpl

/**
 * Represents an HTTP request.
 */
public abstract class Request {

    /**
     * The request URL.
     */
    public abstract val url: String

    /**
     * The list of request header fields.
     */
    public abstract val headers: List<Header>

    /**
     * The list of request query parameters.
     */
    public abstract val parameters: List<Parameter>

    /**
     * The method of the request to be used when performing a request operation.
     */
    public abstract val method: Method

    /**
     * Non-empty file parts make toBaseRequest send a Post as a multipart post instead of a plain
     * post.
     */
    internal abstract val fileParts: List<FilePart>

    /**
     * Creates a new builder initialized with the content of this [Request].
     */
    public abstract fun newBuilder(): Builder

    /**
     * Represents a header as a name-value pair.
     */
    public data class Header(val name: String, val value: String)

    /**
     * Represents a query parameter.
     */
    public data class Parameter(val name: String, val value: String)

    /**
     * Represents an HTTP request method.
     */
    public sealed class Method {
        public object Get : Method()
        public object Head : Method()
        public object Post : Method()
        /**
         * toBaseRequest throws UnsupportedOperationException for this method, so a request
         * carrying it cannot be converted for sending.
         */
        public object Unknown : Method()

        /**
         * The when must cover every subclass of the sealed class, so adding a method object
         * without a branch here fails to compile. The strings are fixed, so renaming an object
         * does not change its text.
         */
        override fun toString(): String = when (this) {
            is Get -> "Get"
            is Head -> "Head"
            is Post -> "Post"
            is Unknown -> "Unknown"
        }
    }

    /**
     * A builder class for creating a [Request].
     */
    public abstract class Builder {

        /**
         * Sets the request method to the [Method.Head].
         */
        public abstract fun head(): Builder

        /**
         * Sets this request method to the [Method.Post].
         */
        public abstract fun post(): Builder

        /**
         * Sets this request method to the [Method.Post] and adds the [data] to be posted
         * under [name] and [filename], with an optional [contentType].
         */
        public abstract fun post(name: String, filename: String, data: ByteArray, contentType: String? = null): Builder

        /**
         * Sets this request method to the [Method.Post] with the specified raw
         * [rawData] content to be posted and a [contentType] for the data.
         */
        internal abstract fun post(rawData: ByteArray, contentType: String): Builder

        /**
         * Adds the specified Request query [parameter] key-value pair.
         */
        public abstract fun addParameter(parameter: Parameter): Builder

        /**
         * Adds the specified Request query parameter [name] and [value] pair.
         */
        public abstract fun addParameter(name: String, value: String): Builder

        /**
         * Adds the given query [parameters] to the Request.
         */
        public abstract fun addParameters(parameters: Iterable<Parameter>): Builder

        /**
         * Removes the query parameters with [name].
         */
        public abstract fun removeParameter(name: String): Builder

        /**
         * Adds the specified Request `header` key-value pair.
         */
        public abstract fun addHeader(header: Header): Builder

        /**
         * Adds the specified `name` and `value` pair.
         */
        public abstract fun addHeader(name: String, value: String): Builder

        /**
         * Adds the given list of [headers].
         */
        public abstract fun addHeaders(headers: Iterable<Header>): Builder

        /**
         * Sets the header [name] to [value].
         */
        public abstract fun setHeader(name: String, value: String): Builder

        /**
         * Removes the header(s) with the `name`.
         */
        public abstract fun removeHeader(name: String): Builder

        /**
         * Sets this request's [url].
         */
        public abstract fun url(url: String): Builder

        /**
         * Returns a [Request] instance with current builder settings and values.
         */
        public abstract fun build(): Request
    }

    /**
     * Every call returns a separate new builder, so two callers never share builder state.
     */
    public companion object {
        /**
         * Creates a new builder.
         */
        public fun builder(): Builder = RequestImpl.Builder()
    }
}
