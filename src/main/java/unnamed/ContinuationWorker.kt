package unnamed

suspend fun ContinuationWorker(
    source: RetryTarget,
    value: Boolean,
    type: Boolean,
    block: OneArgFunction
): Any? {
    // The last argument is 1 here and 0 in the checked variant.
    val retryRequest = RetryRequest(type, value, source, null, block, 1)
    return source.execute(value, retryRequest)
}

suspend fun CheckedContinuationWorker(
    source: RetryTarget,
    value: Boolean,
    type: Boolean,
    block: OneArgFunction
): Any? {
    // The flag only holds while the target is not both ready and allowed
    val enabled = (!source.isReady() || !source.isAllowed()) && value
    // Unlike ContinuationWorker, execute receives type here, not value.
    val retryRequest = RetryRequest(enabled, type, source, null, block, 0)
    return source.execute(type, retryRequest)
}
