/*
 * Saves an event and its GPX routes to the tracking database: the event goes in first, and its new
 * row id links every stored point to it.
 */
package unnamed

import androidx.room.withTransaction
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import kotlinx.coroutines.CoroutineScope

class TrackingSaver(
    private val controller: TrackingController,
    private val template: AlarmEvent,
    private val routes: List<GpxTrack>,
) {
    suspend fun save(scope: CoroutineScope): AlarmEvent {
        val context = controller.context
        val db = TrackingDatabase.Companion.getInstance(context)
        // The track row is inserted with id 0, and the row id returned by the insert is then
        // stored in the id of the event that is returned.
        val event = template.copy(id = 0L)
        val dao = db.getTrackingDao()
        val id = db.withTransaction { dao.insertTrack(event) }
        event.id = id
        val totalPointsHolder = db.getRouteDao()
        for (gpx in routes) {
            for (seg in gpx.segments) {
                // The index restarts for each segment, so only each segment's first point is
                // marked as a segment start.
                for ((index, pt) in seg.points.withIndex()) {
                    // Points without a time get the current clock time; speed, accuracy and
                    // bearing are left null.
                    val point = TrackPoint(
                        sportModeId = id,
                        latitude = pt.latitude,
                        longitude = pt.longitude,
                        altitude = pt.elevation,
                        speed = null,
                        accuracy = null,
                        bearing = null,
                        timestamp = pt.time?.time ?: System.currentTimeMillis(),
                        isSegmentStart = index == 0,
                    )
                    // Each point is written in its own transaction, so a failure midway keeps the
                    // event and the earlier points.
                    db.withTransaction { totalPointsHolder.addEntry(point) }
                }
            }
        }
        return event
    }
}
