package unnamed

import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.MapView
import java.util.Locale

/** The map the share action reads its centre and scale from. */
class MapImageSaver(val mapView: MapView) {

    companion object {
        /**
         * The map state the feedback screen takes as "mapInfo": "source,x,y,scale", the basemap's
         * source (2 ortho, 3 hiking, 4 the offline map, 1 the general map), the map centre in HK80
         * grid units and the map scale: FeedbackLocationPanel opens its map there (all four parts),
         * FeedbackConfirmPanel reads the first three.
         */
        @JvmStatic
        fun buildExportParams(controller: LocationCenterer): String {
            val source = when (controller.mapType.value) {
                "ortho" -> 2
                "hiking" -> 3
                "ib20k" -> 4
                else -> 1
            }
            val viewpoint = controller.mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!
            val center = GeometryEngine.projectOrNull(viewpoint.targetGeometry, SpatialReference(2326)) as Point
            return String.format(Locale.US, "%d,%f,%f,%f", source, center.x, center.y, viewpoint.targetScale)
        }
    }
}
