package unnamed

import kotlinx.coroutines.CoroutineScope

/** Keeps the overlays' scale bar in step with the map's viewpoint (kind 19). */
class OverlayCoroutine(private val overlays: MapOverlays, private val continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        overlays.mapView.viewpointChanged.collect { overlays.scaleBar?.update() }
    }
}
