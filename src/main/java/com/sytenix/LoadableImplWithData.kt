package com.sytenix

import com.sytenix.http.internal.portal.PortalGroupRequest
import com.sytenix.http.internal.portal.PortalUserRequest
import com.sytenix.httpcore.BaseRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalUserLoadableData
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Implementation of [Loadable] interface for a given data type.
 */
internal open class LoadableImplWithData<T : Any> : Loadable {

    /**
     * No fetcher or creator is set, so load() and retryLoad() can only return success from the
     * Loaded status.
     */
    constructor(loadData: T) : this(LoadStatus.Loaded) {
        this.loadableData = loadData
    }

    /**
     * A null fetcher or creator is allowed here. load() then fails with IllegalStateException, and
     * the status becomes FailedToLoad.
     */
    constructor(
        initialLoadableState: LoadStatus = LoadStatus.NotLoaded,
        fetcher: Fetcher? = null,
        creator: ((String) -> T)? = null
    ) {
        this.fetcher = fetcher
        this.creator = creator
        _loadStatus = MutableStateFlow(initialLoadableState)
        loadStatus = _loadStatus.asStateFlow()
    }

    constructor(
        initialLoadStatus: LoadStatus = LoadStatus.NotLoaded,
        request: BaseRequest,
        initialLoadableData: T? = null,
        creator: (String) -> T
    ) : this(initialLoadStatus, ResponseFetcher(request), creator) {
        // Initial data does not change the status. With NotLoaded, getOrNull() returns this data
        // at once, and a later load still fetches and replaces it.
        initialLoadableData?.let {
            loadableData = initialLoadableData
        }
    }

    /**
     * An interface to wrap the a HTTP request with the ability to be cancelled.
     */
    interface Fetcher {

        /**
         * Cancels the HTTP request.
         */
        fun cancel()

        /**
         * Executes the HTTP request and returns the response body as a [String].
         * return a [Result] containing the response body string if the request was successful,
         * or an error if the request failed.
         */
        suspend fun fetch(): Result<String>
    }

    /**
     * A [Fetcher] implementation that fetches the response content when created with a request.
     */
    class ResponseFetcher(request: BaseRequest) : Fetcher {
        private val pendingRequest: CancellableRequest = CancellableRequest(request)

        /**
         * Suspends until a cancellation of [cancellableRequest] is requested.
         *
         * @param cancellableRequest the [CancellableRequest] to observe
         */
        private suspend fun awaitCancellation(cancellableRequest: CancellableRequest) {
            suspendCancellableCoroutine<Unit> { continuation ->
                // Resumes once a cancellation of the request is requested
                cancellableRequest.onCancelRequest = {
                    cancellableRequest.onCancelRequest = {}
                    continuation.resume(Unit)
                }
                // Resets the callback once the observer ends, so a later cancel() does not try to
                // resume this finished continuation.
                continuation.invokeOnCancellation {
                    // Clear the cancel request when the job is no longer active
                    cancellableRequest.onCancelRequest = {}
                }
            }
        }

        /**
         * Cancels the current ongoing fetch operation.
         */
        override fun cancel() {
            pendingRequest.cancel()
        }

        /**
         * Executes the HTTP request and returns the response body as a [String].
         * if the request fails, returns an error; a missing response body gives an empty string.
         */
        override suspend fun fetch(): Result<String> {
            // Stays true when the caller's own coroutine is cancelled, so the
            // CancellationException is rethrown. The observer sets it to false when cancel() asked
            // for the stop, so the cancellation comes back as a failed Result instead.
            var rethrowCancellationException = true
            return try {
                coroutineScope {
                    // The cancellation observer, cancels this scope once a cancellation is requested.
                    val cancellationObserver = launch(Dispatchers.IO) {
                        awaitCancellation(pendingRequest)
                        rethrowCancellationException = false
                        // Cancelling the whole scope aborts the pending execute call. The
                        // resulting CancellationException reaches the catch below with the flag
                        // already cleared.
                        this@coroutineScope.cancel("Network request has been cancelled: ${pendingRequest.request.url}")
                    }

                    // execute the request
                    val responseResult = ArcGISEnvironment.arcGISHttpClient.execute(
                        pendingRequest.request,
                        ArcGISAuthenticationMode.Allowed
                    )
                    val bodyResult = try {
                        // get the response body as a string
                        responseResult.mapCatching { response ->
                            response.body?.string() ?: ""
                        }.also { result ->
                            result.exceptionOrNull()?.let {
                                // A CancellationException must not be folded into a failed Result
                                // here. It is thrown so the scope's cancellation handling sees it.
                                if (it is CancellationException) {
                                    throw it
                                }
                            }
                        }
                    } finally {
                        // Runs even when reading the body fails, so the response is always closed.
                        // It is null when execute itself failed.
                        responseResult.getOrNull()?.close()
                    }
                    // cancel the observer if execution completes
                    cancellationObserver.cancel()
                    // coroutineScope waits for all children. Without the cancel above, the
                    // observer would keep this call suspended forever.
                    bodyResult
                }
            } catch (throwable: Throwable) {
                // A cancellation requested through cancel() ends up as Result.failure holding the
                // CancellationException. load() and retryLoad() then throw it instead of recording
                // FailedToLoad.
                if (throwable is CancellationException && rethrowCancellationException) {
                    // If the request was cancelled, rethrow the CancellationException
                    throw throwable
                }
                Result.failure(throwable)
            }
        }

