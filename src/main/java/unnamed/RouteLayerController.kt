package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.layers.FeatureCollectionLayer
import com.sytenix.mapping.view.GraphicsOverlay

/**
 * The walk route shown on the map for the transport search panel: its ends, the route (result), the
 * layer it is drawn in (RouteDisplayTask) and the overlay of the highlighted stretch (stopGraphics),
 * which the result list clears when its selection goes.
 */
class RouteLayerController {
    @JvmField var originPoint: Point? = null
    @JvmField var destinationPoint: Point? = null
    @JvmField var result: PedestrianRoute? = null
    @JvmField var routeLayer: FeatureCollectionLayer? = null
    @JvmField val stopGraphics = GraphicsOverlay()

    fun clearStopGraphics() {
        stopGraphics.graphics.clear()
    }
}
