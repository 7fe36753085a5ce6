package unnamed

/** Totals of a track or of one of its segments: the recorded time in milliseconds and the distance in metres. */
data class TrackingPoint(val duration: Long, val distance: Float)
