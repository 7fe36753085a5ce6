/*
 * Unwraps a [ResponseImpl] to hand back the OkHttp response it already holds, so nothing is copied
 * or rebuilt.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import okhttp3.Response as OkHttpResponse

internal fun Response.toOkHttpResponse(): OkHttpResponse {
    return if (this is ResponseImpl) {
        this.okHttpResponse
    } else {
        TODO(
            "Conversion from public Response object currently " +
                "only supported for ResponseImpl"
        )
    }
}
