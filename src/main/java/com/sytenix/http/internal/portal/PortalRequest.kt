package com.sytenix.http.internal.portal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.internal.jni.CoreURLUtils
import com.sytenix.mapping.ArcGISAuthenticationMode
import java.util.concurrent.CancellationException

/**
 * A PortalRequest is used to make requests to an ArcGIS Portal.
 */
sealed class PortalRequest(url: String) : BaseRequest() {

    /**
     * Computed once at construction. The route is appended under sharing/rest on every url read.
     */
    val baseUrl = CoreURLUtils.getServerContext(url)

    /**
     * The portal route.
     * @see PortalInfoRequest
     */
    abstract val route: String

    /**
     * A list of parameters for the portal request, including the default "f" [Parameter].
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        // Subclasses append to this same list, so f=json is always the first parameter.
        add(Parameter("f", "json"))
    }

    override val url: String
        get() = "$baseUrl/sharing/rest/$route"

    /**
     * Executes this request and returns the response body as a string, or an empty string if there is no body.
     */
    internal suspend fun response(authenticationMode: ArcGISAuthenticationMode): Result<String> {
        // Any throwable from execute or getOrThrow becomes a failure here. Cancellation is
        // separated out below.
        val result = try {
            val body = ArcGISEnvironment.arcGISHttpClient.execute(this, authenticationMode).fold(
                onSuccess = { response ->
                    response.use {
                        // A body read error becomes a failure, which getOrThrow rethrows into the
                        // catch.
                        runCatching {
                            response.body?.string() ?: ""
                        }
                    }
                },
                onFailure = { Result.failure(it) }
            ).getOrThrow()
            Result.success(body)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // cancellation is rethrown rather than returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }
}
