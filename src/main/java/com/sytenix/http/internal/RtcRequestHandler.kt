/*
 * Converts an incoming core request into a public request, fetches it through the shared HTTP
 * client, and passes the result, or any thrown error, back to that request. File-range downloads
 * are handed to their download task instead. While the fetch runs, a side coroutine waits for the
 * core request to be cancelled and then cancels the whole scope.
 */
package com.sytenix.http.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FileDownloadTask
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.shouldConsume
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Handles network requests, translating between the internal Request Types and the public ones.
 */
internal class RtcRequestHandler {

    suspend fun handleRequest(coreRequest: CoreRequest) {
        val request: BaseRequest = coreRequest.toApiRequest()
        val context = coreRequest.requestContext

        // Range downloads are handed to the download task, which takes over the core request
        if (coreRequest is CoreFileRequest && context is FileDownloadTask) {
            // The download task takes over here, so this method does not close the core request.
            context.handleRangeDownload(request)
            return
        }

        coreRequest.use {
            try{
                coroutineScope {
                    val cancelJob = launch(Dispatchers.Default) {
                        coreRequest.awaitCancellation()
                        // Cancelling the scope aborts the fetch, and the catch below reports that
                        // as a failure.
                        this@coroutineScope.cancel("Network request has been cancelled: ${coreRequest.uri}")
                    }

                    val result: Result<Response> =
                        ArcGISEnvironment.arcGISHttpClient.fetchResponse(request)
                    try {
                        request.handleResponse(result)
                        // coroutineScope waits for all its children, so without this cancel it
                        // would never return.
                        cancelJob.cancel()
                    } finally {
                        if (request.shouldConsume) {
                            result.getOrNull()?.close()
                        }
                    }
                }
            } catch (t: Throwable){
                // Any throwable, including a cancellation, reaches the request as a failed result.
                request.handleResponse((Result.failure(t)))
            }
        }
    }
}
