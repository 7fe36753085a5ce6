/*
 * Turns one session's stored track points into a single polyline in spatial reference 4326 and
 * returns it, or null when the session has no points. Points are read from owner.repository in
 * pages of 1000. A point flagged as a segment start opens a new part, and later points are added
 * to that part.
 */
package unnamed

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.MutablePart
import com.sytenix.geometry.Point
import com.sytenix.geometry.PolylineBuilder
import com.sytenix.geometry.SpatialReference

class PolylineBuilderTask(
    private val owner: TrackingController,
    private val sessionId: Long
) {
    suspend fun run(): Geometry? {
        val polyline = PolylineBuilder(SpatialReference(4326))
        var pointCount = 0
        var hasPoints = false
        val pageSize: Short = 1000
        // Points are read page by page until an empty page comes back
        var rem = owner.repository.pageFor(sessionId, pageSize, pointCount)
        while (rem.isNotEmpty()) {
            rem.forEach { data: TrackPoint ->
                if (data.isNewSegment == true) {
                    // Only an explicit true starts a new part, while false or null keeps adding to
                    // the current one.
                    polyline.parts.add(MutablePart(polyline.spatialReference))
                }
                // A missing coordinate becomes 0.0 instead of the point being skipped.
                val point = Point(
                    x = data.longitude ?: 0.0,
                    y = data.latitude ?: 0.0
                )
                // A point whose projection is null or not a Point is dropped, so the polyline can
                // hold fewer points than were read.
                val geometry = GeometryEngine.projectOrNull(
                    point, polyline.spatialReference!!
                )
                (geometry as? Point)?.let {
                    polyline.addPoint(it)
                }
            }

            // The offset grows by the rows actually returned, so pages of 1000, then 1000, then 0
            // end with pointCount at 2000.
            pointCount += rem.size
            rem = owner.repository.pageFor(sessionId, pageSize, pointCount)
            hasPoints = true
        }
        return if (hasPoints) polyline.toGeometry() else null
    }
}
