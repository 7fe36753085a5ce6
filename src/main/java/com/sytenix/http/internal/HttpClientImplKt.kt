/*
 * Searches a throwable's cause chain for an OperationCancelledException, so a wrapped cancellation
 * surfaces instead of its wrapper.
 */
package com.sytenix.http.internal

import com.sytenix.exceptions.OperationCancelledException

/**
 * Checks only causes, never the receiver itself, and returns null once the chain ends without a
 * match.
 */
private fun Throwable.unwrapCauseIfOperationCancelledException(): Throwable? =
    this.cause?.let { cause: Throwable ->
        when (cause) {
            is OperationCancelledException -> cause
            else -> cause.unwrapCauseIfOperationCancelledException()
        }
    }

/**
 * Falls back to the receiver when no cause matches.
 */
internal fun Throwable.unwrapIfCausedByOperationCancelledException(): Throwable =
    unwrapCauseIfOperationCancelledException() ?: this
