package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Work the map screen starts in its view model's scope, by kind. Kind 4: the start-up action
 * (GihMapAction 11: the basemap info, the maintenance dialog and the promotion banner) runs on the
 * main thread once the view model is up, so it outlives a configuration change in progress.
 */
class ViewModelCoroutine(val action: () -> Any?, val viewModel: UpdateEventHolder, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> withContext(Dispatchers.Main) { action() }
        }
    }
}
