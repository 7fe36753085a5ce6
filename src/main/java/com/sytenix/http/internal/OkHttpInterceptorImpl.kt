package com.sytenix.http.internal

import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.Response
import com.sytenix.internal.javaextensions.toIOException
import okhttp3.Interceptor.Chain
import okhttp3.Response as OkHttpResponse

/**
 * Lets an httpcore Interceptor run as an OkHttp network interceptor.
 */
internal class OkHttpInterceptorImpl(
    private val userInterceptor: Interceptor
) : okhttp3.Interceptor {
    override fun intercept(chain: Chain): OkHttpResponse {
        val response: Response = try {
            // The user interceptor sees only the httpcore Chain, never the OkHttp one.
            userInterceptor.intercept(ChainImpl(chain))
        } catch (t: Throwable) {
            // Failures of the user interceptor are reported to the HTTP client as I/O errors
            throw t.toIOException()
        }
        return response.toOkHttpResponse()
    }
}
