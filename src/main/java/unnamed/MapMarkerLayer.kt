package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView

/**
 * The route search's markers on the map: the origin and destination chosen in the search bar, and
 * the stops of a route (start and end pins, boarding and alighting markers, dots for the stops
 * between). Its overlay is on the map while the search bar is shown.
 */
class MapMarkerLayer {

    @JvmField var mapView: MapView? = null
    @JvmField var graphicsOverlay: GraphicsOverlay? = null

    @JvmField var startSymbol: MarkerSymbol? = null
    @JvmField var endSymbol: MarkerSymbol? = null
    @JvmField var upSymbol: MarkerSymbol? = null
    @JvmField var downSymbol: MarkerSymbol? = null
    @JvmField var upLeftSymbol: MarkerSymbol? = null
    @JvmField var upRightSymbol: MarkerSymbol? = null
    @JvmField var downLeftSymbol: MarkerSymbol? = null
    @JvmField var downRightSymbol: MarkerSymbol? = null
    @JvmField var greenDotSymbol: MarkerSymbol? = null
    @JvmField var blueDotSymbol: MarkerSymbol? = null
    @JvmField var redDotSymbol: MarkerSymbol? = null

    /** The search bar's origin and destination markers. */
    @JvmField var startGraphic: Graphic? = null
    @JvmField var endGraphic: Graphic? = null

    fun onPanelShown() {
        val overlay = graphicsOverlay ?: return
        val overlays = mapView?.graphicsOverlays ?: return
        if (!overlays.contains(overlay)) overlays.add(overlay)
    }

    fun onPanelHidden() {
        graphicsOverlay?.let { mapView?.graphicsOverlays?.remove(it) }
    }

    /** Removes every marker, the origin and destination included. */
    fun clear() {
        graphicsOverlay?.graphics?.clear()
        startGraphic = null
        endGraphic = null
    }

    fun removeGraphic(graphic: Graphic?) {
        if (graphic != null) graphicsOverlay?.graphics?.remove(graphic)
    }

    /** A pin (the route's first or last stop) drawn with the given symbol above the other markers. */
    fun addPinMarker(point: Point, label: String?, symbol: MarkerSymbol?, zIndex: Int): Graphic =
        add(point, label, symbol).also { it.zIndex = zIndex }

    /** The boarding marker of a ride after a change, pointing to the placement's pick side. */
    fun addPlacedMarker(point: Point, label: String?, placement: MarkerPlacement): Graphic =
        add(point, label, if (placement == MarkerPlacement.PICK_LEFT_DROP_RIGHT) upLeftSymbol else upRightSymbol)

    /** The alighting marker of a ride before a change, pointing to the placement's drop side. */
    fun addDropMarker(point: Point, label: String?, placement: MarkerPlacement): Graphic =
        add(point, label, if (placement == MarkerPlacement.PICK_LEFT_DROP_RIGHT) downRightSymbol else downLeftSymbol)

    /** A stop between a ride's boarding and alighting stops. */
    fun addColorMarker(point: Point, label: String?, color: MarkerColor): Graphic =
        add(point, label, when (color) {
            MarkerColor.GREEN -> greenDotSymbol
            MarkerColor.BLUE -> blueDotSymbol
            MarkerColor.RED -> redDotSymbol
        })

    private fun add(point: Point, label: String?, symbol: MarkerSymbol?): Graphic {
        val graphic = Graphic(point, mapOf(LABEL to label), symbol)
        graphicsOverlay?.graphics?.add(graphic)
        return graphic
    }

    companion object {
        /** The attribute that holds a marker's stop or place name. */
        const val LABEL = "label"

        /** Puts the search bar's origin marker at point, in place of the one before. */
        @JvmStatic
        fun showStartPoint(layer: MapMarkerLayer, point: Point, name: String?) {
            layer.removeGraphic(layer.startGraphic)
            layer.startGraphic = layer.addPinMarker(point, name, layer.startSymbol, 2)
        }

        /** Puts the search bar's destination marker at point, in place of the one before. */
        @JvmStatic
        fun showEndPoint(layer: MapMarkerLayer, point: Point, name: String?) {
            layer.removeGraphic(layer.endGraphic)
            layer.endGraphic = layer.addPinMarker(point, name, layer.endSymbol, 2)
        }
    }
}
