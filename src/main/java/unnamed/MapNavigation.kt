package unnamed

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.mapping.view.MapView

/** Moves the map to what a list or a layer shows. */
object MapNavigation {

    @JvmField
    val zoomer = EnvelopeZoomer()

    class EnvelopeZoomer {
        /**
         * Shows the envelope in the part of the map the panels leave free: the margins (dp) become the map's view
         * insets, e.g. a bottom of 250 keeps the envelope above a drawer showing 200 dp. A failed zoom keeps the
         * current viewpoint.
         */
        suspend fun zoomToEnvelope(envelope: Envelope, left: Int, top: Int, bottom: Int, right: Int, mapView: MapView) {
            mapView.setViewInsets(left.toDouble(), right.toDouble(), top.toDouble(), bottom.toDouble())
            mapView.setViewpointGeometry(envelope)
        }
    }

    /**
     * Centres the map on the point at the scale, in the part of the map the panels leave free (margins in dp, as
     * [EnvelopeZoomer.zoomToEnvelope]): a route detail's stop above the result drawer.
     */
    suspend fun zoomTo(point: Point, scale: Double, left: Int, bottom: Int, mapView: MapView) {
        mapView.setViewInsets(left.toDouble(), 0.0, 0.0, bottom.toDouble())
        mapView.setViewpointCenter(point, scale)
    }
}
