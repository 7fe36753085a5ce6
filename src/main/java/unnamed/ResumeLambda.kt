/*
 * Suspend lambda of arity three with two bodies picked by kind. Kind 0 keeps a DataWriter, waits
 * on its complete call and returns Unit. Kind 1 takes its first invoke argument as a
 * StorageReadScope and returns what StorageReadScope.readData yields. invoke always builds a new
 * instance bound to the caller's continuation, and on that instance's resumed pass invokeSuspend
 * only rethrows failures.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class ResumeLambda : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set before the suspending call so that a later resume does not repeat it.
     */
    var resumed = false
    val kind: Byte // selects which of the two merged lambda bodies runs

    var receiver: Any? = null

    constructor(dataWriter: DataWriter, continuation: Continuation<Any?>?) : super(3, continuation) {
        this.kind = 0
        this.receiver = dataWriter
    }

    constructor(arity: Int, continuation: Continuation<Any?>?) : super(arity, continuation) {
        this.kind = 1
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<Any?>
        return when (kind.toInt()) {
            // Kind 0 ignores all three arguments and reuses the DataWriter captured at
            // construction.
            0 -> ResumeLambda(receiver as DataWriter, continuation).invokeSuspend(Result.success(Unit))
            else -> {
                val lambda = ResumeLambda(3, continuation)
                lambda.receiver = p1
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind.toInt()) {
            0 -> {
                if (resumed) {
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val c = receiver as DataWriter
                    resumed = true
                    if (c.complete(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                Unit
            }

            else -> {
                if (resumed) {
                    result.throwOnFailure()
                    // On resumption, the value that readData delivered becomes this lambda's
                    // result.
                    result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val scope = receiver as StorageReadScope
                    resumed = true
                    StorageReadScope.readData(scope, this)
                }
            }
        }
    }
}
