package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.MapView
import kotlinx.coroutines.CoroutineScope

/**
 * The measure tool's three gesture jobs, which MeasureActionMode starts on the controller's scope
 * (kind 0: a touch down hit-tests the vertices, kind 1: a drag moves the selected vertex, kind 2:
 * a touch up lets the map pan again and, for a tap on empty map, adds a vertex there).
 */
class MeasureToolTask(
    private val controller: SettingsController,
    continuation: Any?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mapView = controller.mapView as MapView
        val tool = controller.groupLayer as MeasureToolController
        when (kind.toInt()) {
            0 -> mapView.onDown.collect { tool.handleTap(it.screenCoordinate) }
            1 -> mapView.onPan.collect { event ->
                val vertex = tool.graphicsOverlay.selectedGraphics.firstOrNull() ?: return@collect
                val mapPt = mapView.screenToLocation(event.screenCoordinate) ?: return@collect
                vertex.geometry = mapPt
                tool.updateMarker(mapPt)
                tool.refreshMeasurement(tool.vertexGraphics.indexOf(vertex))
            }
            else -> mapView.onUp.collect { event ->
                mapView.interactionOptions.isPanEnabled = true
                val mapPt: Point = event.mapPoint ?: return@collect
                if (tool.canPan && tool.tapX == event.screenCoordinate.x.toInt() && tool.tapY == event.screenCoordinate.y.toInt()) {
                    tool.addVertex(mapPt)
                }
            }
        }
    }
}
