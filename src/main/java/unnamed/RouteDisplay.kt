package unnamed

import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.PolylineBuilder
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.symbology.SimpleLineSymbol
import com.sytenix.mapping.symbology.SimpleLineSymbolStyle
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * Draws tracks in overlay: the track being recorded (builder, in WGS84, one part per segment),
 * the stored or imported tracks shown (setGeometries) and a previewed track (previewGraphic).
 */
class RouteDisplay(val overlay: GraphicsOverlay) {
    val builder = PolylineBuilder(SpatialReference.wgs84())
    /** Set when the next live point must start a new part instead of joining the last one. */
    var needsNewPart = false
    /** Set when the recording was resumed after a pause. */
    var resumed = false

    private val lineSymbol = SimpleLineSymbol(SimpleLineSymbolStyle.Solid, Color.fromRgba(255, 0, 0, 255), 4f)
    private val routeGraphic = Graphic(null, lineSymbol)
    val previewGraphic = Graphic(null, SimpleLineSymbol(SimpleLineSymbolStyle.Dash, Color.fromRgba(0, 0, 255, 255), 4f))
    private val shownGraphics = mutableListOf<Graphic>()

    init {
        overlay.graphics.add(previewGraphic)
        overlay.graphics.add(routeGraphic)
    }

    /** Redraws the recorded track from the builder. */
    fun refresh() {
        if (!overlay.graphics.contains(routeGraphic)) overlay.graphics.add(routeGraphic)
        routeGraphic.geometry = builder.toGeometry()
    }

    /** Shows the given tracks in place of the ones shown before. */
    fun setGeometries(geometries: List<Geometry>) {
        overlay.graphics.removeAll(shownGraphics)
        shownGraphics.clear()
        geometries.mapTo(shownGraphics) { Graphic(it, lineSymbol) }
        overlay.graphics.addAll(shownGraphics)
    }
}
