package unnamed

import android.location.Location

/**
 * Adds up the distance along a track whose points are read in chunks.
 */
class PathDistanceCalculator(
    val repository: TypedHolder3,
    val lookbackMs: Long
) {
    /**
     * Sums the distance between consecutive points, 1000 points per query.
     * A point marked as a gap is not joined to the point before it.
     */
    suspend fun calculate(): Float {
        val chunkSize = 1000
        var locationCount = 0
        var lastPoint: TrackPoint? = null
        var totalDistance = 0f

        var hasMoreData = true

        while (hasMoreData) {
            // locationCount is the offset, so each query starts after the points already read.
            val points = repository.queryRange(lookbackMs, chunkSize, locationCount)

            // Only an empty chunk ends the loop, so a chunk shorter than 1000 costs one more
            // query.
            if (points.isEmpty()) {
                hasMoreData = false
                continue
            }

            // Process consecutive pairs
            val process = when (lastPoint) {
                // Include last point from previous chunk for distance calculation
                null -> points
                else -> CollectionUtils.plus(RouteUtils.singletonListOf(lastPoint), points)
            }

            if(process.size > 1) {
                for (i in  0 until process.size - 1) {
                    // if coreLocationData is gap, skip it
                    val coreLocationData = process[i+1]
                    // The segment into a gap is skipped, but the gap point still starts the next
                    // pair.
                    if (coreLocationData.isGap == true){
                       continue
                    }
                    val point1 = Location("point1").apply {
                        // Throws if a point has no latitude or longitude.
                        latitude = process[i].latitude!!
                        longitude = process[i].longitude!!
                    }
                    val point2 = Location("point2").apply {
                        latitude = coreLocationData.latitude!!
                        longitude = coreLocationData.longitude!!
                    }
                    // Location.distanceTo gives metres.
                    totalDistance += point1.distanceTo(point2)
                }
            }

            lastPoint  = CollectionUtils.last(points)
            locationCount += points.size
        }
        return totalDistance
    }

}
