/*
 * Runs one press gesture as a three-argument suspend lambda. invoke copies the captured scope,
 * target and callback into a new instance that also holds the gesture receiver and packed
 * position, then starts invokeSuspend. The first pass launches a PressDownTask in scope and
 * suspends on awaitRelease. The resumed pass reads the release Boolean and launches a
 * PressReleaseTask with it.
 */
package unnamed

class RefreshContinuation(
    @JvmField val scope: TaskScope,
    @JvmField val target: PressTarget,
    @JvmField val callback: PressCallback,
    continuation: Continuation2?
) : SuspendLambda(3, continuation), ValueConsumer {
    // Set once the coroutine has suspended waiting for the release
    @JvmField
    var pollingMillis: Boolean = false

    @JvmField
    var gestureScope: DelegatingDensity? = null

    @JvmField
    var timestamp: Long = 0

    override fun invoke(receiver: Any?, offset: Any?, continuation: Any?): Any? {
        val pressScope = receiver as DelegatingDensity
        val packed = (offset as PackedOffset).packed
        val completion = continuation as Continuation2
        // Each invocation gets a fresh instance, so gestureScope and timestamp belong to one
        // gesture and this instance is never resumed itself.
        val next = RefreshContinuation(scope, target, callback, completion)
        next.gestureScope = pressScope
        next.timestamp = packed
        return next.invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val resumed = pollingMillis
        if (resumed) {
            if (!resumed) {
                Fail.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            val pressScope = gestureScope
            val position = timestamp
            Coroutines.launch(scope, null, null, PressDownTask(target, position, callback, null, 1), 3)
            // Set before suspending, so a resumed call skips the launch and only reads the release
            // result.
            pollingMillis = true
            outcome = pressScope!!.awaitRelease(this)
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        val released = outcome as Boolean
        Coroutines.launch(scope, null, null, PressReleaseTask(target, released, callback, null), 3)
        return UnitValue.instance
    }
}
