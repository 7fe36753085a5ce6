package com.sytenix.internal.kotlinextensions

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a supervisor coroutine scope.
 */
@Keep
internal fun createSupervisorScope(
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throw throwable
    }
) = CoroutineScope(SupervisorJob() + coroutineDispatcher + exceptionHandler)
