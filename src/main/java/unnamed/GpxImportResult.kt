package unnamed

/** The tracks read from an imported GPX file, their totals and the file's name without extension. */
data class GpxImportResult(val tracks: List<GpxTrack>, val stats: TrackingPoint, val name: String)
