/*
 * Routes fling velocities to an attached parent node, falls back to the child for post-fling only,
 * and reports when no coroutine scope can be produced.
 */
package unnamed

class NestedScrollDispatcher {

    var parent: NestedScrollNode? = null
    var child: NestedScrollNode? = null

    /**
     * The default lambda reads scope when it is called, so a scope assigned later is still
     * returned.
     */
    var scopeFactory: NoArgAction = { scope }
    var scope: CoroutineScope? = null

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        // The parent is used only if it is attached and await gives non-null; otherwise the child
        // handles the call, and zero velocity results when neither answers.
        return if (parent?.takeIf { it.isAttached }?.await() != null) {
            parent?.takeIf { it.isAttached }?.await()
                ?.dispatchPostFling(consumed, available) ?: Velocity(0L)
        } else {
            child?.dispatchPostFling(consumed, available) ?: Velocity(0L)
        }
    }

    /**
     * Pre-fling has no child fallback.
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        return parent?.takeIf { it.isAttached }?.await()
            ?.dispatchPreFling(available) ?: Velocity(0L)
    }


    fun getCoroutineScope(): CoroutineScope? {
        val scopeFactoryResult = scopeFactory() as CoroutineScope?
        if (scopeFactoryResult != null) {
            return scopeFactoryResult
        } else {
            report("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
            return null
        }
    }

}
