package unnamed

import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies selected by kind. Kind 4 (the measure tool closing, target a SettingsController
 * of the measure role): the measurement graphics are cleared and their overlay leaves the map.
 */
class FacilityMenuTask(
    private val target: Any,
    continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            4 -> {
                val controller = target as SettingsController
                (controller.groupLayer as MeasureToolController).clearAll()
                (controller.mapView as MapView).graphicsOverlays.remove(controller.overlay as GraphicsOverlay)
            }
        }
    }
}
