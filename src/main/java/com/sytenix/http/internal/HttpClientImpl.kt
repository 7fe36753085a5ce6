package com.sytenix.http.internal

import com.sytenix.http.internal.ntlm.NetworkAuthenticationInterceptor
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toJavaDuration

/**
 * An implementation of HttpClient interface that is based on okhttp.
 */
internal class HttpClientImpl private constructor(builder: Builder) : HttpClient, NetworkAuthenticationResettable,
    WebSocket.Factory {

    /**
     * A var because resetNetworkAuthentication swaps in a rebuilt client. Code that keeps an
     * earlier reference, such as a WebSocketImpl, keeps the old one.
     */
    private var okHttpClient: OkHttpClient
    private val cookieManager: CookieManager
    private val authenticationDispatcher: AuthenticationDispatcher
    private val cacheControl: Cache?
    override val cache: ArcGISHttpClient.Cache?
    private val userInterceptors: List<OkHttpInterceptorImpl>
    private val readTimeout: Duration
    private val writeTimeout: Duration
    private val connectTimeout: Duration

    init {
        cookieManager = CookieManager()
        authenticationDispatcher = builder.authenticationDispatcher
        this.cacheControl = builder.cache?.httpCache
        this.cache = builder.cache
        userInterceptors = builder.userInterceptors
        readTimeout = builder.readTimeout
        writeTimeout = builder.writeTimeout
        connectTimeout = builder.connectTimeout
        // Built last because createOkHttpClient reads the timeouts, interceptors, cookie manager,
        // cache control and dispatcher, which must all be assigned first.
        okHttpClient = createOkHttpClient()
    }

    /**
     * A builder for instantiating an HttpClientImpl.
     *
     * @property authenticationDispatcher an AuthenticationDispatcher.
     */
    class Builder(
        val authenticationDispatcher: AuthenticationDispatcher,
        userInterceptors: List<Interceptor> = listOf(),
    ) {
        internal var readTimeout: Duration = ArcGISHttpClient.Builder.READ_TIMEOUT
        internal var writeTimeout: Duration = ArcGISHttpClient.Builder.WRITE_TIMEOUT
        internal var connectTimeout: Duration = ArcGISHttpClient.Builder.CONNECT_TIMEOUT
        internal var cache: CacheImpl? = null
        internal val userInterceptors: List<OkHttpInterceptorImpl> = userInterceptors.map {
            OkHttpInterceptorImpl(
                it
            )
        }

        /**
         * Configures the maximum duration to read data from a connection. This returns the Builder
         * so that further options may be set. An infinite duration is stored as zero.
         *
         * @param timeout the duration to read data from a connection.
         */
        fun readTimeout(timeout: Duration): Builder = apply {
            // Zero stands in for INFINITE. Converting INFINITE to milliseconds in
            // createOkHttpClient would overflow a Long.
            readTimeout = if (timeout == Duration.INFINITE)
                0.toDuration(DurationUnit.SECONDS)
            else
                timeout
        }

        /**
         * Configures the maximum duration to write data to a connection. This returns the Builder
         * so that further options may be set. An infinite duration is stored as zero.
         *
         * @param timeout the duration to write data to a connection.
         */
        fun writeTimeout(timeout: Duration): Builder = apply {
            writeTimeout = if (timeout == Duration.INFINITE)
                0.toDuration(DurationUnit.SECONDS)
            else
                timeout
        }

        /**
         * Configures the default socket connect timeout for new connections. This returns the Builder
         * so that further options may be set. An infinite duration is stored as zero.
         *
         * @param timeout the duration to establish a connection to a remote host.
         */
        fun connectTimeout(timeout: Duration): Builder = apply {
            connectTimeout = if (timeout == Duration.INFINITE)
                0.toDuration(DurationUnit.SECONDS)
            else
                timeout
        }

        /**
         * Sets the cache that the [HttpClientImpl] should use to cache responses.
         *
         * @param directory directory for storing cache files.
         * @param maxSize the maximum size of the cache in bytes.
         */
        fun cache(
            directory: File,
            maxSize: Long,
        ): Builder = apply {
            cache = CacheImpl(directory, maxSize)
        }

        /**
         * Creates an HttpClient with the settings from this builder.
         */
        fun build(): HttpClientImpl = HttpClientImpl(this)
    }

    private fun shutDown() {
        okHttpClient.dispatcher.executorService.shutdown()
    }

    /**
     * Frees any resources used by the HTTP client.
     */
    override fun close() {
        // Authentication is reset before shutdown, so idle connections and cookies are dropped
        // while the pool is still reachable.
        resetNetworkAuthentication()
        shutDown()
        okHttpClient.cache?.close()
    }

    /**
     * Executes the [request] asynchronously and suspends until a response or failure is received
     * from the server. Cancellation is rethrown rather than returned as a failure.
     *
     * @param request the request that needs to be executed
     * @return the result of the network request
     */
    override suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse> {
        // runCatching also catches CancellationException. It is rethrown below so coroutine
        // cancellation propagates instead of becoming a failed Result.
        val result = runCatching {
            awaitResponse(request)
        }
        return result.onFailure {
            if (it is CancellationException) {
                throw it
            }
        }
    }

    override fun newWebSocket(
        webSocketUrl: String,
        listener: WebSocket.Listener,
    ): WebSocket = WebSocketImpl(webSocketUrl, okHttpClient, listener)

    override fun resetNetworkAuthentication() {
        // Evict every idle connection from the pool so that new connections authenticate again.
        // Connections still carrying a call stay open.
        okHttpClient.connectionPool.evictAll()
        // Cookies are cleared so no session from the previous credentials carries over.
        cookieManager.cookieStore.removeAll()
        // The client is rebuilt from the current one with the SSL socket factory configured again,
        // so later calls use it.
        val builder = okHttpClient.newBuilder().configureSslSocketFactory(authenticationDispatcher)
        okHttpClient = builder.build()
    }

    private suspend fun awaitResponse(request: HttpClientRequest): HttpClientResponse =
        suspendCancellableCoroutine {
            val callback = object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Callers see the OperationCancelledException from the cause chain, if there
                    // is one, rather than the wrapping IOException.
                    it.resumeWithException(e.unwrapIfCausedByOperationCancelledException())
                }

                override fun onResponse(call: Call, response: Response) {
                    val output = HttpClientResponseImpl(request, response)
                    // If the coroutine was already cancelled, the response is closed instead of
                    // delivered, so it is not leaked.
                    it.resume(output) { _, output, _ -> output.close() }
                }
            }
            val call = okHttpClient.newCall(request.toOkHttp())
            // Registered before the call is enqueued, so a cancellation at any point aborts the
            // in-flight call.
            it.invokeOnCancellation {
                call.cancel()
            }
            call.enqueue(callback)
        }

    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Only HTTP_1_1 is listed, so no other protocol is ever negotiated.
        builder.protocols(listOf(Protocol.HTTP_1_1))
        // Conversion truncates to whole milliseconds, so a timeout below 1 ms becomes 0, the same
        // value INFINITE is stored as.
        builder.readTimeout(readTimeout.toJavaDuration().toMillis(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout.toJavaDuration().toMillis(), TimeUnit.MILLISECONDS)
        builder.connectTimeout(connectTimeout.toJavaDuration().toMillis(), TimeUnit.MILLISECONDS)
        // User interceptors go in first and the authentication interceptor last, so it sees each
        // request after the user interceptors have changed it.
        userInterceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(NetworkAuthenticationInterceptor(authenticationDispatcher))
        builder.configureSslSocketFactory(authenticationDispatcher)
        builder.configureCookieStore(cookieManager)
        builder.cache(cacheControl)
        return builder.build()
    }
}
