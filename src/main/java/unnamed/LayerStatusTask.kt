package unnamed

import com.sytenix.LoadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Waits until a loadable's status is final: returns the status once Loaded, and throws the load
 * error once FailedToLoad. Started with async, so the error reaches whoever awaits it.
 */
class LayerStatusTask(
    private val loadStatus: StateFlow<LoadStatus>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val status = loadStatus.first { it.isTerminal() }
        if (status is LoadStatus.FailedToLoad) throw status.error
        return status
    }
}
