package com.sytenix.httpcore

/**
 * Observes, changes or short-circuits the requests of an [ArcGISHttpClient] and their responses.
 */
public fun interface Interceptor {

    /**
     * Handles the request of [chain]; calls [Chain.proceed] to pass it on.
     */
    public fun intercept(chain: Chain): Response
}

/**
 * The request an [Interceptor] handles, and the way on to the next interceptor or the network.
 */
public interface Chain {

    /**
     * The request as it stands at this interceptor.
     */
    public fun request(): Request

    /**
     * Sends [request] on and returns its response.
     */
    public fun proceed(request: Request): Response
}
