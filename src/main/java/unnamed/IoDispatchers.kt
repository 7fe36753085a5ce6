package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The scope screens launch blocking work in (DcOptionActivity's option loads): a fresh scope on the
 * IO dispatcher; the launched block switches to the main thread itself for its views.
 */
object IoDispatchers {
    @JvmStatic
    fun scope(): CoroutineScope = CoroutineScope(Dispatchers.IO)
}
