package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.Request.Header
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.mapping.ClientRequestSender
import com.sytenix.mapping.ClientResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * FileDownloadTask represents a file download operation that can be started, paused, canceled,
 * and resumed.
 *
 * @property url The URL of the file to download.
 * @property destinationFile The destination file.
 * @property queryParameters Query parameters to add to [url].
 */
public class FileDownloadTask(
    public val url: String,
    public val destinationFile: File,
    public val queryParameters: Iterable<Parameter>
) {
    /**
     * A coroutine scope for managing the lifecycle of a file download operation.
     *
     * Exceptions thrown within [scope] will be reflected in the [status] flow.
     */
    private val scope: CoroutineScope = createSupervisorScope(
        Dispatchers.IO,
        CoroutineExceptionHandler { _, exception -> _status.value = Status.Failed(exception) }
    )

    /**
     * A [MutableStateFlow] that holds the current [ProgressInfo].
     *
     * The [ProgressInfo] represents the download progress of the file download operation.
     */
    private val _progress = MutableStateFlow(ProgressInfo())

    /**
     * The [ProgressInfo] of the file download operation, represented as a read-only
     * [StateFlow].
     */
    public val progress: StateFlow<ProgressInfo> = _progress.asStateFlow()

    /**
     * A [MutableStateFlow] that holds the current [Status].
     *
     * The [Status] represents the current status of the file download operation.
     */
    private val _status = MutableStateFlow<Status>(Status.NotStarted)

    /**
     * The [Status] of the file download operation, represented as a read-only [StateFlow].
     */
    public val status: StateFlow<Status> = _status.asStateFlow()

    /**
     * A [MutableStateFlow] that holds whether the file download operation can be paused.
     */
    private val _canPause = MutableStateFlow(false)

    /**
     * Whether the file download operation can be paused, represented as a read-only [StateFlow].
     */
    public val canPause: StateFlow<Boolean> = _canPause.asStateFlow()

    /**
     * Non-null only while a range download job is running.
     */
    private var downloadJob: Job? = null
    internal var currentRequest: BaseRequest? = null

    /**
     * Result of checking if the server supports range requests.
     */
    private sealed class PauseSupport {

        /** The file can be paused and resumed. */
        data object Supported : PauseSupport()

        /** The file cannot be paused and resumed, would have to be retrieved in a single request. */
        data object NotSupported : PauseSupport()
    }

    /**
     * Status indicating the state of a [FileDownloadTask].
     */
    public sealed class Status {
        /** Indicates that the download has not started. */
        public data object NotStarted : Status()
        /** Indicates that the download is in progress. */
        public data object Downloading : Status()
        /** Indicates that the download has been paused. */
        public data object Paused : Status()
        /** Indicates that the download has finished successfully. */
        public data object Succeeded : Status()
        /** Indicates that the download has failed. */
        public data class Failed(val error: Throwable) : Status()
    }

    /**
     * Download progress state of a [FileDownloadTask].
     *
     * @property totalBytes Total number of bytes to download. Can be `null` if it is unknown.
     * @property bytesRead Total number of bytes downloaded so far.
     */
    public data class ProgressInfo(
        val totalBytes: Long? = null,
        val bytesRead: Long = 0
    ) {
        /** The progress indicated by [totalBytes] and [bytesRead] as a percentage. */
        public val percent: Int? by lazy {
            // Null when the total is unknown; a total of 0 gives 0 instead of dividing by zero.
            // For example, 512 of 2048 bytes gives 25.
            totalBytes?.let { if (it > 0) ((bytesRead * 100 / it).toInt()) else 0 }
        }
    }

    /**
     * FileDownloadTask start.
     *
     * @return `true` if the task is started or resumed, `false` otherwise.
     */
    public fun start(): Boolean = when {
        // A new run from NotStarted, Succeeded or Failed resets progress and pausability before
        // any request is sent.
        status.value.isStartable -> {
            _canPause.value = false
            _progress.value = ProgressInfo()
            _status.value = Status.Downloading
            startDownload()
            true
        }
        // Resuming launches nothing; the running loop waiting in suspendIfPaused continues once
        // the status changes.
        status.value == Status.Paused -> {
            _status.value = Status.Downloading
            true
        }
        else -> false
    }

    /**
     * FileDownloadTask pause.
     *
     * @return `true` if the download is successfully paused, `false` otherwise.
     */
    public fun pause(): Boolean {
        // Pausing needs range support, which is confirmed only after the HEAD request, and is
        // allowed only while Downloading.
        return if (canPause.value && status.value.isPausable) {
            _status.value = Status.Paused
            true
        } else {
            false
        }
    }

    /**
     * FileDownloadTask cancel.
     *
     * @return `true` if the download has been cancelled, `false` otherwise.
     */
    public fun cancel(): Boolean {
        // downloadJob is set only by handleRangeDownload, so during the HEAD request or a
        // non-pausable download this returns false.
        val localDownloadJob = downloadJob
        if (localDownloadJob != null) {
            localDownloadJob.cancel()
            downloadJob = null
            return true
        }
        return false
    }

    /**
     * Suspends until the download has either succeeded or failed.
     */
    public suspend fun result(): Result<Unit> {
        val result: Result<Unit> = try {
            // A StateFlow replays its current value, so this returns at once if the download is
            // already finished.
            val finalStatus = status.first { status.value.isCompleted }
            if (finalStatus is Status.Failed) throw finalStatus.error
            Result.success(Unit)
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    private fun startDownload() {
        scope.launch(Dispatchers.IO) {
            executeHeadRequest()
                .onSuccess {
                    when (it) {
                        is PauseSupport.Supported -> downloadWithRangeRequests()
                        is PauseSupport.NotSupported -> downloadNonPausable()
                    }
                }
                .onFailure { _status.value = Status.Failed(it) }
        }
    }

    /**
     * Check if download can be paused.
     */
    private suspend fun executeHeadRequest(): Result<PauseSupport> {
        val result: Result<PauseSupport> = try {
            // The HEAD response only decides whether range requests, and therefore pausing, are
            // supported.
            Request.builder()
                .url(url)
                .head()
                .addParameters(queryParameters)
                .build()
                .toBaseRequest()
                .let { ClientRequestSender.sendRequest(url, it) }
                .getOrThrow()
                .let { Result.success(if (it.acceptsRanges()) PauseSupport.Supported else PauseSupport.NotSupported) }
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Perform a single download without support for pause and resume.
     */
    private suspend fun downloadNonPausable() {
        // Without range support the whole file comes in one request, which cannot be paused.
        _canPause.value = false

        ArcGISEnvironment.arcGISHttpClient
            .download(
                url,
                destinationFile,
                queryParameters
            ) { totalBytes, bytesRead -> _progress.value = ProgressInfo(totalBytes, bytesRead) }
            .onFailure { _status.value = Status.Failed(it) }
            .onSuccess { _status.value = Status.Succeeded }
    }

    /**
     * Download a file using range requests, allowing pause and resume.
     */
    private suspend fun downloadWithRangeRequests() {
        // Pausing becomes possible only once range support is known.
        _canPause.value = true

        currentRequest = Request
            .builder()
            .url(url)
            .addParameters(queryParameters)
            .build()
            .toBaseRequest()

        ClientRequestSender.sendFileRequest(url, destinationFile.canonicalPath, this)
            .onFailure { _status.value = Status.Failed(it) }
            .onSuccess { _status.value = Status.Succeeded }
    }

    /**
     * Downloading and Paused are left out; start() handles Paused separately as a resume.
     */
    private val Status.isStartable: Boolean
        get() = this == Status.NotStarted || this == Status.Succeeded || this is Status.Failed

    private val Status.isPausable: Boolean get() = this == Status.Downloading

    private val Status.isCompleted: Boolean get() = this == Status.Succeeded || this is Status.Failed

    /**
     * Downloads the file for [request] in 1MB chunks using range requests.
     *
     * Requires the server to support HTTP ranges.
     */
    internal fun handleRangeDownload(request: BaseRequest) {
        downloadJob = scope.launch(Dispatchers.IO) {
            val coreRequest = request.associatedCoreRequest
            // A missing core request fails the job before any file is created, and the scope's
            // exception handler records it as Failed.
            check(coreRequest != null)

            coreRequest.use {
                // Kept from the last response and reported only if no failure occurred.
                var responseCode = 0
                var responseContentType = ""
                var downloadTempFile: File? = null
                var outBuffer: BufferedSink? = null
                var failureException: Throwable? = null

                try {
                    // The temp file must be created in this directory, so a missing directory
                    // fails before any request is read.
                    if (destinationFile.parentFile?.exists() != true)
                        error("File download path does not exist: ${destinationFile.parentFile}")

                    // create temporary download file
                    val tempFile =
                        File.createTempFile(destinationFile.name.padEnd(3, '_'), null, destinationFile.parentFile)
                    // The temp file is created beside the destination, so the finished file
                    // appears at destinationFile only through the rename. After a successful
                    // rename the delete in the finally block finds nothing to remove.
                    downloadTempFile = tempFile

                    // Append mode lets each range response add its bytes after those already
                    // written.
                    outBuffer =
                        FileOutputStream(tempFile, true).sink().buffer()

                    // coroutineScope waits for its children, so the watcher below must be
                    // cancelled after the loop or this block never returns.
                    coroutineScope {
                        // start a job that watches if the core request has been cancelled.
                        val failOnCancellationJob = launch(Dispatchers.Unconfined) {
                            coreRequest.awaitCancellation()
                            // Cancelling the enclosing scope stops the loop at its next suspension
                            // point: yield, suspendIfPaused or fetchResponse.
                            this@coroutineScope.cancel("File download has been cancelled: ${coreRequest.uri}")
                        }

                        // below is the logic that actually downloads a file
                        var downloadSizeLimit = 1L
                        var downloadSizeFrom = 0L

                        // The limit starts at 1 only so the loop runs once; the first response
                        // replaces it with the real total, and the loop ends when the bytes
                        // written reach that total.
                        while (downloadSizeFrom < downloadSizeLimit) {
                            // Pausing takes effect only here, so a chunk already being read is
                            // finished before the download stops.
                            suspendIfPaused()

                            // This is for range download to ensure chunks are in correct ranges (1MB each)
                            request.setRangeHeader(downloadSizeFrom, downloadSizeFrom + 1048575L)

                            val responseResult = ArcGISEnvironment.arcGISHttpClient.fetchResponse(request)
                            try {
                                val response = responseResult.getOrThrow()
                                val body = checkNotNull(response.body) { "Response body is null" }

                                // The total comes from the part after the last '/' of
                                // Content-Range. For example, "bytes 0-1048575/3145728" gives
                                // 3145728. A "*" total cannot be parsed, and the download then
                                // fails.
                                downloadSizeLimit = checkNotNull(response.headers.totalDownloadSizeOrNull()) {
                                    "Content-Range header not found"
                                }
                                responseCode = response.code
                                responseContentType = body.contentType() ?: ""

                                body.source().use { inputStream ->
                                    while (true) {
                                        // yield gives cancellation a chance to stop the read
                                        // between 8KB reads.
                                        yield()
                                        // bytes read in a read iteration
                                        val bytesRead = inputStream.read(
                                            outBuffer!!.buffer,
                                            8 * 1024L // 8KB
                                        )
                                        // A negative count means the response body is exhausted;
                                        // the next range request then starts where this one ended.
                                        if (bytesRead < 0L) break
                                        // write the read bytes out every iteration
                                        outBuffer!!.flush()
                                        // keep track of total bytes downloaded
                                        downloadSizeFrom += bytesRead
                                        // For example, 1048576 of 3145728 bytes gives a percent of
                                        // 33.
                                        _progress.value = ProgressInfo(downloadSizeLimit, downloadSizeFrom)
                                    }
                                }
                            } finally {
                                // release the response object
                                responseResult.getOrNull()?.close()
                            }
                        }
                        // cancel the job that listens for cancels
                        failOnCancellationJob.cancel()

                        // rename the temporary file to the actual file only if successful
                        if (!downloadTempFile!!.renameTo(destinationFile)) {
                            error("Failed to rename temporary download file: ${downloadTempFile!!.name}")
                        }
                    }
                } catch (e: Throwable) {
                    // Cancellation is turned into an IOException so that it reaches the core
                    // request as a failed response.
                    failureException = if (e is CancellationException) {
                        IOException("File download has been canceled", e)
                    } else {
                        e
                    }
                } finally {
                    // close the output buffer
                    outBuffer?.close()
                    // delete the temp file if it was not renamed
                    downloadTempFile?.delete()
                    // The core request is answered exactly once, on success or failure; a failure
                    // reports code -1 with the exception.
                    request.let {
                        coreRequest.handleResponseWithResponse(
                            null,
                            "",
                            responseContentType,
                            if (failureException == null) responseCode else -1,
                            failureException,
                            null
                        )
                    }
                    // Cleared so that cancel() returns false once this download has ended.
                    downloadJob = null
                }
            }
        }
    }

    /**
     * Suspends while the download is paused.
     */
    private suspend fun suspendIfPaused() {
        // Returns at once unless Paused; otherwise it waits until the status leaves Paused.
        status.filterNot { status.value == Status.Paused }.first()
    }

    /**
     * Whether the server answered with "Accept-Ranges: bytes", so the file can be fetched in
     * ranges.
     */
    private fun ClientResponse.acceptsRanges(): Boolean =
        (response as? Response)?.headers.orEmpty().any {
            it.name.equals("Accept-Ranges", ignoreCase = true) && it.value.contains("bytes", ignoreCase = true)
        }

    /**
     * Sets up the range header for the request, replacing any existing one.
     */
    private fun BaseRequest.setRangeHeader(rangeStart: Long, rangeEnd: Long) {
        // Removing old Range headers ensures each chunk request carries exactly one. Starting at 0
        // gives "bytes=0-1048575", which is 1048576 bytes because the end is inclusive.
        headers.removeAll { it.name.equals("Range", ignoreCase = true) }
        headers.add(Header("Range", "bytes=$rangeStart-$rangeEnd"))
    }

    /**
     * Returns the total download size(bytes) parsed from the Content-Range header of the response.
     */
    private fun List<Header>.totalDownloadSizeOrNull(): Long? =
        find { it.name.equals("Content-Range", ignoreCase = true) }
            ?.value
            ?.substringAfterLast('/')
            ?.toLongOrNull()
}
