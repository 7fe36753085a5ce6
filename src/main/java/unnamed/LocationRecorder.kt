package unnamed

import com.sytenix.location.Location
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase

/**
 * Writes the locations of the track being recorded into tracking_points. The first point after a
 * start, a restore or a resume is marked as the start of a segment.
 */
class LocationRecorder(val owner: TrackingDataOwner) {
    var entry: AlarmEvent? = null
    var active = false
    val scope: Any get() = owner.scope
    var firstPoint = true
    val repository: RouteDao by lazy { TrackingDatabase.getInstance(owner.context).getRouteDao() }

    /** Stores one location of the current track; nothing is stored while no track is active. */
    fun save(location: Location) {
        val track = entry ?: return
        if (!active) return
        val position = location.position
        val trackPoint = TrackPoint(
            sportModeId = track.id,
            latitude = position.y,
            longitude = position.x,
            altitude = position.z,
            bearing = location.course.toFloat(),
            speed = location.speed.toFloat(),
            accuracy = location.horizontalAccuracy.toFloat(),
            timestamp = location.timestamp.toEpochMilli(),
            isSegmentStart = firstPoint,
        )
        repository.addEntry(trackPoint)
        // Cleared only after the insert returns, so a failed insert leaves the next point first.
        if (firstPoint) firstPoint = false
    }
}
