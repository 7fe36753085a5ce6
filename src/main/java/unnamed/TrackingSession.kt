package unnamed

import java.util.Calendar

/**
 * The running totals of a recording: start holds the segment recorded since the last start or
 * resume, end the totals of the earlier segments; startTimeMillis is when the running segment
 * began and currentPoint when it was paused (null while it runs).
 */
class TrackingSession() {
    var start = TrackingPoint(0L, 0f)
    var end = TrackingPoint(0L, 0f)
    var startTimeMillis: Long? = null
    var currentPoint: Long? = null

    /** The defaults form (a mask and a marker): every field takes its default. */
    constructor(mask: Int, marker: Boolean) : this()

    /** The totals so far: the earlier segments plus the running one. */
    fun snapshot(): TrackingPoint = TrackingPoint(end.duration + start.duration, end.distance + start.distance)

    /** Continues a stored track: its totals become the earlier segments and a new segment starts now. */
    fun bind(track: AlarmEvent) {
        end = TrackingPoint(track.totalDuration, track.totalDistance)
        start = TrackingPoint(0L, 0f)
        startTimeMillis = Calendar.getInstance().timeInMillis
        currentPoint = null
    }

    fun load(): TrackingPoint = snapshot()

    /** Replaces the totals with the given ones (the running segment folds into them). */
    fun save(totals: TrackingPoint) {
        end = totals
        start = TrackingPoint(0L, 0f)
    }
}
