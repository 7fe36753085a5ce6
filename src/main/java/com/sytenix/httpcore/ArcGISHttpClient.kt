package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.http.internal.HttpClientImpl
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.httpcore.internal.convertToPublic
import com.sytenix.httpcore.internal.toHttpClientRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.ClientRequestSender
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The ArcGISHttpClient class implements an HTTP client that will send data using the HTTP or HTTPS protocol.
 * Use [cache] to retrieve the cache and [Cache.evictAll] to clear it.
 *
 * @property readTimeout Returns the read timeout for requests sent to the server
 * @property writeTimeout Returns the write timeout for requests sent to the server
 * @property connectTimeout Returns the connect timeout for requests sent to the server
 */
public class ArcGISHttpClient private constructor(builder: Builder) : Closeable {

    private var _isClosed: Boolean = false
    private val httpClient: HttpClient = builder.httpClient
    /**
     * The cast runs at construction, so a supplied HttpClient that does not also implement
     * WebSocket.Factory makes construction throw ClassCastException.
     */
    private val webSocketFactory: WebSocket.Factory = builder.httpClient as WebSocket.Factory
    /**
     * Concurrent additions while fetchResponse iterates do not throw
     * ConcurrentModificationException, because each iteration reads a snapshot.
     */
    internal val additionalHeaders: MutableList<Request.Header> = CopyOnWriteArrayList()
    /**
     * The assignment replaces any callback set earlier on this dispatcher, so a dispatcher shared
     * by several clients only resets the last client built with it.
     */
    internal val authenticationDispatcher: AuthenticationDispatcher =
        builder.authenticationDispatcher.apply {
            onNetworkCredentialStoreCleared = {
                clearNetworkAuthenticationState()
            }
        }
    public val cache: Cache? = httpClient.cache
    public val readTimeout: Duration = builder.readTimeout
    public val writeTimeout: Duration = builder.writeTimeout
    public val connectTimeout: Duration = builder.connectTimeout
    /**
     * This is the Builder's own list rather than a copy, so interceptors added to that Builder
     * afterwards also show up here.
     */
    internal val userInterceptors: List<Interceptor> = builder.userInterceptors

    private fun clearNetworkAuthenticationState() {
        // Clients that do not implement NetworkAuthenticationResettable are left untouched, so
        // clearing the credential store does nothing to them.
        if (httpClient is NetworkAuthenticationResettable) {
            httpClient.resetNetworkAuthentication()
        }
    }

    /**
     * Downloads the content from the [url] and saves it to the [destinationFile].
     * @param url The url of the content to download
     * @param destinationFile The file to which the downloaded content will be saved
     * @param queryParameters The parameters to add to the request's query string
     * @param progressListener The function to call with the latest status of the content
     * downloaded
     * @return a [Result] object with the [Unit] if successful or an [Error] if unsuccessful
     */
    public suspend fun download(
        url: String,
        destinationFile: File,
        queryParameters: Iterable<Request.Parameter> = emptyList(),
        progressListener: ((Long, Long) -> Unit)? = null,
    ): Result<Unit> {
        val request = Request.builder()
            .url(url)
            .addParameters(queryParameters)
            .build()
        // canonicalPath can throw IOException, which escapes download instead of becoming a failed
        // Result.
        return ClientRequestSender.sendFileRequest(
            url,
            destinationFile.canonicalPath,
            request.toBaseRequest(progressListener)
        )
    }

    /**
     * Downloads a file in the background from [url] and saves the downloaded file to [destinationFile].
     * @param url The url of the file to download
     * @param destinationFile The file to which the downloaded file will be saved
     * @param queryParameters The parameters to add to the query string. By default, it is empty.
     * @return a [FileDownloadTask] to download the file from the [url]
     */
    public fun downloadWithTask(
        url: String,
        destinationFile: File,
        queryParameters: Iterable<Request.Parameter> = emptyList()
    ): FileDownloadTask {
        return FileDownloadTask(url, destinationFile, queryParameters)
    }

    /**
     * Appends [name] and [value] as header name and value pair to the list of headers.
     */
    public fun addAdditionalRequestHeader(name: String, value: String) {
        // Duplicate names are kept and appended. The header reaches only requests sent after this
        // call through fetchResponse.
        additionalHeaders.add(Request.Header(name, value))
    }

