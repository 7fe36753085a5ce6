package com.sytenix.http.internal

import com.sytenix.httpcore.Request

/**
 * Returns this URL as a string with all of its query parameters removed.
 */
internal fun okhttp3.HttpUrl.toStringNoParameters(): String {
    // A URL without query parameters is returned unchanged, which skips rebuilding it.
    if (querySize > 0) {
        val newHttpUrl = newBuilder().apply {

            val names = queryParameterNames
            for (name in names) {
                // Removes every value stored under this name, so repeated parameters are removed
                // too.
                removeAllQueryParameters(name)
            }

        }.build()

        return newHttpUrl.toString()
    } else {
        return toString()
    }
}

internal fun String.toRequestMethod(): Request.Method {
    // Matching ignores case, so "post" maps to Post. Any other method, such as PUT or DELETE, maps
    // to Unknown.
    return when(uppercase()) {
        "GET" -> Request.Method.Get
        "HEAD" -> Request.Method.Head
        "POST" -> Request.Method.Post
        else -> Request.Method.Unknown
    }
}

/**
 * Gets the [com.sytenix.httpcore.Request] wrapped by this request.
 *
 * This does not perform a conversion. It only works for instances obtained from
 * [Chain.request()], which are [RequestImpl] instances wrapping an [com.sytenix.httpcore.Request].
 */
internal fun Request.toOkHttpRequest(): com.sytenix.httpcore.Request {
    // Any other Request implementation throws NotImplementedError.
    return if (this is RequestImpl) {
        okHttpRequest
    } else {
        TODO("Request must be an instance obtained from Chain.request()")
    }
}
