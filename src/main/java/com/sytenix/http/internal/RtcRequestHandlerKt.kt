@file:JvmName("RtcRequestHandlerKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FileDownloadTask
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequest

/**
 * Creates the public Request type mapping from relevant fields of this internal [CoreRequest] type.
 * Will additionally perform type conversion and apply the token and headers.
 */
internal fun CoreRequest.toApiRequest(): BaseRequest {
    // Without a request context, a new RtcRequest wraps this core request; otherwise the existing
    // public request is reused.
    requestContext?.let { context: Any ->
        val baseRequest: BaseRequest = when(context) {
            // Access to the callback context / public Request instances relative to the CoreRequest
            is BaseRequest -> context
            is FileDownloadTask -> context.currentRequest ?: error("FileDownloadTask: currentRequest not set")
            // Add mapping here when adding new public Request types
            else -> throw IllegalArgumentException("Unsupported request context type: $context")
        }
        // Links the public request to this core request before the token and headers are applied.
        baseRequest.setAssociatedCoreRequest(this)
        // Copy the token from the core request's parameters onto the public request.
        parameters.at(CoreElement.fromString("token"))?.let { token ->
            val value = token.valueAsString
            baseRequest.applyTokenToParameters(value)
        }
        // Headers are appended, so a name already present ends up with two entries.
        baseRequest.applyHttpHeaders(headers.convertToPublic())
        return baseRequest
    }
    return RtcRequest.create(this)
}

/**
 * Adds Http headers as request headers.
 *
 * @param newHeaders headers that will be added to this request
 */
internal fun BaseRequest.applyHttpHeaders(newHeaders: Map<String, String>) {
    for ((key, value) in newHeaders)
        headers.add(Request.Header(key, value))
}

/**
 * Authenticates the request with the given [token].
 */
internal fun BaseRequest.applyTokenToParameters(token: String) {
    val tokenParam = Request.Parameter("token", token)
    // Replaced rather than appended, so repeated calls leave a single token parameter.
    parameters.addOrReplace(tokenParam)
}

/**
 * Adds a new parameter to the list if it does not already exist. If a parameter with the same name
 * already exists, it replaces the existing parameter with the new one.
 */
private fun MutableList<Request.Parameter>.addOrReplace(newParam: Request.Parameter) {
    // Only the first parameter with this name is replaced; any later ones with the same name stay.
    val index = indexOfFirst { it.name == newParam.name }
    if (index >= 0) {
        this[index] = newParam
    } else {
        add(newParam)
    }
}
