package unnamed

import com.sytenix.geometry.Point
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.vo.OldMapInterestPoint

/**
 * The map of OldMapDetailActivity: the historic map service (ApiConstants.historicMapUrl) on a
 * Hong Kong 1980 Grid map that opens on the interest point (its x, y) at the screen's scale, which
 * is also the farthest the map zooms out.
 */
class OldMapController(val mapView: MapView, val interestPoint: OldMapInterestPoint, val minScale: Double) {

    /** The old map; the screen's transparency bar sets its opacity (OldMapLoadBlock). */
    val oldMapLayer = ArcGISMapImageLayer(ApiConstants.historicMapUrl)

    val point = Point(interestPoint.x, interestPoint.y, ApiConstants.spatialReference)

    init {
        val map = ArcGISMap(ApiConstants.spatialReference)
        map.operationalLayers.add(oldMapLayer)
        map.minScale = minScale
        map.initialViewpoint = Viewpoint(point, minScale)
        mapView.map = map
    }
}
