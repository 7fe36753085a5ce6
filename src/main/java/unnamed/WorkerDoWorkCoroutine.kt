/*
 * Forwards both suspend calls to the wrapped worker and returns their results unchanged.
 */
package unnamed

import androidx.work.CoroutineWorker

class WorkerDoWorkCoroutine(
    private val worker: CoroutineWorker
) {

    suspend fun getForegroundInfo(): Any? {
        return worker.d()
    }

    suspend fun doWork(): Any? {
        return worker.c()
    }
}
