/*
 * Collects one flow from the array into a shared ResultChannel, tagged with its index. Several
 * instances share the remaining counter, so the channel is closed once, by the collector that
 * finishes last, including after a failure or cancellation.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ParallelCollector(
    val flows: Array<Flow<Any?>>,
    val index: Int,
    val remaining: AtomicInteger,
    val downstream: ResultChannel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val flow = flows[index]
            val collector = TargetCollector(downstream, index)
            flow.collect(collector)
        } finally {
            // the last finished collector closes the channel
            if (remaining.decrementAndGet() == 0) downstream.close(null)
        }
    }
}
