package unnamed

import com.sytenix.Color
import com.sytenix.data.FeatureCollection
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.mapping.layers.FeatureCollectionLayer
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.symbology.SimpleRenderer
import com.sytenix.mapping.view.Graphic
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of the walk result. Kind 3: the panel's walk route (route.result) is drawn as a
 * line layer over the map, in place of an earlier one, with the overlay of the highlighted stretch.
 */
class RouteDisplayTask(
    @JvmField val panel: SearchTransportPanel,
    completion: Continuation<*>?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            3 -> {
                val route = panel.route
                val walk = route.result ?: return
                val lines = walk.segments.mapNotNull { it.polyline }.map { Graphic(it) }
                val table = FeatureCollectionTable(lines, emptyList())
                table.renderer = SimpleRenderer(SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.fromRgba(0, 0, 255, 255), 5.0f))
                val layer = FeatureCollectionLayer(FeatureCollection(listOf(table)))
                val map = panel.mapView.map ?: return
                route.routeLayer?.let { map.operationalLayers.remove(it) }
                map.operationalLayers.add(layer)
                route.routeLayer = layer
                if (!panel.mapView.graphicsOverlays.contains(route.stopGraphics)) {
                    panel.mapView.graphicsOverlays.add(route.stopGraphics)
                }
            }
        }
    }
}
