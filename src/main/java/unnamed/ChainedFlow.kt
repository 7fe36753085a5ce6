package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Collects [upstream] through a collector built around [transform]; [mode] picks which one.
 */
class ChainedFlow(
    val upstream: ValueFlow,
    val transform: TwoArgFunction,
    val mode: Byte
) : ValueFlow {

    override suspend fun collect(collector: ValueCollector) {
        when (mode.toInt()) {
            0 -> {
                val state = StateRef()
                // A fresh StateRef per collect, so repeated collections share no state.
                upstream.collect(StateCollector(state, collector, transform, 0))
            }
            1 -> {
                val sink = TransformCollector(transform, collector)
                try {
                    upstream.collect(sink)
                } catch (e: AbortException) {
                    // Only the abort raised by this collector ends collection quietly
                    if (e.owner !== sink) {
                        throw e
                    }
                    // After a quiet abort, a cancelled coroutine still stops here.
                    CoroutineChecks.ensureActive(coroutineContext)
                }
            }
            else -> upstream.collect(TransformCollector(collector, transform))
        }
    }
}
