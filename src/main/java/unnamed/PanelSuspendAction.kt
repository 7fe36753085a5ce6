package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The map controller's drawer callbacks that capture nothing, by kind. Kind 0 is the main map's:
 * it has nothing to add when the drawer changes (other screens hook their own).
 */
class PanelSuspendAction(val arity: Int, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
