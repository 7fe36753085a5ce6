package unnamed

import androidx.lifecycle.ViewModel
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConditionChecker : ViewModel() {
    var label: String = ""
    val holder: CrowdsourceApi = CrowdsourceApi.create()
    internal val stateFlow: MutableStateFlow<ConditionState> = MutableStateFlow(ConditionState.INIT)
    val state: StateFlow<ConditionState> = stateFlow
    /** The upload queue: each task uploads one item and answers true once the service has it. */
    val tasks: ArrayList<suspend () -> Boolean> = ArrayList()
    /** The crowdsource user id accepted on the auth screen; every upload id starts with it. */
    var idPrefix: String = ""
    /** How many photos of the current submission the service has taken. */
    val photoTracker: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Runs every predicate once and keeps only those that returned false. Returns true once none
     * remain.
     */
    suspend fun evaluateAll(): Boolean {
        val remaining = ArrayList<suspend () -> Boolean>()
        for (check in tasks) {
            if (!check()) {
                remaining.add(check)
            }
        }
        tasks.clear()
        tasks.addAll(remaining)
        return tasks.isEmpty()
    }

    /**
     * Watches the queue for as long as the caller's scope lives: after a pass that left uploads
     * behind, the queue runs again once RETRY_DELAY_MS has passed.
     */
    suspend fun watchTaskQueue() {
        state.collect {
            if (it == ConditionState.FAILED) {
                delay(RETRY_DELAY_MS)
                UploadQueueTask(this, null, 5).invoke(null)
            }
        }
    }

    companion object {
        const val RETRY_DELAY_MS = 30_000L
    }
}
