package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 1, AeWaitTimeOverlay.startRefresh's load (launched on the IO dispatcher): the A&E waiting
 * times from the realtime service replace the overlay's graphics, one per hospital at its
 * position with the feature's properties as attributes, and are styled for the overlay's
 * category. A failed fetch leaves the overlay empty.
 */
class GraphicsRefreshTask(
    @JvmField val target: Any,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val overlay = target as AeWaitTimeOverlay
        val features = overlay.textSymbolHelper.fetchFeatureMaps() as List<*>
        withContext(Dispatchers.Main) {
            val graphics = overlay.graphicsOverlay.graphics
            graphics.clear()
            for (feature in features) {
                val attributes = feature as Map<*, *>
                graphics.add(Graphic(attributes["geometry"] as Point, attributes.filterKeys { it != "geometry" } as Map<String, Any?>))
            }
            overlay.applySymbols()
        }
    }
}
