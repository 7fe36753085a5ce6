/*
 * Suspends on a timer in one of two modes: mode 0 sends Unit into its producer channel once per
 * delayMillis, and mode 1 sleeps delayMillis once, then fails the awaiter's pending continuation
 * with EventTimeoutException.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

class DelayedResumeTask private constructor(
    private val mode: Byte,
    private val delayMillis: Long,
    private val awaiter: EventAwaiter?,
) : suspend (CoroutineScope) -> Unit {

    constructor(delayMillis: Long, awaiter: EventAwaiter) : this(1, delayMillis, awaiter)

    constructor(delayMillis: Long) : this(0, delayMillis, null)

    override suspend operator fun invoke(scope: CoroutineScope) {
        if (mode == 0.toByte()) {
            // Sends a tick every delayMillis, without end
            @Suppress("UNCHECKED_CAST")
            val producer = scope as ProducerScope<Unit>
            delay(delayMillis)
            while (true) {
                producer.send(Unit)
                delay(delayMillis)
            }
        } else {
            // Waits delayMillis in two steps, then fails the pending continuation
            delay(delayMillis - 8L)
            delay(8L)
            // Does nothing when no continuation is waiting.
            awaiter!!.continuation?.resumeWith(Result.failure(EventTimeoutException(delayMillis)))
        }
    }
}
