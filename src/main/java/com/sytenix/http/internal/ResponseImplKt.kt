@file:JvmName("ResponseImplKt")

package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import okhttp3.ResponseBody

/**
 * Gets the [okhttp3.ResponseBody] wrapped by this body.
 *
 * This does not perform a conversion. It only works for bodies created by the builders of this
 * library, which are [ResponseImpl.BodyImpl] instances wrapping an [okhttp3.ResponseBody].
 */
internal fun Response.Body.toOkHttpResponseBody(): ResponseBody {
    // Bodies from any other Response.Body implementation throw NotImplementedError instead of
    // being converted.
    return if (this is ResponseImpl.BodyImpl) {
        okHttpResponseBody
    } else {
        TODO("Response must be an instance created by Response.Builder")
    }
}
