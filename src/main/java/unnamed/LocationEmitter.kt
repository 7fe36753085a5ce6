/*
 * Converts an Android Location with LocationConverter and emits the result into the source's
 * locationFlow, packaged as a two-argument suspend lambda. create builds a fresh instance for each
 * invocation. invokeSuspend works as a two-step state machine: it emits on the first pass, and on
 * resumption it only rethrows a delivered failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.location.Location
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

class LocationEmitter(
    val location: Location,
    val source: LocationSource,
    continuation: Continuation<Any?>?,
    val kind: Byte // selects which of the two merged lambda bodies runs
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Set before emit, so that if emit suspends and later resumes this continuation, invokeSuspend
     * takes the resumed branch instead of emitting again.
     */
    var resumed = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind.toInt()) {
            0 -> LocationEmitter(location, source, continuation, 0)
            else -> LocationEmitter(location, source, continuation, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as LocationEmitter).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var coroutineResult: Any? = Unit
        if (resumed) {
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val snapshot = LocationConverter.toArcGisLocation(location)
            // A null conversion skips the emit and completes with Unit.
            if (snapshot != null) {
                val c = source.locationFlow
                resumed = true
                val resultFlow = c.emit(snapshot, this)
                if (resultFlow === COROUTINE_SUSPENDED) {
                    coroutineResult = COROUTINE_SUSPENDED
                }
            }
        }
        return coroutineResult
    }
}
