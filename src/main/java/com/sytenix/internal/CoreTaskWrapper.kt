/*
 * Suspends a coroutine until a native core task finishes, then resumes it with the task's
 * converted result or with a public exception. The task completion callback reads either the
 * task's error or its result and hands the outcome to the waiting continuation. The AtomicBoolean
 * flag ensures only one outcome is delivered, and coroutine cancellation is passed on to the
 * native task.
 */
package com.sytenix.internal

import com.sytenix.internal.jni.CoreCompletedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CoreTaskWrapper(val coreTask: CoreTask) {

    /**
     * The default converter casts Unit to T, so callers that omit convert must await with T as
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> await(
        convert: (CoreElement) -> T = { Unit as T }
    ): T = suspendCancellableCoroutine { continuation ->
        try {
            callback = object : CoreCompletedCallbackListener() {
                override fun completed() {
                    // Only the first invocation of this callback resumes the continuation
                    if (!hasListenerBeenCalled.getAndSet(true)) {
                        try {
                            // The error is checked before get(), so a failed task resumes with the
                            // converted public exception and its result is never read.
                            val coreError = coreTask.error
                            if (coreError != null) {
                                continuation.resumeWithException(coreError.convertToPublic())
                                return
                            }
                            // use closes the core element once convert returns, so convert must
                            // copy out whatever it needs rather than keep coreE.
                            coreTask.get().use { coreE ->
                                continuation.resume(convert(coreE))
                            }
                        } catch (t : Throwable) {
                            // Any failure in reading, converting or closing the result becomes the
                            // coroutine's exception instead of escaping from the native callback.
                            continuation.resumeWithException(t)
                        }
                    }
                }
            }
            // The callback is registered before the cancellation handler; if either step throws,
            // the outer catch resumes the continuation with that throwable.
            coreTask.setTaskCompletedCallback(callback)
            continuation.invokeOnCancellation {
                coreTask.cancel()
            }
        } catch (t: Throwable) {
            continuation.resumeWithException(t)
        }
    }

    private var callback: CoreCompletedCallbackListener? = null
    private val hasListenerBeenCalled = AtomicBoolean(false)

    companion object Factory : WrappingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)
}
