package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic

/** Receives the graphics of a feature query, the name of their source and the point queried at. */
fun interface GraphicsCallback {
    fun onGraphics(graphics: List<Graphic>, source: String, point: Point)
}
