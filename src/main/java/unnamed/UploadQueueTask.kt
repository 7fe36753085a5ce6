package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One pass over the crowdsource upload queue (ConditionChecker.tasks): every task is tried once,
 * the state tells whether all uploads are done or some are left for the next pass.
 */
class UploadQueueTask(
    private val uploads: ConditionChecker,
    private val continuation: Continuation<*>?,
    private val label: Int
) : suspend (CoroutineScope?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope?) {
        uploads.stateFlow.value = ConditionState.UPLOADING
        val done = uploads.evaluateAll()
        uploads.stateFlow.value = if (done) ConditionState.DONE else ConditionState.FAILED
    }
}
