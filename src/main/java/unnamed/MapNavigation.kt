package unnamed

import com.sytenix.geometry.Envelope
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
}
