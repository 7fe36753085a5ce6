package com.sytenix.mapping.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A CoroutineExceptionHandler instance for [GeoView] that rethrows any exception passed to it.
 */
public class GeoViewExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Uncaught coroutine failures are not swallowed here. They escape unchanged from the thread
     * that reports them.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // rethrow all exceptions
        throw exception
    }

}
