/*
 * Handles a press position for an interactive node. Only when the owner is enabled and has an
 * interaction source does it run a ResumeWithTimeoutContinuation through IoDispatchers.runScoped.
 * Otherwise it does nothing.
 */
package unnamed

class CollectSuspendLambda(private val owner: BaseInteractiveNode) {
    suspend fun invoke(sender: DelegatingDensity, sequence: PointValue) {
        val offset = sequence.packedValue
        if (owner.enabled) {
            val source = owner.interactionSource
            if (source != null) {
                IoDispatchers.runScoped(
                    ResumeWithTimeoutContinuation(
                        sender, offset, source, owner, null
                    )
                )
            }
        }
    }
}
