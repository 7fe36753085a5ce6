/*
 * Runs one of three suspend steps against dataSource, picked by mode. Mode 0 runs a
 * SourceLaunchTask inside a new coroutine scope. Mode 1 hands an EventHandlerTask to forEachEvent
 * over the source. Every other mode builds callbacks and notifiers over blockExecutor, wraps them
 * and passes them in a CallbackEventTask to forEachEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Suspend block that runs against [dataSource] for [blockExecutor].
 * [mode] selects which of the merged blocks runs.
 */
class LocationSyncCoroutine(
    val dataSource: DataSource,
    val blockExecutor: BlockExecutor,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                // coroutineScope suspends until every child coroutine the task starts has
                // finished, so this mode returns only after all of them.
                coroutineScope(SourceLaunchTask(dataSource, blockExecutor, 2))
            }

            1.toByte() -> {
                forEachEvent(dataSource, EventHandlerTask(blockExecutor))
            }

            else -> {
                val startCallback = ExecutorCallback(blockExecutor, 0)
                val notifier = ExecutorNotifier(blockExecutor, 0)
                val secondaryNotifier = ExecutorNotifier(blockExecutor, 1)
                val sharedCallback = SharedCallback(blockExecutor, 9)
                val wrappedStart = CallbackWrapper(startCallback, 1)
                val adaptedNotifier = CallbackAdapter(notifier, 15)
                val defaultLambda = SharedLambdas.defaultLambda
                // A new holder is made on each call, so values held during one run of events are
                // not carried into the next.
                val holder = FlowValueHolder()
                forEachEvent(
                    dataSource,
                    CallbackEventTask(
                        defaultLambda,
                        holder,
                        null,
                        wrappedStart,
                        sharedCallback,
                        secondaryNotifier,
                        adaptedNotifier
                    )
                )
            }
        }
    }
}
