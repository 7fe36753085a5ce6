package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the transport search panel. Kind 1 (a route row selected, its stops drawn on the
 * panel's marker layer): the map zooms to the markers.
 */
class SearchTransportPanelTask(
    @JvmField val panel: SearchTransportPanel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> panel.markerLayer.graphicsOverlay?.extent?.let { panel.mapView.setViewpointGeometry(it, 50.0) }
        }
    }
}
