package unnamed

import com.sytenix.mapping.layers.WmsLayer
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.SceneView

/**
 * The route shown on the pedestrian navigation screen: the WMS layer that draws it in the scene, and
 * the overlay with the walker's marker.
 */
class RouteState {

    var sceneView: SceneView? = null

    var wmsLayer: WmsLayer? = null

    var graphicsOverlay: GraphicsOverlay? = null

    var graphic: Graphic? = null

    var placeName: String? = null
}
