/*
 * A suspend block that runs block either directly on the source's connection or inside a
 * transaction on the source. A deferred transaction's result is returned as is. The immediate mode
 * syncs the owner's tracker before starting and refreshes it afterwards, each step only when no
 * transaction is open.
 */
package unnamed

class StartableCoroutine(
    private var variant: Byte,
    private var useTransaction: Boolean,
    private var deferred: Boolean,
    private var owner: Owner,
    private var block: OneArgFunction
) : suspend (RequestSource) -> Any? {
    override suspend fun invoke(scope: RequestSource): Any? {
        // On this path scope must be a ConnectionSource, or the cast throws.
        if (!useTransaction) return block.invoke((scope as ConnectionSource).connection())

        // Immediate mode syncs the tracker first when no transaction is open yet
        val txnMode = when {
            deferred -> TransactionMode.DEFERRED
            else -> {
                val active = scope.isInTransaction()
                if (!active) {
                    val tracker = owner.tracker()
                    tracker.coordinator.sync()
                }
                TransactionMode.IMMEDIATE
            }
        }
        // The variant byte is passed through to StartableBlock together with block.
        val result = scope.runTransaction(txnMode, StartableBlock(variant, null, block))
        // Deferred mode never refreshes the tracker.
        if (deferred) return result

        // Refresh the tracker once no transaction remains open
        val isActive = scope.isInTransaction()
        if (!isActive) {
            val tracker = owner.tracker()
            tracker.coordinator.refresh(tracker.observedTables, tracker.refreshListener)
        }
        return result
    }
}
