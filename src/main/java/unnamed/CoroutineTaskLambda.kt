/*
 * Suspend entry points that each run one background job: a scoped worker block, collecting a
 * source's updates, a once-a-second duration timer, a data store task, and an upload condition
 * check that reports through a state flow.
 */
package unnamed

import com.sytenix.data.Feature
import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable
import hk.gov.teldavia.mymaphk.theme.election.VrePollingActivity
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun runInScope(worker: ScopedWorker) {
    // coroutineScope returns only after the block and any children it starts have finished.
    coroutineScope(ScopedWorkerBlock(worker, null, 4))
}

// Collecting the source never completes
internal suspend fun runSourceTask(watcher: SourceWatcher) {
    // A fresh holder per call keeps state from being shared between runs.
    val holder = ValueHolder()
    watcher.source.updates.collect(SourceCollector(holder, watcher, 2))
}

// Adds the time passed since the last tick to the tracked duration once a second
internal suspend fun runTimerLoop(owner: TrackingDataOwner) {
    delay(1000L)
    while (true) {
        try {
            val timer = owner.timer
            val timeInMillis = Calendar.getInstance().timeInMillis
            // Example: ticks at 5000 and 6020 add 1020 ms; a null lastTickTime throws, gets
            // logged, and the loop retries next second.
            val elapsed = timeInMillis - timer.lastTickTime!!
            timer.duration?.let { it.millis += elapsed }
            timer.lastTickTime = timeInMillis
            owner.timerFlow.value = owner.timer.toState()
        } catch (ex: Exception) {
            AppLog.error()
        }
        delay(1000L)
    }
}

internal suspend fun runDataStoreTask(task: DataStoreTask) {
    task.run()
}

internal suspend fun runConditionCheckTask(checker: UploadConditionChecker) {
    val stateFlow = checker.stateFlow
    // LOADING is published first so observers see the check in progress.
    stateFlow.value = UploadState.LOADING
    if (checker.evaluateAll()) {
        stateFlow.value = UploadState.UPLOAD_COMPLETED
    } else {
        stateFlow.value = UploadState.ERROR_RETRY_UPLOAD
    }
}

