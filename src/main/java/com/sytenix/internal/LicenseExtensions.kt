package com.sytenix.internal

import com.sytenix.License
import com.sytenix.LicenseLevel
import com.sytenix.exceptions.ArcGISException
import com.sytenix.internal.jni.CoreErrorType

import java.util.concurrent.CancellationException

/**
 * Throws rather than returning a Result, so the caller gets the license error as an exception; the
 * check and the message match runIfEditingAllowed.
 */
internal fun License.checkIfEditingAllowed() {
    if (!allowsEditingPortalContent) {
        val errorType = CoreErrorType.LICENSINGUNLICENSEDFEATURE
        throw ArcGISException.create(
            errorType.value,
            "Attempt to use functionality that is not supported with the current license level. " +
                "Editing portal content is not allowed with license level ${level}"
        )
    }
}

/**
 * Only the Lite level is refused, and every other level allows editing.
 */
internal val License.allowsEditingPortalContent: Boolean
    get() = level != LicenseLevel.Lite

/**
 * Runs block only when editing is allowed, and returns the license failure or any exception from
 * block as Result.failure.
 */
internal suspend inline fun <T> License.runIfEditingAllowed(
    crossinline block: suspend () -> T
): Result<T> {
    if (!allowsEditingPortalContent) {
        val errorType = CoreErrorType.LICENSINGUNLICENSEDFEATURE
        return Result.failure(
            ArcGISException.create(
                errorType.value,
                "Attempt to use functionality that is not supported with the current license level. " +
                    "Editing portal content is not allowed with license level ${level}"
            )
        )
    }
    // Cancellation is rethrown so a cancelled coroutine still stops instead of reporting an
    // ordinary failure.
    return runCatching { block() }.onFailure { if (it is CancellationException) throw it }
}
