package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 1, AeWaitTimeOverlay.startRefresh's load (launched on the IO dispatcher): the A&E waiting
 * times from the realtime service replace the overlay's graphics and are styled for the overlay's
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
            overlay.graphicsOverlay.showFeatures(features)
            overlay.applySymbols()
        }
    }
}

/**
 * The realtime overlays' graphics (GraphicsRefreshTask, LabelRefreshBlock): the features'
 * (FeatureConversions.toMap) replace the overlay's graphics, one a feature at its position with
 * its properties as attributes.
 */
internal fun GraphicsOverlay.showFeatures(features: List<*>) {
    graphics.clear()
    for (feature in features) {
        val attributes = feature as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        graphics.add(Graphic(attributes["geometry"] as Point, attributes.filterKeys { it != "geometry" } as Map<String, Any?>))
    }
}
