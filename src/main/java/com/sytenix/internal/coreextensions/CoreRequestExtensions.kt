/*
 * Suspends until the request calls its cancel callback, then returns Unit. If the waiting
 * coroutine is cancelled first, the callback is unregistered instead.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreCancelRequestCallbackListener
import com.sytenix.internal.jni.CoreRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun CoreRequest.awaitCancellation() = suspendCancellableCoroutine<Unit> {
        setCancelRequestCallback(
            object : CoreCancelRequestCallbackListener {
                override fun cancelRequest() {
                    it.resume(Unit)
                }
            }
        )
        // Without this step, the request would keep a listener that points at a continuation that
        // is already cancelled.
        it.invokeOnCancellation {
            setCancelRequestCallback(null)
        }
    }
