/*
 * A restartable two-argument suspend lambda. It reads the pending event from a state holder, wraps
 * it as a confirmed or cancelled event depending on useSelected, and hands it to the sink. It then
 * clears the state. If the sink suspends, started and startedState let the resumed invokeSuspend
 * go straight to clearing. With no pending event nothing is sent and the state is left as it is.
 * invoke builds a fresh instance for each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StateValueSuspendLambda(
    private val state: MutableStateHolder,
    private val useSelected: Boolean,
    private val action: EventSink?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), BinaryFunction {

    // Kept across a suspension of the action so the state is cleared on resume
    private var startedState: MutableStateHolder? = null
    private var started = false

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val currentState: MutableStateHolder
        if (started) {
            currentState = startedState!!
            // A failure from the resumed sink is thrown here, before the state is cleared, so the
            // event stays pending.
            result.getOrThrow()
            currentState.value = null
        } else {
            result.getOrThrow()
            currentState = state
            val pending = currentState.value as PendingEvent?

            if (pending != null) {
                val event = if (useSelected) {
                    ConfirmedEvent(pending)
                } else {
                    CancelledEvent(pending)
                }

                action?.let { sink ->
                    startedState = currentState
                    started = true
                    // This lambda is passed as the continuation, so a suspended sink resumes into
                    // invokeSuspend with started set.
                    val returnValue = sink.emit(event, this)
                    if (returnValue === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                // This is reached when the sink finished without suspending, and also when there
                // is no action at all.
                currentState.value = null
            }
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StateValueSuspendLambda(state, useSelected, action, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as StateValueSuspendLambda).invokeSuspend(Result.success(Unit))
}
