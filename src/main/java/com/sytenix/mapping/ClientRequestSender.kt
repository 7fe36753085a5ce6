package com.sytenix.mapping

import com.sytenix.httpcore.BaseRequest
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClientRequestSender
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * An object used for sending client requests using supported HTTP methods. This class handles client authentication.
 */
internal class ClientRequestSender(
    internal val coreClientRequestSender: CoreClientRequestSender
) {
    /**
     * Wraps a core sender in this class, so native objects handed back from the core can be turned
     * into the public type.
     */
    internal object Factory : WrappingFactory<CoreClientRequestSender, ClientRequestSender>(
        ::ClientRequestSender
    )

    companion object {
        /**
         * Sends a request to the provided URL and caches
         * the response to the provided file path.
         *
         * @param requestUrl the URL to send the request to.
         * @param requestContext the context to use when sending the request.
         * @param filePath the file that the request should update with its response.
         */
        suspend fun sendFileRequest(
            requestUrl: String,
            filePath: String,
            requestContext: Any
        ): Result<Unit> =
            runCatching<Unit> {
                // The `!!` treats a missing task as an error. The resulting NullPointerException
                // is caught by runCatching and returned as a failed Result.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendFileRequestAsync(requestUrl, filePath, requestContext)
                )!!
                    .await<Unit>()
            }.onFailure { if (it is CancellationException) throw it }

        /**
         * Sends a request of the provided type to the provided URL. This function
         * is a suspend function and should be called from a coroutine or another suspend function.
         *
         * @param requestUrl the URL to send the request to.
         * @param authenticationMode the [ArcGISAuthenticationMode] to control how authentication
         * for secured portal resources is performed
         */
        suspend fun sendRequest(
            requestUrl: String,
            request: BaseRequest,
            authenticationMode: ArcGISAuthenticationMode = ArcGISAuthenticationMode.Allowed
        ): Result<ClientResponse> =
            runCatching {
                // Both conversions use `!!`, so a missing task or response becomes a failed Result
                // and never a success holding null.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendRequestAsync(
                        requestUrl,
                        authenticationMode.coreArcGISAuthenticationMode,
                        request
                    )
                )!!
                    .await { element: CoreElement ->
                        ClientResponse.Factory.convertToPublic(element.valueAsClientResponse)!!
                    }
            }.onFailure { if (it is CancellationException) throw it }
    }

}
