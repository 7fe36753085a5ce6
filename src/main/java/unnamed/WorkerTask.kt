/*
 * Runs a WorkRunner's work either directly in mode 0 or, in any other mode, by switching to the
 * worker's context with a mode-0 instance. The result is turned into a WorkOutcome: an
 * interruption becomes Failure with its reason, and cancellation or any other error becomes Retry.
 * That outcome is then handled inside a database transaction.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WorkerTask(val worker: WorkRunner, val mode: Byte) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (mode.toInt() == 0) {
            return worker.runWork()
        }
        val outcome: WorkOutcome = try {
            val context = worker.workerContext
            // withContext suspends until the nested mode-0 task returns, so its exceptions reach
            // the catches below.
            withContext(context, WorkerTask(worker, 0)) as WorkOutcome
        } catch (e: WorkInterruptedException) {
            Failure(e.reason)
        } catch (e: CancellationException) {
            Retry()
        } catch (e: Throwable) {
            val tag = WorkerEntry.TAG
            WorkLogger.get().error(tag, "Unexpected error in WorkerWrapper", e)
            Retry()
        }

        val database = worker.database
        val handler = WorkerResultHandler(outcome, worker)
        return database.runInTransaction(NoArgAction(handler, 7))
    }
}
