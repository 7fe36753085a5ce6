package unnamed

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase

class TrackingSaver(
    private val controller: TrackingController,
    private val template: AlarmEvent,
    private val routes: List<GpxTrack>,
) {
    suspend fun save(scope: TaskScope): AlarmEvent {
        val context = controller.context
        val db = TrackingDatabase.Companion.getInstance(context)
        // The track row is inserted with startTime 0, and the row id returned by the insert is
        // then stored in startTime of the event that is returned.
        val event = template.copy(startTime = 0L)
        val dao = db.trackingDao
        val id = runDatabaseBlock(dao.database, false, true) { dao.insertTrack(event) }
        event.startTime = id
        val totalPointsHolder = db.routeDao
        for (gpx in routes) {
            for (seg in gpx.segments) {
                for ((index, pt) in seg.points.withIndex()) {
                    // isStart is true only for the first point of each segment. A point without a
                    // time takes the current clock time.
                    val point = TrackPoint(
                        trackId = id,
                        lat = pt.latitude,
                        lon = pt.longitude,
                        order = pt.elevation,
                        speed = null,
                        acc = null,
                        direction = null,
                        time = pt.time?.time ?: System.currentTimeMillis(),
                        isStart = index == 0,
                    )
                    // Each point is written in its own database block after the track row exists,
                    // so every point carries the new id.
                    runDatabaseBlock(totalPointsHolder.database, false, true) { totalPointsHolder.addEntry(point) }
                }
            }
        }
        return event
    }
}
