/*
 * Builds a result picked by mode. Mode 0 wraps the outcome of owner.write, or any throwable,
 * together with the retry flag. Any other mode wraps the value produced from the owner's state
 * flow. On retry, the count comes from the owner's mutex runner instead of retryCount.
 */
package unnamed

class RetryResultCollector(
    val owner: DataWriter,
    val retryCount: Int,
    val mode: Byte
) {
    suspend fun run(isRetry: Boolean): Any {
        return if (mode == 0.toByte()) {
            collectResult(isRetry)
        } else {
            collectValue(isRetry)
        }
    }

    suspend fun collectResult(isRetry: Boolean): NamePair {
        var count = retryCount
        val fr = try {
            owner.write(isRetry) as FlowResult
        } catch (t: Throwable) {
            if (isRetry) {
                count = owner.getMutexRunner().getCount()
            }
            // Errors are turned into a FailureResult and are not rethrown.
            FailureResult(t, count)
        }
        return NamePair(fr, isRetry)
    }


    public suspend fun collectValue(isRetry: Boolean): ValueResult {
        val result = (owner.stateFlow.value as VoidAction).produce(ProduceBlock(3, null))
        var retryCount: Int = this.retryCount
        if (isRetry) {
            retryCount = owner.getMutexRunner().getCount()
        }
        return ValueResult(
            result?.hashCode() ?: 0,
            retryCount,
            result
        )
    }
}