    /**
     * Represents an HTTP cache
     */
    public abstract class Cache(directory: File, maxSize: Long) {
        /**
         * Removes all cache entries from the cache.
         */
        @Throws(IOException::class)
        public abstract fun evictAll()
    }

    /**
     * Returns whether the instance has been closed with [close].
     */
    public val isClosed: Boolean
        get() = _isClosed

    /**
     * Closes the client and its stored network connection.
     */
    override fun close() {
        // The flag is set before httpClient.close(), so isClosed reports true even if that call
        // throws.
        _isClosed = true
        httpClient.close()
    }

    internal suspend fun execute(
        request: BaseRequest,
        authenticationMode: ArcGISAuthenticationMode
    ): Result<Response> {
        // mapCatching turns a failed cast to Response into a failed Result rather than a thrown
        // exception.
        val result = ClientRequestSender.sendRequest(request.url, request, authenticationMode)
            .mapCatching { it.response as Response }
        // Cancellation is propagated rather than returned as a failure.
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return result
    }

    /**
     * This function allows you to execute a [Request] object asynchronously that
     * returns a [Response] object that represents the server's response.
     *
     * @param request The request to be executed
     * @return a [Result] object containing either the [Response] or an [Error] instance
     */
    public suspend fun execute(request: Request): Result<Response> = execute(
        request = request.toBaseRequest(),
        authenticationMode = ArcGISAuthenticationMode.Allowed
    )

    /**
     * This path calls httpClient directly and does not go through ClientRequestSender, unlike
     * execute.
     */
    internal suspend fun fetchResponse(request: BaseRequest): Result<Response>  {
        val result = runCatching {
            // Headers are applied inside runCatching, so an exception while adding them also
            // becomes a failed Result.
            request.applyAdditionalHeaders(additionalHeaders)
            convertToPublic(httpClient.execute(request.toHttpClientRequest()).getOrThrow(), request)
        }
        // Cancellation is propagated rather than returned as a failure.
        val error = result.exceptionOrNull()
        if (error is CancellationException) throw error
        return result
    }

    /**
     * Represents an HTTP header's name and value pair.
     *
     * @property name the name of the header
     * @property value the value of the header
     */
    public data class Header(val name: String, val value: String)

