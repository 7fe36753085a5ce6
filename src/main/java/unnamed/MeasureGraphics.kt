package unnamed

import com.sytenix.Color
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.MutablePointCollection
import com.sytenix.geometry.Point
import com.sytenix.geometry.Polyline
import com.sytenix.mapping.symbology.HorizontalAlignment
import com.sytenix.mapping.symbology.SimpleMarkerSymbol
import com.sytenix.mapping.symbology.SimpleMarkerSymbolStyle
import com.sytenix.mapping.symbology.TextSymbol
import com.sytenix.mapping.symbology.VerticalAlignment
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.MapView
import gis.android.map.R

/**
 * The measure tool's symbols: the tap marker, the vertices (TYPE 1) and each segment's label,
 * a pair of a midpoint marker and the segment's length in metres above it.
 */
class MeasureGraphics(mapView: MapView) {

    private val unit = mapView.context.getString(R.string.measurement_total_distance_unit)

    val markerSymbol = SimpleMarkerSymbol(SimpleMarkerSymbolStyle.Cross, Color.red, 16f)
    private val vertexSymbol = SimpleMarkerSymbol(SimpleMarkerSymbolStyle.Circle, Color.red, 10f)

    fun createVertex(mapPt: Point): Graphic = Graphic(mapPt, mapOf("TYPE" to 1), vertexSymbol)

    /** The label sits labelOffset pixels above the segment's midpoint. */
    fun createSegmentLabel(labelOffset: Float): Pair<Graphic, Graphic> {
        val text = TextSymbol("", Color.black, 14f, HorizontalAlignment.Center, VerticalAlignment.Bottom).apply {
            haloColor = Color.white
            haloWidth = 2f
            offsetY = labelOffset
        }
        return Pair(Graphic(null, SimpleMarkerSymbol(SimpleMarkerSymbolStyle.Circle, Color.white, 6f)), Graphic(null, text))
    }

    /** Puts the pair on the midpoint of start-end and writes the segment's planar length. */
    fun updateSegmentLabel(start: Point, end: Point, marker: Graphic, label: Graphic) {
        val mid = Point((start.x + end.x) / 2, (start.y + end.y) / 2, start.spatialReference)
        val length = GeometryEngine.length(Polyline(MutablePointCollection(listOf(start, end), start.spatialReference)))
        marker.geometry = mid
        label.geometry = mid
        (label.symbol as TextSymbol).text = "${Math.round(length)}$unit"
    }
}
