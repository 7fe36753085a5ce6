package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Answers a tap on the map: the graphics overlays and layers registered here (the facility
 * layers, route overlays ...) get what the tap hit on them. Overlays are asked before layers, and
 * the first one that has something under the tap takes it.
 */
class IdentifyPresenter(val mapView: MapView, val resultDrawer: ResultDrawer) {

    /** The map controller that set this presenter up. */
    @JvmField
    var queryState: Any? = null

    /** Told when a result is shown in the drawer or hidden again. */
    @JvmField
    var identifyTaskState: ColorMatrices? = null

    /** The identify of the last tap; a new tap cancels it. */
    @JvmField
    var identifyTask: Job? = null

    /** The detail load that follows an identify. */
    @JvmField
    var detailTask: Job? = null

    val layerHandlers: MutableMap<Layer, LayerIdentifyHandler> = LinkedHashMap()
    val overlayHandlers: MutableMap<GraphicsOverlay, LayerIdentifyHandler> = LinkedHashMap()

    companion object {
        const val TAG = "IdentifyPresenter"

        /** How far from a feature, in device-independent pixels, a tap still hits it. */
        const val TOLERANCE = 12.0
    }

    /** Starts answering taps; does nothing while the map is not attached under a lifecycle owner. */
    fun a() {
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        ViewTreeUtil.scopeOf(owner).launch {
            mapView.onSingleTapConfirmed.collect { event ->
                identify(event.screenCoordinate, event.mapPoint)
            }
        }
    }

    fun identify(screenCoordinate: DoubleXY, mapPoint: Point?) {
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        identifyTask?.cancel(null)
        identifyTask = ViewTreeUtil.scopeOf(owner).launch {
            for ((overlay, handler) in overlayHandlers.toList()) {
                val graphics = mapView.identifyGraphicsOverlay(overlay, screenCoordinate, TOLERANCE, false)
                    .getOrNull()?.graphics.orEmpty()
                if (graphics.isNotEmpty()) {
                    handler.onIdentified(graphics, mapPoint)
                    return@launch
                }
            }
            if (layerHandlers.isEmpty()) return@launch
            val results = mapView.identifyLayers(screenCoordinate, TOLERANCE, false).getOrNull().orEmpty()
            for (result in results) {
                val handler = layerHandlers[result.layerContent as? Layer] ?: continue
                val elements = elementsOf(result)
                if (elements.isNotEmpty()) {
                    handler.onIdentified(elements, mapPoint)
                    return@launch
                }
            }
        }
    }

    /** Stops the identify and detail work still running. */
    fun reset() {
        identifyTask?.cancel(null)
        identifyTask = null
        detailTask?.cancel(null)
        detailTask = null
    }

    /** A group layer's result holds its members' elements in its sublayer results. */
    private fun elementsOf(result: IdentifyLayerResult): List<GeoElement> =
        result.geoElements + result.sublayerResults.flatMap { elementsOf(it) }
}
