/*
 * Implements a suspend lambda as an explicit state machine that never finishes normally. Each time
 * LayoutScopeDelegate.awaitInteraction yields a TouchEvent on the Initial pass, it passes the
 * negation of TouchEventChecks.matches to collector. Then it waits again. scope keeps the delegate
 * between resumptions, and resumed records that the first wait has started.
 */
package unnamed

class ResultCollector(
    val collector: OneArgFunction,
    completion: Continuation<Unit>
) : SuspendFlow(2, completion), BinaryFunction {

    var scope: Any? = null
    var resumed: Boolean = false

    /**
     * Makes a fresh instance with the same collector and stores the receiver in scope, which
     * invokeSuspend reads first.
     */
    override fun create(value: Any?, completion: Continuation<Unit>): Continuation<Unit> {
        val coroutine = ResultCollector(collector, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        (create(p1 as LayoutScopeDelegate, p2 as Continuation<Unit>) as ResultCollector).invokeSuspend(Unit)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val outerFlow: LayoutScopeDelegate?
        when (this.resumed) {
            true -> {
                val value = this.scope as LayoutScopeDelegate
                // If the resumption carries a failure, this rethrows it and the loop ends with
                // that exception.
                ResultUtils.throwOnFailure(result)
                outerFlow = value
                while (true) {
                    // collector gets true when the event does not match and false when it does; a
                    // non-TouchEvent result fails the cast.
                    val allConstraintsSatisfied = !TouchEventChecks.matches(result as TouchEvent)
                    collector.invoke(allConstraintsSatisfied)
                    // scope and resumed are written before every wait so that the next resumption
                    // enters the true branch with the delegate.
                    this.scope = outerFlow
                    this.resumed = true
                    result = outerFlow.awaitInteraction(InputPass.Initial, this)
                    // When awaitInteraction returns a value without suspending, the loop handles
                    // it at once.
                    if (result == coroutineSuspended) return coroutineSuspended
                }
            }
            false -> {
                ResultUtils.throwOnFailure(result)
                outerFlow = this.scope as LayoutScopeDelegate
                this.scope = outerFlow
                this.resumed = true
                result = outerFlow.awaitInteraction(InputPass.Initial, this)
                // The first wait happens before the loop, so the loop always starts with a
                // delivered event.
                if (result == coroutineSuspended) return coroutineSuspended
                while (true) {
                    val allConstraintsSatisfied = !TouchEventChecks.matches(result as TouchEvent)
                    collector.invoke(allConstraintsSatisfied)
                    this.scope = outerFlow
                    this.resumed = true
                    result = outerFlow.awaitInteraction(InputPass.Initial, this)
                    if (result == coroutineSuspended) return coroutineSuspended
                }
            }
        }
    }
}