    /**
     * Builds an [ArcGISHttpClient].
     *
     * **Usage**:
     *
     *
     *  `Builder()
     *        .cache(directory, maxSize)
     *        .readTimeout(readTimeout)
     *        .writeTimeout(writeTimeout)
     *        .connectTimeout(connectTimeout)
     *        .interceptor(interceptor)`
     */
    public class Builder internal constructor(
        httpClient: HttpClient? = null,
        authenticationDispatcher: AuthenticationDispatcher? = null
    ) {
        public constructor() : this(null, null)

        internal lateinit var httpClient: HttpClient
        /**
         * These defaults only take effect when build() creates the HttpClient itself.
         */
        private var cacheDirectory: File = DEFAULT_HTTP_CACHE_LOCATION
        private var cacheMaxSize: Long = DEFAULT_HTTP_CACHE_SIZE
        internal var readTimeout: Duration = READ_TIMEOUT
        internal var writeTimeout: Duration = WRITE_TIMEOUT
        internal var connectTimeout: Duration = CONNECT_TIMEOUT
        // Do not overwrite a user specified authenticationDispatcher.
        internal lateinit var authenticationDispatcher: AuthenticationDispatcher
        // Do not overwrite a user specified interceptor list.
        internal val userInterceptors = mutableListOf<Interceptor>()

        /**
         * A null argument leaves the lateinit unset, so build() supplies a default later.
         */
        init {
            httpClient?.let { this.httpClient = it }
            authenticationDispatcher?.let { this.authenticationDispatcher = it }
        }

        /**
         * Sets the HTTP cache directory and size.
         *
         * @param directory of the file to cache the data
         * @param maxSize of the cache in bytes
         * @return builder to allow method chaining
         */
        public fun cache(directory: File, maxSize: Long = DEFAULT_HTTP_CACHE_SIZE): Builder =
            if (maxSize > 0L) apply {
                cacheDirectory = directory
                cacheMaxSize = maxSize
            } else {
                throw IllegalArgumentException("Cache size must be greater than 0.")
            }

        /**
         * Sets the HTTP cache directory and size.
         *
         * @param maxSize of the cache in bytes
         * @return builder to allow method chaining
         */
        public fun cache(maxSize: Long): Builder = if (maxSize > 0L) apply {
            // This resets the directory to the default, even if an earlier cache(directory,
            // maxSize) call set another one.
            cacheDirectory = DEFAULT_HTTP_CACHE_LOCATION
            cacheMaxSize = maxSize
        } else {
            throw IllegalArgumentException("Cache size must be greater than 0.")
        }

        /**
         * Sets the connect timeout for new connections.
         * @param timeout for the connect timeout
         * @return builder to allow method chaining
         */
        public fun connectTimeout(timeout: Duration): Builder =
            if (timeout.inWholeMilliseconds > 0L) apply {
                connectTimeout = timeout
            } else {
                throw IllegalArgumentException("Connect timeout must be greater than 0.")
            }

        /**
         * Sets the default read timeout for new connections.
         * @param timeout for the read timeout
         * @return builder to allow method chaining
         */
        public fun readTimeout(timeout: Duration): Builder = if (timeout.inWholeMilliseconds > 0L) apply {
            readTimeout = timeout
        } else {
            throw IllegalArgumentException("Read timeout must be greater than 0.")
        }

        /**
         * Sets the default write timeout for new connections.
         * @param timeout for the write timeout
         * @return builder to allow method chaining
         */
        public fun writeTimeout(timeout: Duration): Builder = if (timeout.inWholeMilliseconds > 0L) apply {
            writeTimeout = timeout
        } else {
            throw IllegalArgumentException("Write timeout must be greater than 0.")
        }

        /**
         * Adds an interceptor.
         * @param interceptor the interceptor to add
         * @return builder to allow method chaining
         */
        public fun interceptor(interceptor: Interceptor): Builder =
            apply { userInterceptors.add(interceptor) }

        private fun createHttpClient(
            authenticationDispatcher: AuthenticationDispatcher,
            userInterceptors: List<Interceptor>
        ): HttpClient {
            return HttpClientImpl.Builder(authenticationDispatcher, userInterceptors)
                .cache(cacheDirectory, cacheMaxSize)
                .readTimeout(readTimeout)
                .writeTimeout(writeTimeout)
                .connectTimeout(connectTimeout)
                .build()
        }

        /**
         * Builds [ArcGISHttpClient] instance.
         *
         * @return instance of [ArcGISHttpClient]
         */
        internal fun build() = ArcGISHttpClient(this.apply {
            // The dispatcher must be initialized before the HttpClient is created, because
            // createHttpClient receives it.
            if (!this::authenticationDispatcher.isInitialized) {
                authenticationDispatcher = AuthenticationDispatcher()
            }

            // A client passed to the Builder constructor is used as is. The cache, timeouts and
            // interceptors set on this Builder are not applied to it, yet the timeout properties
            // still report the Builder's values.
            if (!this::httpClient.isInitialized) {
                httpClient = createHttpClient(authenticationDispatcher, userInterceptors)
            }
        })

        public companion object {
            // 100 * 1024 * 1024 = 104,857,600 bytes, which fits in Int before it is widened to
            // Long.
            public const val DEFAULT_HTTP_CACHE_SIZE: Long = 100 * 1024 * 1024 // 100 MB Cache
            private const val ARCGIS_HTTP_CACHE_NAME = "sytenix.httpcache"

            // This is evaluated once, when the companion is first used, so later changes to the
            // temp folder do not move the default location.
            public val DEFAULT_HTTP_CACHE_LOCATION: File =
                File(ArcGISEnvironment.defaultTempFolder, ARCGIS_HTTP_CACHE_NAME)

            internal val READ_TIMEOUT: Duration = 60.seconds

            internal val WRITE_TIMEOUT: Duration = 10.seconds

            internal val CONNECT_TIMEOUT: Duration = 10.seconds
        }
    }

    /**
     * This returns the factory's WebSocket unchanged. The factory is the same object as
     * httpClient, so it is used after close() just as httpClient would be.
     */
    internal fun newWebSocket(
        webSocketUrl: String,
        listener: WebSocket.Listener
    ): WebSocket = webSocketFactory.newWebSocket(webSocketUrl, listener)
}
