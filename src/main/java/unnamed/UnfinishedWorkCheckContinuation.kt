package unnamed

/**
 * Computes retryCount times 30000, capped at w36.b, passes it to bq6.d, and returns true; retry 2
 * gives 60000.
 */
suspend fun nt1.checkUnfinishedWork(exception: Throwable, retryCount: Long): Boolean {
    zc3.d().c(w36.a, "Cannot check for unfinished work", exception)
    val delayTime = minOf(retryCount * 30000L, w36.b)
    bq6.d(delayTime)
    return true
}