        // CancellableRequest class to manage the cancellation logic
        private class CancellableRequest(val request: BaseRequest) {
            // a default empty function to prevent null values
            var onCancelRequest = {}
            /**
             * The callback is set only while fetch() is running. Calling cancel() before fetch()
             * starts or after it ends does nothing.
             */
            fun cancel() {
                // If the cancel request is not set, do nothing
                onCancelRequest()
            }
        }
    }

    private val _loadStatus: MutableStateFlow<LoadStatus>
    private val fetcher: Fetcher?
    private val creator: ((String) -> T)?
    final override val loadStatus: StateFlow<LoadStatus>
    /**
     * Serializes fetches, so several callers that all see NotLoaded start only one request.
     */
    private val mutex = Mutex()
    /**
     * Written only after the creator succeeds. A failed load keeps the previous value, which may
     * be initial data.
     */
    private var loadableData: T? = null

    private fun updateStatus(newLoadStatus: LoadStatus) {
        _loadStatus.value = newLoadStatus
    }

    /**
     * Has an effect only while fetch() is in progress.
     */
    override fun cancelLoad() {
        fetcher?.cancel()
    }

    /**
     * Returns the loadable data.
     *
     * @return the loadable data, or `null` if it has not been set
     */
    fun getOrNull(): T? {
        return loadableData
    }

