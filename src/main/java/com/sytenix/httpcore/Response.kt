package com.sytenix.httpcore

import com.sytenix.http.internal.ResponseImpl
import okio.BufferedSource
import java.io.Closeable
import java.io.InputStream

/**
 * Represents an HTTP response.
 */
public abstract class Response : Closeable {
    /**
     * The HTTP [Body].
     */
    public abstract val body: Body?

    /**
     * The HTTP response status code.
     */
    public abstract val code: Int

    /**
     * The list of response header fields.
     */
    public abstract val headers: List<Request.Header>

    /**
     * The host header value.
     */
    internal abstract val host: String

    /**
     * The response message from the server.
     */
    internal abstract val message: String

    /**
     * eTag of the resource, if any.
     */
    internal abstract val eTag: String

    /**
     * Content-Type header value.
     */
    internal abstract val contentType: String

    /**
     * Represents the HTTP response body.
     */
    public abstract class Body: Closeable {

        /**
         * With 8192-byte chunks, a 20000-byte body takes three reads: 8192 + 8192 + 3616.
         */
        public companion object {
            /**
             * Threshold in bytes used to check for potential error responses.
             */
            public const val CONTENT_LENGTH_THRESHOLD_ERROR_RESPONSE_BYTES: Int = 1500
            /**
             * The download buffer size used to chunk incoming bytes from the stream.
             */
            internal const val DOWNLOAD_BUFFER_SIZE_BYTES: Long = 8192L

            /**
             * Every call returns a separate new body builder.
             */
            public fun builder(): Builder = ResponseImpl.BodyImpl.BuilderImpl()
        }

        public abstract class Builder {
            /**
             * The length is passed in with the stream because an InputStream cannot report its
             * size without being read.
             */
            public abstract fun data(data: InputStream, contentLength: Long): Builder

            public abstract fun contentType(contentType: String): Builder

            public abstract fun build(): Body
        }

        /**
         * Returns the body as [String].
         */
        public abstract fun string(): String

        /**
         * Returns the body as [ByteArray].
         */
        public abstract fun bytes(): ByteArray

        /**
         * Returns the body as [InputStream].
         */
        public abstract fun byteStream(): InputStream

        /**
         * Peek at the beginning of the response body without consuming it.
         */
        public abstract fun peek(): InputStream

        /**
         * Returns the source of the response body.
         */
        internal abstract fun source(): BufferedSource

        /**
         * Returns the content length of the response body.
         */
        public abstract fun contentLength(): Long?

        /**
         * Returns the content type of the response body.
         */
        public abstract fun contentType(): String?
    }

    /**
     * The response and its body are both Closeable, so whoever builds a response must close it.
     */
    public abstract class Builder {


        /**
         * Sets [code] of the [Response] instance of the [Builder].
         */
        public abstract fun code(code: Int): Builder

        /**
         * Sets [body] of the [Response] instance of the [Builder].
         */
        public abstract fun body(body: Body): Builder

        /**
         * Sets [request] of the [Response] instance of the [Builder].
         */
        public abstract fun request(request: Request): Builder

        /**
         * Adds a [header] to [headers] of the [Response] instance of the [Builder].
         */
        public abstract fun addHeader(header: Request.Header): Builder

        /**
         * Adds a [name] [value] pair to [headers] of the [Response] instance of the [Builder].
         */
        public abstract fun addHeader(name: String, value: String): Builder

        /**
         * Creates the [Response] instance using the configuration of this [Builder].
         */
        public abstract fun build(): Response
    }

    public companion object {
        /**
         * Creates the [Builder] instance.
         */
        public fun builder(): Builder = ResponseImpl.BuilderImpl()
    }
}
