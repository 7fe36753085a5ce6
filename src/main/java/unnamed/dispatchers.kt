package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The scope screens launch short UI-bound work in (DcMapActivity's polling-station lookup,
 * PedestrianResultLayout's viewpoint change): a fresh scope on the main thread, so the launched
 * block may touch views and switches to IO itself for blocking calls.
 */
object dispatchers {
    @JvmStatic
    fun scope(): CoroutineScope = CoroutineScope(Dispatchers.Main)
}