    /**
     * Unlike retryLoad(), a FailedToLoad status is not retried. The stored error is returned.
     */
    override suspend fun load(): Result<Unit> {
        return try {
            // Check current status first - early return for common cases
            when (val status = loadStatus.value) {
                is LoadStatus.Loaded -> {
                    return Result.success(Unit)
                }
                is LoadStatus.FailedToLoad -> {
                    return Result.failure(status.error)
                }
                is LoadStatus.Loading -> {
                    // Wait for a terminal state and return the result
                    loadStatus.dropWhile { !it.isTerminal() }.first()
                    // The status is read again after the flow reaches a terminal state. Only
                    // Loaded and FailedToLoad count as terminal.
                    return when (val finalStatus = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
                is LoadStatus.NotLoaded -> {
                    // Fall through to mutex-protected code
                }
            }

            // Protected code path - only one coroutine executes this at a time
            mutex.withLock {
                // Double-check status after acquiring lock
                if (loadStatus.value == LoadStatus.NotLoaded) {

                    // Set before fetching, so callers arriving now wait on the status flow instead
                    // of queueing on the mutex.
                    updateStatus(LoadStatus.Loading)

                    val savedFetcher = fetcher ?: throw IllegalStateException("load status fetcher should not be null")
                    val fetchedResult = try {
                        savedFetcher.fetch()
                    } catch (e: CancellationException) {
                        updateStatus(LoadStatus.NotLoaded)
                        throw e
                    }
                    // Creator failures, such as JSON decoding errors, become a failed Result.
                    // Because the assignment is the last expression, the Result holds Unit.
                    val loadResult = fetchedResult.mapCatching {
                        val loadable =
                            creator?.invoke(it)
                                ?: throw IllegalStateException("loadable creator must not be null")
                        loadableData = loadable
                    }
                    // A cancellation restores NotLoaded and is thrown. Only other failures
                    // are recorded below.
                    loadResult.exceptionOrNull()?.let {
                        if (it is CancellationException) {
                            updateStatus(LoadStatus.NotLoaded)
                            throw it
                        }
                    }
                    loadResult.exceptionOrNull()?.let {
                        updateStatus(LoadStatus.FailedToLoad(it))
                    } ?: run {
                        updateStatus(LoadStatus.Loaded)
                    }
                    loadResult
                } else {
                    // Status changed while waiting for lock - return appropriate result
                    when (val finalStatus = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellations propagate, any other failure marks the load as failed
            if (throwable is CancellationException) {
                throw throwable
            }
            // Reached for failures outside the Result path, for example a missing fetcher.
            updateStatus(LoadStatus.FailedToLoad(throwable))
            Result.failure(throwable)
        }
    }

    /**
     * Same flow as load(), but FailedToLoad also starts a new fetch.
     */
    override suspend fun retryLoad(): Result<Unit> {
        return try {
            // Check current status first - early return for common cases
            when (loadStatus.value) {
                is LoadStatus.Loaded -> {
                    return Result.success(Unit)
                }
                is LoadStatus.Loading -> {
                    // Wait for a terminal state and return the result
                    loadStatus.dropWhile { !it.isTerminal() }.first()
                    return when (val finalStatus = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
                is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> {
                    // Fall through to mutex-protected code
                }
            }

            // Protected code path - only one coroutine executes this at a time
            mutex.withLock {
                // Double-check status after acquiring lock
                if (loadStatus.value == LoadStatus.NotLoaded ||
                    loadStatus.value is LoadStatus.FailedToLoad) {

                    val previousStatus = loadStatus.value
                    updateStatus(LoadStatus.Loading)

                    val savedFetcher = fetcher ?: throw IllegalStateException("load status fetcher should not be null")
                    val fetchedResult = try {
                        savedFetcher.fetch()
                    } catch (e: CancellationException) {
                        updateStatus(previousStatus)
                        throw e
                    }
                    val loadResult = fetchedResult.mapCatching {
                        val loadable =
                            creator?.invoke(it)
                                ?: throw IllegalStateException("loadable creator must not be null")
                        loadableData = loadable
                    }
                    loadResult.exceptionOrNull()?.let {
                        if (it is CancellationException) {
                            updateStatus(previousStatus)
                            throw it
                        }
                    }
                    loadResult.exceptionOrNull()?.let {
                        updateStatus(LoadStatus.FailedToLoad(it))
                    } ?: run {
                        updateStatus(LoadStatus.Loaded)
                    }
                    loadResult
                } else {
                    // Status changed while waiting for lock - return appropriate result
                    when (val finalStatus = loadStatus.value) {
                        is LoadStatus.Loaded -> Result.success(Unit)
                        is LoadStatus.FailedToLoad -> Result.failure(finalStatus.error)
                        else -> error("load status expected to be Loaded or FailedToLoad")
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Cancellations propagate, any other failure marks the load as failed
            if (throwable is CancellationException) {
                throw throwable
            }
            updateStatus(LoadStatus.FailedToLoad(throwable))
            Result.failure(throwable)
        }
    }

    companion object {
        private val json = Json {
            // Fields in the response that the data class does not declare are skipped instead of
            // failing the decode.
            ignoreUnknownKeys = true
        }

        fun createForPortalGroup(
            baseUrl: String,
            groupId: String,
            initialLoadableData: PortalGroupLoadableData? = null,
            loadStatus: LoadStatus = LoadStatus.NotLoaded
        ) =
            LoadableImplWithData<PortalGroupLoadableData>(
                loadStatus,
                PortalGroupRequest(baseUrl, groupId),
                initialLoadableData,
                { json.decodeFromString(PortalGroupLoadableData.serializer(), it) }
            )

        fun createForPortalUser(
            baseUrl: String,
            user: String,
            initialLoadableData: PortalUserLoadableData? = null
        ) =
            LoadableImplWithData<PortalUserLoadableData>(
                initialLoadStatus = LoadStatus.NotLoaded,
                request = PortalUserRequest(baseUrl, user),
                initialLoadableData = initialLoadableData,
                creator = { json.decodeFromString(PortalUserLoadableData.serializer(), it) }
            )

        /**
         * Starts NotLoaded even though data is given. The data is readable at once, and load()
         * fetches the group again by its id.
         */
        fun createWithPortalGroupLoadableData(
            loadableData: PortalGroupLoadableData,
            portal: Portal
        ): LoadableImplWithData<PortalGroupLoadableData> = createForPortalGroup(
            baseUrl = portal.url,
            groupId = loadableData.id,
            initialLoadableData = loadableData,
            loadStatus = LoadStatus.NotLoaded
        )
    }
}
