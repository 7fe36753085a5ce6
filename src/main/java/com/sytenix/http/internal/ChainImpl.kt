/*
 * Adapts an OkHttp interceptor chain to the public Chain interface, wrapping each OkHttp request
 * or response in a public type and converting a public request back to OkHttp before proceeding.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Chain
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import okhttp3.Interceptor.Chain as OkHttpChain
import okhttp3.Request as OkHttpRequest
import okhttp3.Response as OkHttpResponse

/**
 * Wrapper for [OkHttpChain].
 */
internal class ChainImpl(private val okHttpChain: OkHttpChain) : Chain {
    override fun request(): Request {
        return okHttpChain.request().convertToPublic()
    }

    override fun proceed(request: Request): Response {
        return okHttpChain.proceed(request.toOkHttpRequest())
            .convertToPublic()
    }
}

/**
 * Each call builds a new RequestImpl, so nothing is cached between calls.
 */
private fun OkHttpRequest.convertToPublic(): Request {
    return RequestImpl(this)
}

private fun OkHttpResponse.convertToPublic(): Response {
    return ResponseImpl(this)
}
