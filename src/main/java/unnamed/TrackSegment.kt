package unnamed

/** One trkseg of a GPX track: its points in document order. */
data class TrackSegment(val points: List<GpxPoint>)
